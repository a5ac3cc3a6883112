/*
 * Queries MediaStore genres sorted by name, ignoring case, and maps each upper-case first letter
 * to the position of its first genre. Rows use that map to show a letter badge only at the start
 * of each section. filter swaps in a new list and map, while allGenres and allSectionPositions
 * keep the full ones for reset. Check flags cover the full list, so a row maps its shown position
 * to a full-list index with indexOf before reading or flipping its flag. After a long press, taps
 * toggle checks instead of opening a GenreSongsPanel.
 */
package playerx.videoultasmooth.comfortapps.Views.screens.playlists.songs;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.provider.MediaStore.Audio.Genres;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.OutlineIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.StackedIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.SquareIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.playlists.genres.songs.GenreSongsPanel;
import playerx.videoultasmooth.comfortapps.Views.ripple.FirstLetter;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

/**
 * The genres of MediaStore by name, each row {name, genre id}. A tap opens the genre's songs; a
 * long press starts selecting, after which taps check and uncheck.
 */
public class GenreAdapter extends BaseAdapter {

    public List<String[]> genres = new ArrayList<String[]>();
    /**
     * At construction allGenres is the same list object as genres, so the constructor's loop fills
     * both. filter then points genres at a new list and leaves this one whole.
     */
    List<String[]> allGenres = genres;
    /**
     * Each first letter to the position of its first genre in the list shown (filtered or not).
     */
    public HashMap<String, Integer> sectionPositions = new HashMap<String, Integer>();
    /**
     * This starts as the same map as sectionPositions, so the constructor's indexing fills it too.
     */
    HashMap<String, Integer> allSectionPositions = sectionPositions;
    /**
     * One flag per genre of the full list, so checks stay with their genre while filtering.
     */
    boolean[] checked;
    /**
     * A long press sets this; only clearSelection resets it.
     */
    boolean selecting = false;

    public GenreAdapter() {
        // Columns come back in the order NAME then _ID, so getString(0) is the name and
        // getString(1) the id.
        Cursor cursor = Ui.activity.getContentResolver().query(Genres.EXTERNAL_CONTENT_URI,
                new String[]{Genres.NAME, Genres._ID}, null, null, Genres.NAME + " COLLATE NOCASE ASC");
        for (int i = 0; i < cursor.getCount(); i++) {
            // The cursor starts before the first row, so each moveToNext lands on row i.
            cursor.moveToNext();
            genres.add(new String[]{cursor.getString(0), cursor.getString(1)});
        }
        cursor.close();
        indexSections();
        // The array is sized once the list is full, one flag per genre of the full list.
        checked = new boolean[genres.size()];
    }

    /**
     * Only the first position of each letter is kept. For example, Blues, bossa and Classical give
     * B to 0 and C to 2, since keys are upper-cased.
     */
    void indexSections() {
        for (int i = 0; i < genres.size(); i++) {
            String key = sectionKeyOf(i);
            if (!sectionPositions.containsKey(key))
                sectionPositions.put(key, i);
        }
    }

    String sectionKeyOf(int position) {
        return FirstLetter.firstCharOf(genres.get(position)[0]).toUpperCase();
    }

    /**
     * Keeps the genres whose name holds the text, case ignored.
     */
    public void filter(String text) {
        // Matching is done in upper case on both sides. An empty text matches every genre, because
        // contains("") is true.
        String keyword = ("" + text).toUpperCase();
        // New objects are made here so the full list and its map are left untouched.
        genres = new ArrayList<String[]>();
        sectionPositions = new HashMap<String, Integer>();
        for (String[] genre : allGenres) {
            if (genre[0].toUpperCase().contains(keyword))
                genres.add(genre);
        }
        // The rebuilt positions refer to the filtered list, which is the one getView indexes.
        indexSections();
    }

    /**
     * Neither reset nor filter notifies the list. The caller must do that after changing genres.
     */
    public void reset() {
        genres = allGenres;
        sectionPositions = allSectionPositions;
    }

    /**
     * Called after every check or uncheck.
     */
    public void onSelectionChanged() {
    }

    public int selectedCount() {
        int count = 0;
        // The count is taken over the full list, so checked genres hidden by a filter still count.
        for (boolean c : checked) {
            if (c) count++;
        }
        return count;
    }

    /**
     * Unchecks every genre and leaves selection mode.
     */
    public void clearSelection() {
        selecting = false;
        // A fresh array clears every flag. No view is redrawn here.
        checked = new boolean[allGenres.size()];
    }

    @Override
    public int getCount() {
        return genres.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GenreRow row;
        if (convertView == null) {
            // A new row binds itself in its constructor, so only a reused row needs setData.
            row = new GenreRow(parent.getContext(), position);
        } else {
            row = (GenreRow) convertView;
            row.setData(position);
        }
        return row;
    }

    public class GenreRow extends RippleLayout {
        public String sectionKey;
        int position;
        TextLabel indexText, titleText, badgeText;
        RippleClipView badgeIcon;
        RoundedRect normalOverlay, checkedOverlay;

