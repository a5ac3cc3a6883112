package playerx.videoultasmooth.comfortapps;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The MediaStore of the video tests and the drives they share: one row per file that add() makes,
 * and delete() removes the file with its row.
 * Each row is newer (datetaken) than the rows before it, so "datetaken DESC" and "_id" give opposite
 * orders. Thumbnail tables are empty.
 */
public class VideoStore extends ContentProvider {
    static final List<String> COLUMNS = Arrays.asList("_id", "_data", "datetaken", "bucket_display_name", "bucket_id", "_size");
    static final List<Object[]> rows = new ArrayList<>();
    /** Every cursor query() handed out. */
    static final List<Cursor> cursors = new ArrayList<>();

    /** An empty store, storage granted, and the screens' loading AsyncTasks run at once. */
    static void install() {
        rows.clear();
        cursors.clear();
        Robolectric.buildContentProvider(VideoStore.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The class name of the activity that activity started last, or null. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Waits, with a wide margin, for a search's filter thread to hand its result to the main thread. */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts player as the app does; checks that it plays path, and after on next. */
    static void assertPlaysThenNext(Class<? extends Activity> player, Intent play, String path, String after) {
        Activity screen = Robolectric.buildActivity(player, play).setup().get();
        TextView title = screen.findViewById(R.id.songname);
        assertEquals(new File(path).getName(), title.getText().toString());
        screen.findViewById(R.id.btnnext).performClick();
        assertEquals(new File(after).getName(), title.getText().toString());
    }

    /** Opens the row's menu and picks the item with this id. */
    static void menu(View row, int id) {
        row.findViewById(R.id.menu_more_Videos).performClick();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == id)
                items.performItemClick(null, i, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes the empty file folder/name in the cache folder and its row; returns its path. */
    static String add(String folder, String name) throws IOException {
        File file = new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), folder), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        long n = rows.size() + 1;
        rows.add(new Object[]{n, file.getPath(), n, folder, (long) folder.length(), 0L});
        return file.getPath();
    }

    /** How many queries asked for exactly these columns. */
    static long queries(String... columns) {
        return cursors.stream().filter(c -> Arrays.equals(c.getColumnNames(), columns)).count();
    }

    /** Selections as the app writes them: "_data like?" (contains), "col = ?" and "col=?" (equals). */
    private static boolean matches(Object[] row, String selection, String[] args) {
        if (selection == null) return true;
        if (selection.contains("like")) return ((String) row[1]).contains(args[0].replace("%", ""));
        return String.valueOf(row[COLUMNS.indexOf(selection.split("[ =]")[0])]).equals(args[0]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String[] columns = projection != null ? projection : COLUMNS.toArray(new String[0]);
        // Like MediaStore, it refuses an app without storage access.
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != 0) throw new SecurityException();
        MatrixCursor cursor = new MatrixCursor(columns);
        cursors.add(cursor);
        if (uri.getPath().contains("thumbnails")) return cursor;
        List<Object[]> found = new ArrayList<>();
        for (Object[] row : rows) if (matches(row, selection, args)) found.add(row);
        if (sort != null) {
            String[] by = sort.split(" ");
            int i = COLUMNS.indexOf(by[0]);
            Comparator<Object[]> order = Comparator.comparing(row -> (Comparable<Object>) row[i]);
            found.sort(by.length > 1 ? order.reversed() : order);
        }
        for (Object[] row : found) {
            Object[] values = new Object[columns.length];
            for (int k = 0; k < columns.length; k++) {
                values[k] = COLUMNS.contains(columns[k]) ? row[COLUMNS.indexOf(columns[k])] : null;
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int before = rows.size();
        for (Object[] row : rows) if (matches(row, selection, args)) new File((String) row[1]).delete();
        rows.removeIf(row -> matches(row, selection, args));
        return before - rows.size();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
