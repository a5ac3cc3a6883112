/*
 * Lists the device's albums as card rows in a list adapter. The constructor queries MediaStore
 * once into allRows and allSectionIndex; filter swaps rows and sectionIndex for narrowed copies,
 * and clearFilter points them back at the full versions. Both lists hold the same row arrays, so
 * each AlbumItemView finds its slot in the full list by identity and reads and toggles checked
 * there. getView builds a view on first use and otherwise rebinds the recycled one through
 * setData, which reloads the cover from the row's file path only when the bound album changes.
 * Taps open album panels through DialogHost and enqueue their closing task on Ui.taskQueue.
 */
package playerx.videoultasmooth.comfortapps.Views.albums;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.palette.graphics.Palette;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.OutlineIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.StackedIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.views.LabeledIconView;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.RoundedSquareIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.themed.colors.ThemeColors;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.CardIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.SquareIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.BackgroundTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.FilledRect;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.ripple.FirstLetter;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

/**
 * Adapter over the device's albums, read once from MediaStore in the constructor. Each row is
 * {name, id, song count, section letter or null, art path}, and selection state is kept per
 * row of the full list in checked.
 */
public class AlbumAdapter extends BaseAdapter {
    /**
     * Indexed by position in allRows, not rows, and sized once in the constructor, so its length
     * and entries stay the same across filter and clearFilter.
     */
    public boolean[] checked;
    // album rows: name, id, song count, section letter (or null), art path
    public List<String[]> rows = new ArrayList<>();
    /**
     * Aliases the list the constructor fills; filter gives rows a new list instead of clearing it,
     * which is what keeps this full copy intact.
     */
    public List<String[]> allRows = rows;

    //section index
    public HashMap<String, Integer> sectionIndex = new HashMap<String, Integer>();
    /**
     * The same aliasing for the section map, which clearFilter restores.
     */
    public HashMap<String, Integer> allSectionIndex = sectionIndex;

    boolean filtering = false;
    /**
     * While true, a plain tap toggles a row's check instead of opening its songs; a long press
     * sets it and clearSelection resets it.
     */
    boolean selectionMode = false;
    // basic constructor
    public AlbumAdapter() {
        // use activity's contentResolver to query the database and get cursor

        String[] projection = { MediaStore.Audio.AlbumColumns.ALBUM,MediaStore.Audio.Albums._ID,MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS,MediaStore.Audio.AlbumColumns.ALBUM_ART};
        // Needs Ui.activity to be set before the adapter is built.
        ContentResolver resolver = Ui.activity.getBaseContext().getContentResolver();
        // Sorted by name ignoring case, which the letter logic below relies on: initials arrive in
        // order, so the first row seen for a letter is the first of its run.
        Cursor cursor = resolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Audio.Albums.ALBUM+ " COLLATE NOCASE ASC ");

