/*
 * Reads the device's playlists through PlaylistManager and keeps each one as a three-string row of
 * name, id and a song-count caption. reload rebuilds the rows, notifies the list and then calls
 * the overridable onDataChanged hook. getView reuses PlaylistRow views and rebinds each by
 * position with setData. A row's ripple tap looks up its playlist by the position stored at bind
 * time and opens it in a PlaylistPopup over the player.
 */
package playerx.videoultasmooth.comfortapps.Views.screens.playlists.entries;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.media.PlaylistManager;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.library.dialogs.playlists.PlaylistPickerAdapter;
import playerx.videoultasmooth.comfortapps.Views.playlist.PlaylistPopup;

/**
 * The MediaStore playlists by name, each row {name, playlist id, "n SONGS"}. A tap opens the
 * playlist in a PlaylistPopup.
 */
public class PlaylistAdapter extends BaseAdapter {

    /**
     * reload replaces this list rather than editing it. Index 0 is the name, 1 the id as a decimal
     * string, and 2 a caption such as "3 SONGS".
     */
    public ArrayList<String[]> playlists;

    public PlaylistAdapter() {
        reload();
    }

    /**
     * Reads the playlists again, then calls onDataChanged.
     */
    public void reload() {
        playlists = new ArrayList<String[]>();
        // Each playlist costs one extra member-count query. Integer.parseInt needs playlist[1] to
        // be a decimal integer string, or reload stops with a NumberFormatException.
        for (String[] playlist : PlaylistManager.getAllPlaylists(Ui.activity.getContentResolver())) {
            int count = PlaylistManager.getPlaylistMemberCount(Ui.activity.getContentResolver(), Integer.parseInt(playlist[1]));
            playlists.add(new String[]{playlist[0], playlist[1], count + " SONGS"});
        }
        // notifyDataSetChanged runs before onDataChanged, so an override of the hook already sees
        // the refreshed list.
        notifyDataSetChanged();
        onDataChanged();
    }

    public boolean isNameTaken(String name) {
        // An id of -1 is taken to mean that no playlist has this name.
        return PlaylistManager.getPlaylistIdByName(Ui.activity.getContentResolver(), name) != -1;
    }

    public void onDataChanged() {
        // override me
    }

    @Override
    public int getCount() {
        return playlists.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read from the playlists field, not through getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaylistRow row;
        if (convertView == null) {
            row = new PlaylistRow(parent.getContext());
        } else {
            // The cast holds because this adapter only ever creates PlaylistRow views.
            row = (PlaylistRow) convertView;
        }
        // Both new and reused rows are bound here, so a reused row shows its new position's
        // playlist.
        row.setData(position);
        return row;
    }

    public class PlaylistRow extends PlaylistPickerAdapter.Row {
        int position;
        TextItem indexLabel, nameLabel, countLabel;

        public PlaylistRow(final Context context) {
            super(context, Ui.renderer.screenWidth, Ui.renderer.dp(60));
            indexLabel = new TextItem(0, 0, Ui.renderer.dp(10), Ui.renderer.dp(10), Ui.renderer.sp(14));
            indexLabel.setColor(0x33FFFFFF);
            addChild(indexLabel);
            nameLabel = new TextItem(0, 0, 0, Ui.renderer.dp(8), Ui.renderer.sp(18));
            addChild(nameLabel);
            countLabel = new TextItem(0, 0, 0, Ui.renderer.dp(34), Ui.renderer.sp(12));
            countLabel.setColor(0x33FFFFFF);
            addChild(countLabel);

            // The listener reads the position field when tapped, not when created, so a reused row
            // opens the playlist it currently shows.
            setRippleListener(new RepeatableTask() {
                @Override
                public void execute(boolean fromQueue) {
                    DialogHost.PanelManager.PlayerControls.onPanelOpened();
                    DialogHost.PanelManager.addPanelOverPlayer(new PlaylistPopup(context, Ui.renderer.screenWidth, Ui.renderer.screenHeight, playlists.get(position)));
                }
            });
        }

        /**
         * Every label's size is cleared before setText, as TextLabel.setText does, so each label
         * is refitted to its new text.
         */
        public void setData(int position) {
            this.position = position;
            indexLabel.setSize(0, 0);
            indexLabel.setText((position + 1) + ".");
            nameLabel.setSize(0, 0);
            nameLabel.setText(playlists.get(position)[0]);
            // The name starts dp(5) to the right of the index label's right edge.
            nameLabel.setTranslateX((int) (indexLabel.translateX + indexLabel.width + Ui.renderer.dp(5)));
            // Long names are cut dp(100) before the right edge and faded out.
            if (nameLabel.width > width - Ui.renderer.dp(120)) {
                nameLabel.setSize(width - Ui.renderer.dp(100), (int) nameLabel.height);
                // The three stops go from semi-opaque white to fully transparent, so the cut end
                // of the name fades out.
                nameLabel.setGradient(new int[]{0x66FFFFFF, 0x66FFFFFF, 0x00FFFFFF});
            } else {
                nameLabel.setColor(0x66FFFFFF);
            }
            countLabel.setSize(0, 0);
            countLabel.setText(playlists.get(position)[2]);
            // The count caption sits under the name, sharing its left edge.
            countLabel.setTranslateX((int) nameLabel.translateX);
            invalidate();
        }
    }
}
