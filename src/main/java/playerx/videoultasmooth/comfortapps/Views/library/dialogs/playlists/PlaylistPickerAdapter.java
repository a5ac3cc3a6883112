/*
 * Builds its list once, at construction, from PlaylistManager and puts a NOW PLAYING row in front,
 * so a ListView position is the index into playlists. getView reuses PlaylistRow views and rebinds
 * each one to a position through setData. A row's ripple listener reads the stored position only
 * when tapped, so a recycled row reports the id of the entry it shows now. Row supplies the shared
 * look of each line: ripple, background and clipping.
 */
package playerx.videoultasmooth.comfortapps.Views.library.dialogs.playlists;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.OutlineIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.SquareIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.media.PlaylistManager;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

/**
 * The playlist chooser of the add-to-playlist menus: the queue now playing (id "-1") first, then
 * the MediaStore playlists by name. A tap hands the row's id to onPlaylistClicked.
 */
public class PlaylistPickerAdapter extends BaseAdapter {

    /** {name, playlist id} */
    public ArrayList<String[]> playlists;
    /**
     * Only its width is read here: every row is as wide as this panel.
     */
    RippleLayout panel;

    public PlaylistPickerAdapter(RippleLayout panel) {
        this.panel = panel;
        playlists = PlaylistManager.getAllPlaylists(Ui.activity.getContentResolver());
        // Inserting at index 0 shifts each MediaStore playlist down by one, so the queue row comes
        // first.
        playlists.add(0, new String[]{"NOW PLAYING", "-1"});
    }

    public void onPlaylistClicked(String id) {
        // override me
    }

    @Override
    public int getCount() {
        // The count includes the NOW PLAYING row, so a device with no playlists still shows one
        // row.
        return playlists.size();
    }

    @Override
    public Object getItem(int position) {
        // Nothing here reads items or ids through the adapter; rows read playlists directly by
        // position.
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
            // Only this adapter's rows are recycled into this list, so the cast holds.
            row = (PlaylistRow) convertView;
        }
        row.setData(position);
        return row;
    }

    public class PlaylistRow extends Row {
        /**
         * Index into playlists of the entry shown now; it changes each time the row is rebound.
         */
        int position;
        TextItem nameLabel;

        public PlaylistRow(Context context) {
            super(context, panel.width, Ui.renderer.dp(44));
            nameLabel = new TextItem(0, 0, Ui.renderer.dp(20), 0, Ui.renderer.sp(16));
            addChild(nameLabel);

            setRippleListener(new RepeatableTask() {
                @Override
                public void execute(boolean fromQueue) {
                    // Element 1 is the id, read at tap time so a rebound row sends its current
                    // entry.
                    onPlaylistClicked(playlists.get(position)[1]);
                }
            });
        }

        public void setData(int position) {
            this.position = position;
            // Clears any size left by a name bound earlier to this recycled row before the new
            // text is set and measured.
            nameLabel.setSize(0, 0);
            nameLabel.setText(playlists.get(position)[0]);
            nameLabel.centerVertically(0, height);
            // Long names are cut 20dp before the right edge and faded out.
            if (nameLabel.width > width - Ui.renderer.dp(40)) {
                // For example, in a 400 px row with dp(40) at 80 px, a 500 px name is cut to 320
                // px; it starts at dp(20), 40 px, so it ends 40 px before the right edge.
                nameLabel.setSize(width - Ui.renderer.dp(40), (int) nameLabel.height);
                nameLabel.setGradient(new int[]{0x99FFFFFF, 0x99FFFFFF, 0x00FFFFFF});
            } else {
                nameLabel.setColor(0x99FFFFFF);
            }
            invalidate();
        }
    }

    /**
     * A list row: a ripple over a background that leaves a 2dp line at the bottom.
     */
    public static class Row extends RippleLayout {
        RoundedRect background;

        public Row(Context context, int width, int height) {
            super(context, width, height);
            // ListView lays out its rows with AbsListView.LayoutParams, so the row gets its size
            // in that type.
            setLayoutParams(new AbsListView.LayoutParams(width, height));
            setBackgroundColor(SquareIcon.fillColor);
            configureRipple(true, 0.3f);
            setRippleDown(false);

            background = new RoundedRect(width, height - Ui.renderer.dp(2), 0, 0, 0);
            background.setColor(OutlineIcon.fillColor);
            addChild(background);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Children are drawn first, and the ripple goes on top, clipped to the background path
            // so it leaves the 2dp bottom line alone.
            super.drawChildren(canvas);
            super.scaleRipple(canvas);
            super.clipRipple(canvas, background.path);
        }
    }
}
