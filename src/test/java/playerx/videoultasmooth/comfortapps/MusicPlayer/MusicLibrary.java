package playerx.videoultasmooth.comfortapps.MusicPlayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.PlayerController;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.musicPlayer;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

/**
 * The MediaStore of the music tests and the drives they share. Songs 1 Alpha, 2 Beta and 3 Gamma
 * (3, 4 and 5 s, empty files in the cache folder) by Ann (artist 10: 1 and 3), Bob (11: 2) and Cy
 * (12: none), on the albums Red (20: 1 and 2) and Blue (21: 3); eight genres, Pop (11) holding 1
 * and 2; playlist 7 "Road" holding 3 then 1. New playlists and members are stored. As a rule, it
 * fills the store before each test and closes the player opened by open() after it.
 */
public class MusicLibrary extends ExternalResource {
    /** Rows by table: media, artists, albums, genres, playlists, and members as genres11, playlists7. */
    static final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    static ActivityController<Ui> ui;

    @Override
    protected void before() throws IOException {
        tables.clear();
        ui = null;
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Object[][] songs = {{"Alpha", "Ann", 10, 20, 3000}, {"Beta", "Bob", 11, 20, 4000}, {"Gamma", "Ann", 10, 21, 5000}};
        for (int id = 1; id <= 3; id++) {
            File file = new File(dir, id + ".mp3");
            file.createNewFile();
            Object[] song = songs[id - 1];
            add("media", "_id", id, "title", song[0], "artist", song[1], "artist_id", song[2], "album_id", song[3],
                    "duration", song[4], "_data", file.getPath(), "is_music", 1);
        }
        add("artists", "artist", "Ann", "_id", 10, "number_of_tracks", 2);
        add("artists", "artist", "Bob", "_id", 11, "number_of_tracks", 1);
        add("artists", "artist", "Cy", "_id", 12, "number_of_tracks", 0);
        add("albums", "album", "Blue", "_id", 21, "numsongs", 1);
        add("albums", "album", "Red", "_id", 20, "numsongs", 2);
        String[] genres = {"Jazz", "Pop", "Punk", "Rock", "Salsa", "Soul", "Swing", "Techno"};
        for (int i = 0; i < genres.length; i++)
            add("genres", "name", genres[i], "_id", 10 + i);
        add("genres11", "audio_id", 1);
        add("genres11", "audio_id", 2);
        add("playlists", "name", "Road", "_id", 7);
        add("playlists7", "audio_id", 3, "play_order", 0);
        add("playlists7", "audio_id", 1, "play_order", 1);
        // A song plays for its duration after 100 ms of preparing; any other sound (a tap's tick) 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (Map<String, Object> song : tables.get("media"))
                if (source.equals(DataSource.toDataSource((String) song.get("_data"))))
                    return new ShadowMediaPlayer.MediaInfo((int) song.get("duration"), 100);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        Robolectric.buildContentProvider(Store.class).create("media");
    }

    @Override
    protected void after() {
        close();
    }

    /**
     * Ends the player and with it the seek bar's progress timer, and waits for the covers' loads
     * (AsyncTasks, one after another), which would else run into the next test.
     */
    static void close() {
        if (ui != null)
            ui.destroy();
        ui = null;
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        try {
            done.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void add(String table, Object... pairs) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2)
            row.put((String) pairs[i], pairs[i + 1]);
        tables.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
    }

    /** A column of a table, e.g. the audio_id of each member of playlist 7. */
    static synchronized List<Object> column(String table, String column) {
        List<Object> values = new ArrayList<>();
        for (Map<String, Object> row : tables.get(table))
            values.add(row.get(column));
        return values;
    }

    /** Selections as the app writes them: terms "col = ?", "col=5", "col != 0", "col IN (?,?)" joined by AND. */
    static boolean matches(Map<String, Object> row, String selection, String[] args) {
        if (selection == null)
            return true;
        int arg = 0;
        for (String term : selection.trim().split("\\s*AND\\s*")) {
            Matcher m = Pattern.compile("(\\w+)\\s*(!=|=|IN)\\s*\\(?([^)]*)\\)?").matcher(term);
            if (!m.matches())
                throw new AssertionError("selection " + selection);
            List<String> values = new ArrayList<>();
            for (String value : m.group(3).split(","))
                values.add(value.trim().equals("?") ? args[arg++] : value.trim());
            if (m.group(2).equals("!=") == values.contains(String.valueOf(row.get(m.group(1)))))
                return false;
        }
        return true;
    }

