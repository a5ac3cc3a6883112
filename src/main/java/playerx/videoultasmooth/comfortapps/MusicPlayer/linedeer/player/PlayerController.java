package playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.provider.MediaStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.EventDispatcher;
import playerx.videoultasmooth.comfortapps.MusicPlayer.service.PlayerEvent;
import playerx.videoultasmooth.comfortapps.MusicPlayer.service.storage.SettingsStore;

/**
 * The player core: the queue, the position in it, and one MediaPlayer playing the song at that
 * position from its MediaStore data path. Every change is told through events with the
 * PlayerEvent keys.
 * <p>
 * Queue rows are {title, _ID, duration in ms, artist}. A change replaces the list, so an adapter
 * holding the old list never sees its size change under it.
 * <p>
 * next(), previous() and the end of a song: with shuffle a random other song; else the
 * neighbour, wrapping around the queue ends only with repeat. Without repeat the last song ends
 * playback.
 */
public class PlayerController {

    public static class Options {
        public boolean shuffle = false;
        public boolean repeat = false;
        public String title = "SONGS";
    }

    static final String[] ROW_COLUMNS = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST};

    public EventDispatcher events = new EventDispatcher("Player");
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public boolean prepared = false;
    public Options options = new Options();
    public List<String[]> queue = new ArrayList<>();
    public int queuePosition = 0;
    public int currentSongId = -1;

    Context context;
    Random random = new Random();
    boolean loading = false;
    boolean seeking = false;

    /**
     * Stores the options alone: shuffle, repeat and the queue's title.
     */
    SettingsStore store;

    public PlayerController(Context context) {
        this.context = context;

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loading = false;
                prepared = true;
                mp.start();
                events.dispatch(PlayerEvent.PLAYBACK_STATE);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A drag of the seek bar to the end is not the end of the song: the seek bar
                // seeks back and restarts playback itself.
                if (seeking)
                    return;
                int index = step(1);
                if (index != -1)
                    playAt(index);
                else
                    events.dispatch(PlayerEvent.PLAYBACK_STATE);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Handled: the song stays loaded but stopped; togglePlayback loads it again. With
                // no song loading or loaded (a call in the wrong state) nothing changes, so
                // nothing is told.
                boolean loaded = loading || prepared;
                loading = false;
                prepared = false;
                if (loaded)
                    events.dispatch(PlayerEvent.PLAYBACK_STATE);
                return true;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                events.dispatch(PlayerEvent.PROGRESS_CHANGED);
            }
        });

        store = new SettingsStore(context, "playerSettings", "1") {
            @Override
            public void readData(DataInputStream in) throws IOException {
                options.shuffle = in.readBoolean();
                options.repeat = in.readBoolean();
                options.title = in.readUTF();
            }

            @Override
            public void writeData(DataOutputStream out) throws IOException {
                out.writeBoolean(options.shuffle);
                out.writeBoolean(options.repeat);
                out.writeUTF(options.title);
            }
        };
        store.load();
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /**
     * Stores the options and tells the screens, which read shuffle and repeat again.
     */
    public void saveOptions() {
        store.save();
        events.dispatch(PlayerEvent.TOGGLES_CHANGED);
    }

    /**
     * The id of the song offset places from the current one, or -1 outside the queue (the cover
     * carousel stops at both ends, so its outer covers stay empty there).
     */
    public int getTrackId(int offset) {
        // Read once: the cover carousel asks from a worker thread while the queue may be replaced.
        List<String[]> rows = queue;
        int index = queuePosition + offset;
        if (index < 0 || index >= rows.size())
            return -1;
        return Integer.parseInt(rows.get(index)[1]);
    }

    /**
     * Loads the song at index and starts it once it is prepared. Out of the queue: nothing.
     */
    public void playAt(int index) {
        if (index < 0 || index >= queue.size())
            return;
        queuePosition = index;
        currentSongId = getTrackId(0);

        mediaPlayer.reset();
        prepared = false;
        loading = false;
        String path = dataPath(currentSongId);
        if (path != null) {
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                loading = true;
            } catch (IOException | RuntimeException e) {
                mediaPlayer.reset();
            }
        }
        events.dispatch(PlayerEvent.TRACK_CHANGED);
        if (!loading)
            events.dispatch(PlayerEvent.PLAYBACK_STATE);
    }

    public void next() {
        int index = step(1);
        if (index != -1)
            playAt(index);
    }

    public void previous() {
        int index = step(-1);
        if (index != -1)
            playAt(index);
    }

    /**
     * Pauses or resumes the loaded song. With none loaded (songs inserted into an empty queue,
     * or a load that failed) the current song is loaded and started.
     */
    public void togglePlayback() {
        if (prepared) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
            else
                mediaPlayer.start();
            events.dispatch(PlayerEvent.PLAYBACK_STATE);
        } else if (!loading) {
            playAt(queuePosition);
        }
    }

    public void onSeekStart() {
        seeking = true;
    }

    public void onSeekEnd() {
        seeking = false;
    }

    /**
     * Replaces the queue and plays from start; the title is the one every screen shows.
     */
    void setQueue(List<String[]> rows, int start, String title) {
        queue = rows;
        options.title = title;
        store.save();
        events.dispatch(PlayerEvent.QUEUE_CHANGED);
        playAt(Math.max(0, Math.min(start, rows.size() - 1)));
    }

    /**
     * Puts rows into the queue at index without touching the song that plays. Into an empty
     * queue they come as the current song onwards, not started.
     */
    void insert(int index, List<String[]> rows) {
        List<String[]> changed = new ArrayList<>(queue);
        changed.addAll(Math.min(index, changed.size()), rows);
        boolean wasEmpty = queue.isEmpty();
        queue = changed;
        if (wasEmpty) {
            queuePosition = 0;
            currentSongId = getTrackId(0);
        }
        events.dispatch(PlayerEvent.QUEUE_CHANGED);
    }

    /**
     * The next index for a step of dir (1 or -1), or -1 when playback ends there.
     */
    int step(int dir) {
        int size = queue.size();
        if (size == 0)
            return -1;
        if (options.shuffle && size > 1) {
            int index = random.nextInt(size - 1);
            return index >= queuePosition ? index + 1 : index;
        }
        int index = queuePosition + dir;
        if (index >= 0 && index < size)
            return index;
        return options.repeat ? (index + size) % size : -1;
    }

    /**
     * Queue rows for the ids that MediaStore still holds, in the order of ids.
     */
    List<String[]> rows(int[] ids) {
        ContentResolver resolver = context.getContentResolver();
        HashMap<Integer, String[]> found = new HashMap<>();
        // Chunks keep the number of parameters under SQLite's limit.
        for (int from = 0; from < ids.length; from += 500) {
            int n = Math.min(500, ids.length - from);
            String[] args = new String[n];
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < n; i++) {
                args[i] = String.valueOf(ids[from + i]);
                marks.append(i == 0 ? "?" : ",?");
            }
            Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ROW_COLUMNS,
                    MediaStore.Audio.Media._ID + " IN (" + marks + ")", args, null);
            if (cursor == null)
                continue;
            while (cursor.moveToNext())
                found.put(cursor.getInt(1), new String[]{cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3)});
            cursor.close();
        }

        List<String[]> rows = new ArrayList<>();
        for (int id : ids) {
            String[] row = found.get(id);
            // Its own array for each place, so a row found by identity names one place even
            // when a song is in the queue twice.
            if (row != null)
                rows.add(row.clone());
        }
        return rows;
    }

    String dataPath(int songId) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, MediaStore.Audio.Media._ID + "=?",
                new String[]{String.valueOf(songId)}, null);
        if (cursor == null)
            return null;
        String path = cursor.moveToNext() ? cursor.getString(0) : null;
        cursor.close();
        return path;
    }

    void release() {
        prepared = false;
        loading = false;
        mediaPlayer.release();
    }
}
