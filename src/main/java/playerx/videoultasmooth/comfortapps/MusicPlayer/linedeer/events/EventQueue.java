/*
 * Stack of pending tasks; Ui.onBackPressed runs one per press, newest first.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events;

import java.util.Vector;

public class EventQueue {
    Vector<RepeatableTask> items = new Vector<>(1, 1);

    boolean stopped = false;

    public void enqueue(RepeatableTask item) {
        this.items.add(item);
    }

    public boolean processNext() {
        if (this.stopped) {
            return false;
        }

        if (this.items.size() == 0) {
            // True means nothing was handled, letting the caller fall through to its default
            // action.
            return true;
        }

        RepeatableTask item = this.items.lastElement();
        this.items.removeElement(item);
        item.execute(true);
        if (item.repeat) {
            // A repeating task goes back on top, so the next call runs it again.
            this.items.add(item);
        }

        return false;
    }

    public void removeLast() {
        this.items.removeElement(this.items.lastElement());
    }
}
