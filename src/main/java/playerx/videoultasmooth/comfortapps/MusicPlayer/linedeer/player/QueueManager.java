package playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player;

import java.util.List;

import playerx.videoultasmooth.comfortapps.MusicPlayer.media.PlaylistManager;

/**
 * Fills the player's queue from song ids (MediaStore _ID) and from MediaStore playlists.
 */
public class QueueManager {

    public static class Playlist {
        /** MediaStore id of the playlist the queue was loaded from, -1 for any other queue. */
        public int id = -1;
    }

    public Playlist playlist = new Playlist();

    PlayerController controller;

    public QueueManager(PlayerController controller) {
        this.controller = controller;
    }

    /**
     * Replaces the queue with ids and plays the song at start; title becomes options.title.
     */
    public void play(int start, int[] ids, String title) {
        load(ids, start, title, -1);
    }

    /** Puts the songs right after the current one. */
    public void addNext(int[] ids) {
        controller.insert(controller.queuePosition + 1, controller.rows(ids));
    }

    public void append(int[] ids) {
        controller.insert(controller.queue.size(), controller.rows(ids));
    }

    public void playPlaylist(String id) {
        playPlaylistFrom(id, 0);
    }

    /**
     * Plays the playlist's music members in play order from member pos, titled with its name.
     */
    public void playPlaylistFrom(String id, int pos) {
        int playlistId = Integer.parseInt(id);
        List<String[]> members = PlaylistManager.getPlaylistMembers(controller.context.getContentResolver(), playlistId);
        if (members == null)
            return;
        int[] ids = new int[members.size()];
        for (int i = 0; i < ids.length; i++)
            ids[i] = Integer.parseInt(members.get(i)[1]);
        load(ids, pos, PlaylistManager.getPlaylistName(controller.context.getContentResolver(), playlistId), playlistId);
    }

    /**
     * No songs (none of the ids left in MediaStore) leave the queue as it is.
     */
    void load(int[] ids, int start, String title, int playlistId) {
        List<String[]> rows = controller.rows(ids);
        if (rows.isEmpty())
            return;
        playlist.id = playlistId;
        controller.setQueue(rows, start, title);
    }
}
