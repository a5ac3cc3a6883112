/*
 * Receives int events; null keys subscribes to every key, otherwise only listed keys.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events;

public class IntEventListener {
    public int[] keys;

    public IntEventListener(int[] keys) {
        this.keys = keys;
    }

    public void onEvent(int key) {

    }
}