        public GenreRow(final Context context, int position) {
            super(context, Ui.renderer.screenWidth - Ui.renderer.dp(14), Ui.renderer.dp(60));
            setLayoutParams(new AbsListView.LayoutParams(width, height));
            configureRipple(true, 0.3f);
            setRippleDown(false);
            setBackgroundColor(SquareIcon.fillColor);

            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press both enters selecting mode and checks this row. Returning true
                    // marks the long press as handled.
                    selecting = true;
                    toggle();
                    return true;
                }
            });
            setRippleListener(new RepeatableTask() {
                @Override
                public void execute(boolean fromQueue) {
                    // In selecting mode a tap only toggles this row's check and opens nothing.
                    if (selecting) {
                        toggle();
                        return;
                    }
                    DialogHost.PanelManager.PlayerControls.onPanelOpened();
                    // The genre is looked up by the row's current position in the shown list when
                    // the tap happens.
                    DialogHost.PanelManager.addPanelOverPlayer(new GenreSongsPanel(context, Ui.renderer.screenWidth, Ui.renderer.screenHeight, genres.get(GenreRow.this.position)));
                }
            });

            // The checked overlay is inset dp(2) on every side of the normal one. The normal one
            // spans x from dp(30) to width and y from 0 to height-dp(2). The checked one spans
            // dp(32) to width-dp(2) and dp(2) to height-dp(4).
            normalOverlay = new RoundedRect(width - Ui.renderer.dp(30), height - Ui.renderer.dp(2), Ui.renderer.dp(30), 0, 0);
            normalOverlay.setColor(OutlineIcon.fillColor);
            checkedOverlay = new RoundedRect(width - Ui.renderer.dp(34), height - Ui.renderer.dp(6), Ui.renderer.dp(32), Ui.renderer.dp(2), 0);
            checkedOverlay.setColor(0x99000000);

            // The section letter is drawn as a text label placed over a stacked icon.
            badgeIcon = StackedIcon.createView(context, false);
            addView(badgeIcon);
            badgeText = TextItem.create(context, "", Ui.renderer.dp(18));
            badgeText.label.setColor(0x88FFFFFF);
            addView(badgeText);

            indexText = TextItem.create(context, "", Ui.renderer.dp(14));
            indexText.setX(Ui.renderer.dp(38));
            indexText.label.setColor(0x33FFFFFF);
            addView(indexText);

            titleText = TextItem.create(context, "", Ui.renderer.sp(18));
            addView(titleText);
            setData(position);
        }

        void toggle() {
            // indexOf compares String[] by identity. It finds the genre because filter adds the
            // same array objects that allGenres holds.
            int index = allGenres.indexOf(genres.get(position));
            checked[index] = !checked[index];
            invalidate();
            onSelectionChanged();
        }

        /**
         * Shows or hides the section letter of this row.
         */
        public void setChar(boolean shown) {
            // GONE hides the badge icon and its letter together.
            badgeIcon.setVisibility(shown ? View.VISIBLE : View.GONE);
            badgeText.setVisibility(shown ? View.VISIBLE : View.GONE);
        }

        public void setData(int position) {
            this.position = position;
            // The key comes from the shown list, so it matches the map that indexSections built
            // over the same list.
            sectionKey = sectionKeyOf(position);
            indexText.setText((position + 1) + ".");
            // The index and title are centred vertically in the row.
            indexText.setY((height - indexText.height) / 2);
            titleText.setText(genres.get(position)[0]);
            titleText.setX(indexText.getX() + indexText.width + Ui.renderer.dp(5));
            titleText.setY((height - titleText.height) / 2);
            // Names wider than the row less dp(120) are cut and faded out.
            if (width - Ui.renderer.dp(120) < titleText.width) {
                // A name wider than width-dp(120) is cut to width-dp(100), then faded by the
                // gradient.
                titleText.setSize(width - Ui.renderer.dp(100), titleText.height);
                titleText.label.setGradient(new int[]{0x66FFFFFF, 0x66FFFFFF, 0x00FFFFFF});
            } else {
                titleText.label.setColor(0x66FFFFFF);
            }
            badgeText.setText(sectionKey);
            // The letter is made a square as wide as the badge icon.
            badgeText.setSize(badgeIcon.width, badgeIcon.width);
            // The Integer from the map is unboxed for ==, so values are compared. With Blues at 0
            // and Bossa at 1, only row 0 shows the B badge.
            setChar(sectionPositions.get(sectionKey) == position);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The normal overlay is drawn first and the checked overlay over it. The ripple then
            // comes last, through scaleRipple and clipRipple with the normal overlay's path.
            normalOverlay.draw(canvas);
            if (checked[allGenres.indexOf(genres.get(position))])
                checkedOverlay.draw(canvas);
            super.scaleRipple(canvas);
            super.clipRipple(canvas, normalOverlay.path);
        }
    }
}
