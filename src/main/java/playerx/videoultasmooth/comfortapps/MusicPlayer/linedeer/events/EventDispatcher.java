/*
 * Sends an int event key to registered listeners in registration order.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events;

import java.util.Vector;

public class EventDispatcher {
    String name;
    Vector<IntEventListener> listeners = new Vector<>(1, 1);

    public EventDispatcher(String name) {
        this.name = name;
    }

    public void dispatch(int key) {
        // size is re-read each pass, so a listener added during dispatch is called in the same
        // round.
        for (int i = 0; i < this.listeners.size(); i++) {
            IntEventListener listener = this.listeners.get(i);
            // Null keys receive every event; otherwise the listener is called once per matching
            // entry, so a key listed twice fires twice.
            if (listener.keys == null) {
                listener.onEvent(key);
            } else {
                for (int j = 0; j < listener.keys.length; j++) {
                    if (listener.keys[j] == key) {
                        listener.onEvent(key);
                    }
                }
            }
        }
    }

    public void addListener(IntEventListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(IntEventListener listener) {
        this.listeners.removeElement(listener);
    }
}