        // for every row in database
        for(int i=0; i < cursor.getCount(); i++) {
            // go to the next record
            cursor.moveToNext();
            // create letter from first letter

            String character = FirstLetter.firstCharOf(cursor.getString(0)).toUpperCase();
            // Only the first album for each upper-cased initial carries the letter in slot 3;
            // later ones, and names with an empty initial, get null. For albums abba, Adele, Bach
            // the rows get A, null, B, and sectionIndex maps A to 0 and B to 2.
            if(character.equals("") || sectionIndex.containsKey(character))
                rows.add(new String[] { cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                null,cursor.getString(3) });

            else {
                rows.add(new String[] { cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                   character,cursor.getString(3) });
                // i equals the new row's index because each cursor row adds exactly one row.
                sectionIndex.put(character, i);
            }
        }
        //create a boolean list of selections
        checked = new boolean[rows.size()];
        // Every column value has already been copied into strings, so the cursor is no longer
        // needed.
        cursor.close();
    }

    public void enableSelectionMode() {
        selectionMode = true;
    }

    public void filter(String keyword) {
        // Concatenation turns a null keyword into the four-letter text null, so toUpperCase never
        // sees null.
        keyword = ""+keyword;
        // convert search string to upper case
        keyword=keyword.toUpperCase();
        filtering = true;
        // declare new rows
        rows = new ArrayList<String[]>();
        // rows and sectionIndex get fresh objects rather than being cleared, since they may still
        // alias allRows and allSectionIndex.
        sectionIndex = new HashMap<String, Integer>();
        // for every row in database
        for (int i = 0; i < allRows.size(); i++){
            // Matching is a case-insensitive substring test on the name alone, so an empty keyword
            // keeps every album.
            String row = allRows.get(i)[0];
            // if the string contains search string
            // send it to a new list
            if (row.toUpperCase().contains(keyword)) {
                // This map records where each letter first appears in the filtered list. For
                // keyword AD and albums abba, Adele, Bach, only Adele matches and A maps to 0.
                String character = FirstLetter.firstCharOf(row).toUpperCase();
                if(character.equals("") || sectionIndex.containsKey(character))
                    rows.add(allRows.get(i));
                else {
                    rows.add(allRows.get(i));
                    sectionIndex.put(character, rows.size() - 1);
                }
            }
        }
    }
    public void clearFilter(){
        // clear filter restore rows / index
        filtering = false;
        // Restores the original objects, so the filtered list and map are dropped and a later
        // filter starts again from allRows.
        rows = allRows;
        sectionIndex = allSectionIndex;
    }
    /**
     * Counts over the full list, so albums hidden by a filter still count.
     */
    public int countChecked(){
        int count = 0;
        // iterate selections and count
        for (int i = 0; i < checked.length; i++) {
            if(checked[i])
                count++;
        }
        return count;
    }
    /**
     * Unchecks every album, hidden or shown, and keeps the array's length as built.
     */
    public void clearSelection() {
        selectionMode = false;
        // iterate selections and uncheck all
        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }
    }
    //Necessary boilerplate stuff
    @Override public int getCount() { return rows.size(); }
    /**
     * Views read their data straight from rows, so these two return fixed values.
     */
    @Override public Object getItem(int position) { return null; }
    @Override public long getItemId(int position) { return 0; }

    // every individual item main class
    public class AlbumItemView extends RippleLayout {
        /**
         * Rows span the screen width less dp(14) and are 35 percent of that tall. With a 1000 px
         * width, a row is 350 px tall and the square artwork spans 350 px minus dp(2).
         */
        int itemWidth = Ui.renderer.screenWidth - Ui.renderer.dp(14);
        /**
         * Index into rows as currently filtered; it gives the displayed number and the row handed
         * to the panels.
         */
        int position;
        // The row's place in allRows, which checked follows while a filter is on
        int albumIndex;
        TextLabel numberText, titleText, countText;
        RippleClipView badgeIcon;
        TextLabel badgeText;
        public String albumKey;
        public RoundedRect normalOverlay, checkedOverlay;
        public FilledRect shadowBox,cardBackground;
        /**
         * Builds the whole row once; the text, badge and artwork setup here is repeated in setData
         * when a recycled view is rebound.
         */
        public AlbumItemView(final Context context, final int pos) {

            //super constructor of the ripple layout
            super(context, Ui.renderer.screenWidth - Ui.renderer.dp(14), Ui.renderer.dp(60));

            //SQUARE Definition (The card background)
            setSize(itemWidth, (int) (itemWidth * 0.35));
            // The list needs AbsListView params, and they match the size just given to setSize.
            setLayoutParams(new AbsListView.LayoutParams(itemWidth, (int) (itemWidth * 0.35)));
            configureRipple(true, 0.3f);
            setRippleDown(false);

            //Branded position element definition
            position = pos;
            // indexOf compares with equals, which for arrays is identity, so this finds the very
            // array that filter copied from allRows and maps a filtered position to its check
            // slot.
            albumIndex = allRows.indexOf(rows.get(pos));

            //OnLongTap aka turn on selection mode fn
            setOnLongClickListener(new View.OnLongClickListener() {
                // A long press always toggles the row and switches the adapter into selection
                // mode; returning true consumes the press, so no ordinary click follows it.
                @Override public boolean onLongClick(View v) {
                    if (checked[albumIndex])
                        checked[albumIndex] = false;
                    else
                        checked[albumIndex] = true;

                    // Redraws so that onDraw picks the overlay matching the new check.
                    invalidate();
                    enableSelectionMode();
                    return true;

                }
            });

            /* Square Layout and the Button */
            final RippleClipView card =  CardIcon.create(context, true);
            card.configureRipple(true, 0.3f);
            card.setRippleDown(false);
            // width and height come from setSize, which places the menu button flush with the
            // row's bottom-right corner.
            card.setX(width-card.width);
            card.setY(height-card.height);
            card.setRippleListener(new RepeatableTask() {
                @Override public void execute(boolean fromQueue) {
                    //open the album menu panel
                    DialogHost.PanelManager.PlayerControls.onPanelOpened();
                    // position is read when the tap happens, not when the listener was made, so a
                    // recycled view opens the album it currently shows.
                    final AlbumMenuPanel detail = new AlbumMenuPanel(context, Ui.renderer.screenWidth, Ui.renderer.screenHeight, rows.get(position));
                    DialogHost.PanelManager.addPanel(detail);
                    detail.setClickable(true);

                    // back action closes the panel again
                    Ui.taskQueue.enqueue(new RepeatableTask() {
                        @Override public void execute(boolean fromQueue) {
                            DialogHost.PanelManager.PlayerControls.onPanelClosed();
                            DialogHost.PanelManager.removePanel(detail);
                        }
                    });
                }
            });
            addView(card);
            /* End Main Interactive Button */

            //Set up the number texts
            numberText = TextItem.create(context, (position+1)+".", Ui.renderer.dp(14));
            // Text starts past the artwork square, 35 percent of the width, plus a dp(38) gap; the
            // title and count stack below at fixed dp offsets from here.
            numberText.setX(itemWidth*0.35f + Ui.renderer.dp(38));
            numberText.setY(Ui.renderer.dp(13));
            numberText.label.paint.setColor(0x33FFFFFF);
            numberText.setClickable(false);
            addView(numberText);

            //Set up the title text
            titleText = TextItem.create(context, rows.get(position)[0], Ui.renderer.dpFloat(18));
            titleText.setX(numberText.getX());
            titleText.setY(numberText.getY()+Ui.renderer.dp(20));
            // A title wider than the width less dp(200) is clipped to the width less dp(180) and
            // faded to transparent at its right end by the gradient; shorter titles get flat
            // translucent white.
            if (((width-Ui.renderer.dp(200)) < titleText.width)) {
                titleText.setSize(width - Ui.renderer.dp(180), titleText.height);

                titleText.label.setGradient(new int[]{0x66FFFFFF,0x66FFFFFF, 0x00FFFFFF});
            } else
                titleText.label.paint.setColor(0x66FFFFFF);

            titleText.setClickable(false);
            addView(titleText);
            //Set up the count text
            countText = TextItem.create(context, rows.get(position)[2]+" SONGS", Ui.renderer.dp(14));
            countText.setX(titleText.getX());
            countText.setY(titleText.getY()+Ui.renderer.dp(26));
            countText.setClickable(false);
            if (((width-Ui.renderer.dp(200)) < countText.width)) {
                countText.setSize(width - Ui.renderer.dp(180), titleText.height);
                countText.label.setGradient(new int[]{0x33FFFFFF,0x33FFFFFF, 0x00FFFFFF});
            } else
                countText.label.paint.setColor(0x33FFFFFF);
            addView(countText);

            //Application of a darkened background since all elements are white
            setBackgroundColor(SquareIcon.fillColor);

            cardBackground = new FilledRect(width, Ui.renderer.dp(2), Ui.renderer.dp(30), Ui.renderer.dp(58));
            cardBackground.setColor(0x22000000);

            // The row's face starts dp(30) in from the left and fills the rest of the width; its
            // path later bounds the ripple.
            normalOverlay = new RoundedRect(width-Ui.renderer.dp(30), height-Ui.renderer.dp(2), Ui.renderer.dp(30), 0, 0);
            normalOverlay.setColor(OutlineIcon.fillColor);

            // Drawn only for checked rows; it sits dp(2) inside the face and darkens it.
            checkedOverlay = new RoundedRect(width-Ui.renderer.dp(34), height-Ui.renderer.dp(6), Ui.renderer.dp(32), Ui.renderer.dp(2), 0);
            checkedOverlay.setColor(0x99000000);


            shadowBox = new FilledRect(Ui.renderer.dp(30), Ui.renderer.dp(60), 0,0);
            shadowBox.setColor(0x33000000);

            //Accent layers drawn above and below the artwork
            artFrame = new RoundedSquareIcon(
                    (int) (itemWidth*0.35 - Ui.renderer.dp(2)),
                    (int) (itemWidth*0.35) - Ui.renderer.dp(2), 0, 0);
            // Both layers share the artwork's size; onDraw below paints the placeholder under the
            // bitmap and the frame over it.
            artPlaceholder = new LabeledIconView(
                    (int) (itemWidth*0.35 - Ui.renderer.dp(2)),
                    (int) (itemWidth*0.35) - Ui.renderer.dp(2), 0, 0);


            //DrawView
            artwork = new AppCompatImageView(getContext()) {
                @Override
                protected void onDraw(Canvas canvas) {
                // With no bitmap set, only the placeholder and frame show; loadArtwork tints the
                // frame once a cover is decoded.
                artPlaceholder.draw(canvas);
                super.onDraw(canvas);
                artFrame.draw(canvas);
                }
            };
            artwork.setLayoutParams(new FrameLayout.LayoutParams((int) (itemWidth*0.35) - Ui.renderer.dp(2), (int) (itemWidth*0.35) - Ui.renderer.dp(2)));
            artwork.setX(Ui.renderer.dp(30));
            // FIT_XY stretches any cover to fill the square without cropping, even when the cover
            // is not square.
            artwork.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(artwork);



            // A click only toggles in selection mode; opening the songs panel is left to the
            // ripple listener below.
            setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (selectionMode) {
                        if (checked[albumIndex])
                            checked[albumIndex] = false;
                        else
                            checked[albumIndex] = true;
                        invalidate();
                        enableSelectionMode();
                    }
                }
            });
            badgeIcon = StackedIcon.createView(getContext(), false);
            badgeIcon.setX(Ui.renderer.dp(0));
            badgeIcon.setY(Ui.renderer.dp(0));
            // add the element
            addView(badgeIcon);


            badgeText = TextItem.create(getContext(), "", Ui.renderer.dp(18));
            badgeText.label.setColor(0x88FFFFFF);
            addView(badgeText);

            // Slot 3 was set against the full sorted list, so the badge marks the first album of
            // each letter there, and filtering does not move it.
            if (rows.get(position)[3] != null) {
                badgeIcon.setVisibility(VISIBLE);
                badgeText.setVisibility(VISIBLE);
                badgeText.setText(rows.get(position)[3]);
                badgeText.setSize(badgeIcon.width, badgeIcon.width);
            } else {
                badgeIcon.setVisibility(GONE);
                badgeText.setVisibility(GONE);
            }
            // Unlike slot 3, albumKey holds the initial for every row, whether or not it shows a
            // badge.
            albumKey = FirstLetter.firstCharOf(rows.get(position)[0]).toUpperCase();
            // Needs artFrame, artPlaceholder, artwork and position to be set, which is why it
            // comes after them.
            loadArtwork();

            setRippleListener(new RepeatableTask() {
                @Override public void execute(boolean fromQueue) {
                // Same toggle as a click in selection mode; otherwise a tap opens this album's
                // songs.
                if (selectionMode) {
                    if (checked[albumIndex])
                        checked[albumIndex] = false;
                    else
                        checked[albumIndex] = true;
                    invalidate();
                    enableSelectionMode();
                } else {
                    DialogHost.PanelManager.PlayerControls.onPanelOpened();
                    final AlbumSongsPanel detail = new AlbumSongsPanel(context, Ui.renderer.screenWidth, Ui.renderer.screenHeight, rows.get(position));
                    DialogHost.PanelManager.addPanel(detail);
                    detail.setClickable(true);

                    // back action closes the panel and brings the controls back
                    Ui.taskQueue.enqueue(new RepeatableTask() {
                        // Closing undoes the opening: it removes the panel, shows the controls
                        // again and animates them back to 1.0.
                        @Override public void execute(boolean fromQueue) {
                            DialogHost.PanelManager.removePanel(detail);
                            DialogHost.PanelManager.PlayerControls.setVisibility(VISIBLE);
                            DialogHost.PanelManager.PlayerControls.onPanelClosed();
                            DialogHost.PanelManager.PlayerControls.animateTo(1.0f, true);

                        }
                    });
                }
                }
            });
        }
        ImageView artwork;
        /**
         * Last colour picked from a decoded cover; it keeps its earlier value when no bitmap is
         * decoded.
         */
        int dominantColor;
        RoundedSquareIcon artFrame;
        LabeledIconView artPlaceholder;
        /**
         * The load in progress, kept so that a rebind can cancel it before starting the next one.
         */
        BackgroundTask loadTask;
        void loadArtwork() {
            // Resets the tint and image first, so a recycled view never shows the previous album's
            // cover or tint while the new one loads.
            artFrame.paint.setColor(RoundedSquareIcon.fillColor);
            artwork.setImageBitmap(null);
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            loadTask = new BackgroundTask() {
                int color = RoundedSquareIcon.fillColor;
                // Snapshot of position when the load starts; both callbacks compare it with the
                // live field and drop their work if setData has rebound the view meanwhile.
                int startPosition = position;
                Bitmap bitmap = null;
                @Override public void prepare() {
                    if (position != startPosition)
                        return;

                    try {

                        // Slot 4 is the album-art path. When it is null, new File throws
                        // NullPointerException, which the catch turns into no bitmap; decodeFile
                        // itself returns null for a file it cannot read.
                        bitmap = BitmapFactory.decodeFile(new File(rows.get(position)[4]).getAbsolutePath());

                        // The accent serves both as the default passed to each palette getter and
                        // as the sign that no usable swatch was found.
                        color = ThemeColors.accent;
                        if (bitmap != null) {
                        Palette p = Palette.from(bitmap).generate();
                        // Tries dominant, then vibrant, dark vibrant and muted, keeping the first
                        // that differs from the accent. If dominant and vibrant both return the
                        // accent but dark vibrant returns another colour, that colour wins; the
                        // muted result is taken even when it equals the accent.
                        int picked = p.getDominantColor(color);

                        // fall back through the palette until a colour differs from the default
                        if (picked == color)
                            picked = p.getVibrantColor(color);

                        if (picked == color)
                            picked = p.getDarkVibrantColor(color);

                        color = picked == color ? p.getMutedColor(color) : picked;

                        }
                    } catch (Exception exception) {
                        // decoding failed
                        bitmap = null;
                    }
                }
                @Override public void onFinished() {
                    // A result for a view that is now bound to another position is discarded here.
                    if (position != startPosition)
                        return;

                    // Without a bitmap, the placeholder and the default frame tint set in
                    // loadArtwork remain.
                    if (bitmap == null)
                        return;

                    dominantColor = color;
                    artFrame.paint.setColor(color);
                    artwork.setImageDrawable(null);
                    artwork.setImageBitmap(bitmap);
                    artwork.invalidate();
                    // Clearing the field hands the bitmap to the ImageView, so a later onCancelled
                    // cannot recycle an image that is on screen.
                    bitmap = null;
                }
                @Override protected void onCancelled() {
                    // A cancelled load frees the decoded bitmap it never showed.
                    if (bitmap != null)
                        bitmap.recycle();
                    bitmap = null;
                }
            };
            loadTask.execute();
        }
        /**
         * A checked row gets the darker overlay drawn over its face. The ripple is then clipped
         * to the face's shape.
         */
        @Override protected void onDraw(Canvas canvas) {
            // albumIndex, not position, indexes checked, so a check survives filtering and
            // scrolling.
            if (checked[albumIndex]) {
                normalOverlay.draw(canvas);
                checkedOverlay.draw(canvas);
            } else
                normalOverlay.draw(canvas);

            super.drawChildren(canvas);
            // Runs after the children are drawn, so the ripple stays inside the rounded face.
            super.clipRipple(canvas, normalOverlay.path);

        }
        /**
         * Shows or hides the letter badge regardless of slot 3, and does nothing while badgeText
         * is unset.
         */
        public void setChar(boolean show) {
            if (badgeText != null) {
                badgeIcon.setVisibility(show ? VISIBLE : GONE);
                badgeText.setVisibility(show ? VISIBLE : GONE);
            }
        }
        /**
         * Rebinds a recycled view to another row. Text, layout and badge are redone on every call,
         * but the artwork is reloaded only when the position or its album changes, so rebinding the
         * same row keeps its image.
         */
        public void setData(int pos) {
            // The number follows the filtered position, so the same album can show a different
            // number while a filter is on.
            numberText.setText((pos+1)+".");
            titleText.setText(rows.get(pos)[0]);
            titleText.setX(numberText.getX());
            titleText.setY(numberText.getY()+Ui.renderer.dp(20));
            if (((width-Ui.renderer.dp(200)) < titleText.width)) {
                titleText.setSize(width - Ui.renderer.dp(180), titleText.height);
                titleText.label.setGradient(new int[]{0x66FFFFFF,0x66FFFFFF, 0x00FFFFFF});
            } else
                titleText.label.setColor( 0x66FFFFFF);

            countText.setText(rows.get(pos)[2]+" SONGS");
            countText.setX(titleText.getX());

            countText.setY(titleText.getY()+Ui.renderer.dp(26));

            if (((width-Ui.renderer.dp(200)) < countText.width)) {
                countText.setSize(width - Ui.renderer.dp(180), titleText.height);
                countText.label.setGradient(new int[]{0x33FFFFFF,0x33FFFFFF, 0x00FFFFFF});
            } else
                countText.label.setColor( 0x33FFFFFF);

            // Same badge rule as in the constructor, taken from slot 3 of the newly bound row.
            if (rows.get(pos)[3] != null) {
                badgeIcon.setVisibility(VISIBLE);
                badgeText.setVisibility(VISIBLE);
                badgeText.setText(rows.get(pos)[3]);
                badgeText.setSize(badgeIcon.width, badgeIcon.width);
            } else {
                badgeIcon.setVisibility(GONE);
                badgeText.setVisibility(GONE);
            }

            albumKey = FirstLetter.firstCharOf(rows.get(pos)[0]).toUpperCase();
            setBackgroundColor(SquareIcon.fillColor);
            // The old values are kept so the check below can decide whether the cover must be
            // reloaded.
            int oldPosition = this.position, oldAlbum = albumIndex;
            this.position = pos;
            albumIndex = allRows.indexOf(rows.get(pos));
            // Reloading only on change keeps the cover when getView rebinds the same row. Position
            // and album are compared separately because, after a filter, the same position may
            // show a different album.
            if(pos!=oldPosition || albumIndex!=oldAlbum)
                loadArtwork();
            invalidate();
        }
    }

    @Override public View getView(int pos, View view, ViewGroup parent) {
        AlbumItemView item;
        // A null view means nothing is available for recycling, so the row is built from scratch
        // for this position.
        if (view == null)
            item = new AlbumItemView(parent.getContext(), pos);
        else {
            // The cast holds as long as this adapter returns only AlbumItemView rows, as getView
            // does here.
            item = (AlbumItemView) view;
            item.setData(pos);
        }

        return item;
    }
}
