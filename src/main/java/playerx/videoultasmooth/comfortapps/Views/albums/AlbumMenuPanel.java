package playerx.videoultasmooth.comfortapps.Views.albums;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.AlbumsTabIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.media.PlaylistManager;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.dialogs.MenuDialog;

/**
 * The album menu, as ArtistMenuPanel is the artist's, in the song menu's layout: a tap on a
 * playlist adds the album's songs to it; PLAY, ADD NEXT, SHOW FILE and SHARE act on all of them.
 * album is an AlbumAdapter row, {name, album id, songs, letter, art}.
 */
public class AlbumMenuPanel extends MenuDialog {
    /**
     * Set when opened over the album's songs: SHOW FILE then closes the songs too and opens them
     * again when the file view is left.
     */
    public boolean returnToList = false;
    String[] album;

    public AlbumMenuPanel(Context context, int width, int height, String[] album) {
        super(context, width, height, AlbumsTabIcon.create(context, true), "ALBUM OPTIONS", new String[]{"PLAY", "ADD NEXT", "SHOW FILE", "SHARE"});
        this.album = album;
    }

    /**
     * PLAY and ADD NEXT close the menu after acting; SHOW FILE and SHARE close it first.
     */
    @Override
    public void onOptionSelected(String action) {
        if (action.equals("PLAY")) {
            Ui.activity.musicService.queue.play(0, getSongIds(), "ALBUM : " + album[0]);
            Ui.taskQueue.processNext();
        } else if (action.equals("ADD NEXT")) {
            Ui.activity.musicService.queue.addNext(getSongIds());
            Ui.taskQueue.processNext();
        } else if (action.equals("SHOW FILE")) {
            Ui.taskQueue.processNext();
            if (returnToList)
                Ui.taskQueue.processNext();
            // Runs when the file view is left: back to the albums, and to the album's songs.
            Ui.taskQueue.enqueue(new RepeatableTask() {
                @Override
                public void execute(boolean fromQueue) {
                    DialogHost.PanelManager.PlayerControls.reset();
                    DialogHost.PanelManager.PlayerControls.selectTab(2);
                    if (returnToList) {
                        DialogHost.PanelManager.PlayerControls.onPanelOpened();
                        DialogHost.PanelManager.addPanelOverPlayer(new AlbumSongsPanel(getContext(), Ui.renderer.screenWidth, Ui.renderer.screenHeight, album));
                    }
                }
            });
            ArrayList<String> paths = getPaths();
            if (!paths.isEmpty())
                DialogHost.PanelManager.PlayerControls.showFile(paths.get(0));
        } else if (action.equals("SHARE")) {
            Ui.taskQueue.processNext();
            ArrayList<Uri> files = new ArrayList<Uri>();
            for (String id : query(MediaStore.Audio.Media._ID))
                files.add(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id)));
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putExtra(Intent.EXTRA_SUBJECT, "All Songs from this Album...");
            intent.setType("audio/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            Ui.activity.startActivity(intent);
        }
    }

    /**
     * "-1" is the queue now playing: the songs go to its end only while it is no playlist.
     */
    @Override
    public void onPlaylistSelected(String playlistId) {
        Ui.taskQueue.processNext();
        int id = Integer.parseInt(playlistId);
        int[] ids = getSongIds();
        if (id != -1)
            PlaylistManager.addAudioToPlaylist(Ui.activity.getContentResolver(), id, ids);
        // The playlist playing now gets the songs in the queue too.
        if (id == Ui.activity.musicService.queue.playlist.id)
            Ui.activity.musicService.queue.append(ids);
    }

    int[] getSongIds() {
        ArrayList<String> ids = query(MediaStore.Audio.Media._ID);
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = Integer.parseInt(ids.get(i));
        return result;
    }

    ArrayList<String> getPaths() {
        return query(MediaStore.Audio.Media.DATA);
    }

    /**
     * The column's values for the album's music, in MediaStore's order.
     */
    ArrayList<String> query(String column) {
        Cursor cursor = Ui.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{column}, MediaStore.Audio.Media.IS_MUSIC + "=? AND album_id=?",
                new String[]{"1", album[1]}, null);
        ArrayList<String> values = new ArrayList<String>();
        while (cursor.moveToNext())
            values.add(cursor.getString(0));
        cursor.close();
        return values;
    }
}