    public static class Store extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            synchronized (MusicLibrary.class) {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> row : tables.getOrDefault(table(uri), List.of())) {
                    Map<String, Object> joined = new HashMap<>();
                    // A member row carries its song's columns.
                    for (Map<String, Object> song : tables.get("media"))
                        if (song.get("_id").equals(row.get("audio_id")))
                            joined.putAll(song);
                    joined.putAll(row);
                    if (matches(joined, selection, args))
                        found.add(joined);
                }
                if (sort != null) {
                    String key = sort.trim().split(" ")[0];
                    found.sort((a, b) -> String.valueOf(a.get(key)).compareToIgnoreCase(String.valueOf(b.get(key))));
                }
                MatrixCursor cursor = new MatrixCursor(projection);
                if (projection[0].equals("count(*)"))
                    cursor.addRow(new Object[]{found.size()});
                else for (Map<String, Object> row : found) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < values.length; i++)
                        values[i] = row.get(projection[i]);
                    cursor.addRow(values);
                }
                return cursor;
            }
        }

        /** content://media/external/audio/TABLE[/ID/members]. */
        static String table(Uri uri) {
            List<String> path = uri.getPathSegments();
            return path.size() > 4 ? path.get(2) + path.get(3) : path.get(2);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            synchronized (MusicLibrary.class) {
                Map<String, Object> row = new HashMap<>();
                for (String key : values.keySet())
                    row.put(key, values.get(key));
                List<Map<String, Object>> rows = tables.computeIfAbsent(table(uri), t -> new ArrayList<>());
                if (uri.getPathSegments().size() == 3) // a new playlist: ids go on from Road's 7
                    row.put("_id", 7 + rows.size());
                rows.add(row);
                return row.containsKey("_id") ? ContentUris.withAppendedId(uri, (int) row.get("_id")) : uri;
            }
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** As MainPage opens the player: Ui started, its service bound (or not, when it cannot be). */
    static ActivityController<Ui> open(boolean bindable) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName name = new ComponentName(app, musicPlayer.class);
        musicPlayer service = Robolectric.buildService(musicPlayer.class).create().get();
        if (bindable)
            shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(null));
        else
            shadowOf(app).declareComponentUnbindable(name);
        close();
        ui = Robolectric.buildActivity(Ui.class).setup();
        idle(100);
        return ui;
    }

    static String path(int song) {
        return (String) tables.get("media").get(song - 1).get("_data");
    }

    static PlayerController core() {
        return Ui.activity.musicService.controller;
    }

    static List<String> titles(PlayerController core) {
        List<String> titles = new ArrayList<>();
        for (String[] row : core.queue)
            titles.add(row[0]);
        return titles;
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Every view of the type inside view, shown or not. */
    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view))
            found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        return found;
    }

    /** The first view of the type inside view that passes the test, in no hidden part of view; or null. */
    static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (type.isInstance(view) && test.test(type.cast(view)))
            return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, test);
            if (found != null)
                return found;
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, v -> true);
    }

    /** The first view of the type on the player's screen. */
    static <T extends View> T find(Class<T> type) {
        return find(DialogHost.PanelManager, type);
    }

    static ListView list(View in) {
        return find(in, ListView.class);
    }

    /** The icon view drawing the given glyph inside view. */
    static RippleClipView icon(View in, Class<?> glyph) {
        return find(in, RippleClipView.class, v -> glyph.isInstance(v.item));
    }

    /** The text of the first label that starts so, or null. */
    static String label(View in, String start) {
        TextLabel label = find(in, TextLabel.class, v -> v.label.text.startsWith(start));
        return label == null ? null : label.label.text;
    }

    /** Selects a tab of the player and gives its screen. */
    static <T extends View> T tab(int tab, Class<T> screen) {
        DialogHost.PanelManager.PlayerControls.selectTab(tab);
        idle(100);
        return find(screen);
    }

    /** A tap on a view drawn with ripples: its listener runs 100 ms later. */
    static void click(View view) {
        view.performClick();
        idle(300);
    }

    static void back() {
        Ui.activity.onBackPressed();
        idle(300);
    }

    static void drag(View view, float fromX, float toX, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** A finger put down and lifted again at one point. */
    static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }
}
