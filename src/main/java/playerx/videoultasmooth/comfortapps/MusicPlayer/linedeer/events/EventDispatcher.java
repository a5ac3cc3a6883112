package playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events;

import java.util.Vector;

public class EventDispatcher {
    String name;
    Vector<IntEventListener> listeners = new Vector<>(1, 1);

    public EventDispatcher(String name) {
        this.name = name;
    }

    /**
     * A listener with null keys gets every key, and a key listed twice triggers onEvent twice. The
     * size is read on each pass, so listeners added during dispatch are called too.
     */
    public void dispatch(int key) {
        for (int i = 0; i < this.listeners.size(); i++) {
            IntEventListener l = this.listeners.get(i);
            if (l.keys == null) {
                l.onEvent(key);
            } else {
                for (int j = 0; j < l.keys.length; j++) {
                    if (l.keys[j] == key) {
                        l.onEvent(key);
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
