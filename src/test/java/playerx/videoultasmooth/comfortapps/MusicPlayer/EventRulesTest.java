/*
 * Checks two event rules under Robolectric. EventQueue runs the task enqueued last before older
 * ones, keeps a task whose repeat flag is set, and returns true from processNext once nothing is
 * left. EventDispatcher sends a key to a listener built with null keys whatever the key, and to a
 * listener built with a key list only when the key is in that list; removeListener stops further
 * calls to that listener. Tasks append their names to the shared ran list, so the order they ran
 * in can be compared as one list.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.EventDispatcher;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.EventQueue;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.IntEventListener;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;

/** The rules the music player's screens rest on: Back's task stack, the event keys. */
@RunWith(RobolectricTestRunner.class)
public class EventRulesTest {
    /**
     * JUnit makes a fresh instance for each test, so this list starts empty; tasks built by task()
     * append their names here in the order they run.
     */
    final List<String> ran = new ArrayList<>();

    /**
     * Builds a task that only records name when executed, with repeat set on the object after
     * construction; the queue tests show the flag decides whether the task stays after running.
     */
    RepeatableTask task(final String name, boolean repeat) {
        RepeatableTask task = new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                ran.add(name);
            }
        };
        task.repeat = repeat;
        return task;
    }

    @Test
    public void backRunsTheLastTaskFirstKeepsARepeatingOneAndIsTrueOnlyWhenEmpty() {
        EventQueue queue = new EventQueue();
        queue.enqueue(task("first", false));
        queue.enqueue(task("again", true));
        // The newest task, the repeating one, runs first and remains, so both calls run again and
        // report false because tasks are still queued.
        assertFalse(queue.processNext());
        assertFalse(queue.processNext());
        // removeLast drops the repeating task, which would otherwise come back on every
        // processNext and never let first run.
        queue.removeLast();
        queue.enqueue(task("last", false));
        assertFalse(queue.processNext());
        assertFalse(queue.processNext());
        // Only after last and then first have run is the queue empty, and only this call returns
        // true.
        assertTrue(queue.processNext());
        assertEquals(Arrays.asList("again", "again", "last", "first"), ran);
    }

    @Test
    public void nullKeysHearEveryKeyAndListedKeysOnlyTheirOwn() {
        EventDispatcher events = new EventDispatcher("test");
        final List<String> heard = new ArrayList<>();
        events.addListener(new IntEventListener(null) {
            @Override
            public void onEvent(int key) {
                heard.add("all " + key);
            }
        });
        IntEventListener listed = new IntEventListener(new int[]{2}) {
            @Override
            public void onEvent(int key) {
                heard.add("listed " + key);
            }
        };
        events.addListener(listed);
        events.dispatch(1);
        events.dispatch(2);
        events.removeListener(listed);
        events.dispatch(2);
        // The null-key listener, added first, hears 2 before the listed one; after its removal the
        // listed listener hears nothing more.
        assertEquals(Arrays.asList("all 1", "all 2", "listed 2", "all 2"), heard);
    }
}
