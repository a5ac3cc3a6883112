/*
 * Holds no state; Ui keeps one shared instance in appState.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.state;

public class Sentinel {

    public Sentinel() {
    }


}
