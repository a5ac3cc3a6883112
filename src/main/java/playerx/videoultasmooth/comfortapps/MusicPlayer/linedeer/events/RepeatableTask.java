/*
 * Unit of work for EventQueue; repeat keeps it queued after running.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events;

public class RepeatableTask {
    public boolean repeat = false;
    public Object payload;

    public void execute(boolean fromQueue) {

    }
}
