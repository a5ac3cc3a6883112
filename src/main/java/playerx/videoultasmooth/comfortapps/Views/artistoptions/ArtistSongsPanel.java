/*
 * Queries the matching music rows once, while the panel is built, into a title-sorted list, and
 * the count label, the row adapter and play all read that same list by position. Subclasses change
 * only the filter column, the queue title and the menu through three overridable methods, which
 * the constructor and the menu button call. Closing runs through the shared task queue: a tap
 * outside and PLAY ALL pop it, while opening the menu pushes a task that removes the menu, so the
 * next pop closes the menu and leaves this panel open.
 */
package playerx.videoultasmooth.comfortapps.Views.artistoptions;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.AlbumsTabIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.MenuIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.NoteIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.PlayIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.dialogs.MenuDialog.RoundedPanel;
import playerx.videoultasmooth.comfortapps.Views.library.dialogs.playlists.PlaylistPickerAdapter;
import playerx.videoultasmooth.comfortapps.Views.ripple.AnimationConfig;
import playerx.videoultasmooth.comfortapps.Views.ripple.AnimatorEndListener;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

/**
 * Full-screen panel of one artist's songs (ArtistAdapter row: {name, artist id, tracks, letter}):
 * a tap on a song plays the artist's songs from it, PLAY ALL plays them all and the menu button
 * opens the artist menu (ArtistMenuPanel) over the list. AlbumSongsPanel shows an album's songs
 * the same way. The opener has captured the player (onPanelOpened); once faded in, the panel bakes
 * its backdrop into that snapshot and hides the player, as PlaylistPopup does.
 */
public class ArtistSongsPanel extends RippleLayout {

    /**
     * Row from the opener: index 0 is the title and queue label, index 1 is the value bound
     * against the key column, so at least two entries are required.
     */
    protected String[] info;
    /** {title, audio id}, by title */
    ArrayList<String[]> songs = new ArrayList<String[]>();

    RoundedPanel contentPanel;
    IconButton dimOverlay;
    /**
     * Flips to true once, when the fade-in ends; until then the overlay does not draw the player
     * snapshot.
     */
    boolean backgroundCaptured = false;

    public ArtistSongsPanel(Context context, int width, int height, String[] info) {
        super(context, width, height);
        setBackgroundColor(Color.TRANSPARENT);
        // Assigned before the query because it binds info[1]. The query also calls the overridable
        // getKeyColumn during construction, so an override must not rely on its own class's
        // fields, which are not yet initialised then.
        this.info = info;
        // Runs before the labels are built, so the SONGS count reads the full list.
        loadSongs();

        dimOverlay = new IconButton(context, Ui.renderer.screenWidth, Ui.renderer.screenHeight) {
            @Override
            protected void onDraw(Canvas canvas) {
                // Before capture this draws nothing beyond the view's background; afterwards the
                // snapshot, which already holds the dim, takes its place.
                if (backgroundCaptured)
                    canvas.drawBitmap(DialogHost.PanelManager.PlayerControls.snapshot, 0, 0, null);
            }
        };
        // Same 0x7f black that is later painted into the snapshot, so the screen looks the same
        // when this background is dropped.
        dimOverlay.setBackgroundColor(Color.argb(0x7f, 0, 0, 0));
        addView(dimOverlay);

        // After centring this leaves a dp(15) margin on every side.
        contentPanel = new RoundedPanel(context, Ui.renderer.screenWidth - Ui.renderer.dp(30), height - Ui.renderer.dp(30), NoteIcon.fillColor);
        contentPanel.centerAt(width, height);
        addView(contentPanel);
        setAlpha(0);

        RippleClipView artwork = AlbumsTabIcon.create(context, true);
        contentPanel.addHeader(artwork);

        TextLabel title = TextItem.create(context, info[0], Ui.renderer.dp(18));
        title.alignTo(artwork);
        title.setX(artwork.width + Ui.renderer.dp(10));
        // Titles wider than the panel minus the artwork and dp(70) are cut and faded out. With a
        // 330 px panel, 40 px artwork and dp(70) = 70 px, the limit is 220 px.
        if (title.width > contentPanel.width - artwork.width - Ui.renderer.dp(70)) {
            title.setSize(contentPanel.width - artwork.width - Ui.renderer.dp(70), title.height);
            title.label.setGradient(new int[]{0xFFFFFFFF, 0xFFFFFFFF, 0x00FFFFFF});
        }
        contentPanel.addView(title);

        // A tap outside the panel closes it through the task queue.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Ui.taskQueue.processNext();
            }
        });

        RippleClipView playButton = PlayIcon.create(context, true);
        playButton.setRipple(true);
        playButton.setX(Ui.renderer.dp(10));
        playButton.setY(contentPanel.height - playButton.height - Ui.renderer.dp(10));
        playButton.setRippleListener(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                // Plays from the first song, then pops the task queue once, as a tap outside does.
                play(0);
                Ui.taskQueue.processNext();
            }
        });
        contentPanel.addView(playButton);

        TextItem playLabel = TextItem.create("PLAY ALL", Ui.renderer.dp(16));
        TextItem countLabel = TextItem.create(songs.size() + " SONGS", Ui.renderer.dp(14));
        countLabel.setColor(0x66FFFFFF);
        playLabel.setTranslateX(playButton.width + Ui.renderer.dp(20));
        countLabel.setTranslateX(playButton.width + Ui.renderer.dp(20));
        // The two lines are centred, 10dp apart, on the play button.
        float space = playButton.height - (playLabel.height + Ui.renderer.dp(10) + countLabel.height);
        playLabel.setTranslateY((int) (playButton.getY() + space / 2));
        countLabel.setTranslateY((int) (playLabel.translateY + playLabel.height + Ui.renderer.dp(10)));
        contentPanel.addChild(playLabel);
        contentPanel.addChild(countLabel);

        RippleClipView menuButton = MenuIcon.createView(context, true);
        menuButton.configureRipple(true, 0.3f);
        menuButton.setX(contentPanel.width - Ui.renderer.dp(5) - menuButton.width);
        menuButton.setY(contentPanel.height - Ui.renderer.dp(5) - menuButton.height);
        menuButton.setRippleListener(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                openMenu();
            }
        });
        contentPanel.addView(menuButton);

        ListView listView = new ListView(context);
        // The dp(122) taken off leaves the dp(52) header above the list and room for the buttons
        // below it.
        listView.setLayoutParams(new FrameLayout.LayoutParams(contentPanel.width, contentPanel.height - Ui.renderer.dp(122)));
        listView.setY(Ui.renderer.dp(52));
        listView.setDivider(null);
        listView.setBackgroundColor(NoteIcon.fillColor);
        listView.setAdapter(new SongAdapter());
        // First in drawing order, under the header and the buttons.
        contentPanel.addView(listView, 0);

        AnimatorSet showAnimator = new AnimatorSet();
        showAnimator.setInterpolator(AnimationConfig.interpolator);
        showAnimator.setDuration(200);
        showAnimator.playTogether(ObjectAnimator.ofFloat(this, "Alpha", 1));
        showAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The dim and the rounded background go into the player's snapshot, which the
                // overlay then draws in place of the hidden player.
                Canvas snapshotCanvas = DialogHost.PanelManager.PlayerControls.snapshotCanvas;
                // The dim goes over the whole snapshot, then the rounded background is drawn at
                // the panel's screen position.
                snapshotCanvas.drawColor(Color.argb(0x7f, 0, 0, 0));
                snapshotCanvas.translate((int) contentPanel.getX(), (int) contentPanel.getY());
                contentPanel.roundClip.draw(snapshotCanvas);
                // Undoing the translation leaves the snapshot canvas as it was for its other
                // users.
                snapshotCanvas.translate(-(int) contentPanel.getX(), -(int) contentPanel.getY());
                // The panel no longer paints its own rounded background, since the copy in the
                // snapshot now shows through.
                contentPanel.roundClip.setVisible(false);
                backgroundCaptured = true;
                // The snapshot already carries the dim, so keeping this background as well would
                // darken the screen twice.
                dimOverlay.setBackgroundResource(0);
                dimOverlay.setWillNotDraw(false);
                dimOverlay.invalidate();
                // The player can be hidden now because the overlay draws its snapshot in the same
                // place.
                DialogHost.PanelManager.PlayerControls.setVisibility(GONE);
                contentPanel.invalidate();
            }
        });
        showAnimator.start();
    }

    /**
     * The songs' column that info[1] is matched against.
     */
    protected String getKeyColumn() {
        return "artist_id";
    }

    protected String getQueueTitle() {
        return "ARTISTS : " + info[0];
    }

    /**
     * The menu that the menu button opens over the list: the artist menu, whose SHOW FILE closes
     * both and opens the list again when the file view is left.
     */
    protected RippleLayout createMenu() {
        ArtistMenuPanel menu = new ArtistMenuPanel(getContext(), Ui.renderer.screenWidth, Ui.renderer.screenHeight, info);
        // Makes the menu's SHOW FILE close this list as well and reopen it afterwards.
        menu.returnToList = true;
        return menu;
    }

    void openMenu() {
        final RippleLayout menu = createMenu();
        DialogHost.PanelManager.addPanel(menu);
        menu.setClickable(true);
        // The pushed task removes only the menu, so the menu's close icon, backdrop tap or actions
        // pop it and this panel stays open.
        Ui.taskQueue.enqueue(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                DialogHost.PanelManager.removePanel(menu);
            }
        });
    }

    void loadSongs() {
        // Selects rows where is_music is 1 and the key column equals info[1], sorted by title
        // ignoring case; this order fixes the positions used by play and by the rows.
        Cursor cursor = Ui.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media._ID},
                MediaStore.Audio.Media.IS_MUSIC + "=? AND " + getKeyColumn() + "=?",
                new String[]{"1", info[1]}, MediaStore.Audio.Media.TITLE + " COLLATE NOCASE ASC");
        // No matching rows leaves the list empty, so the label reads 0 SONGS and the list shows no
        // rows.
        while (cursor.moveToNext())
            songs.add(new String[]{cursor.getString(0), cursor.getString(1)});
        cursor.close();
    }

    /**
     * Replaces the queue with these songs and plays the one at position.
     */
    public void play(int position) {
        // Ids are kept in list order, so position points at the song shown in that row.
        int[] ids = new int[songs.size()];
        for (int i = 0; i < ids.length; i++)
            ids[i] = Integer.parseInt(songs.get(i)[1]);
        Ui.activity.musicService.queue.play(position, ids, getQueueTitle());
    }

    class SongAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return songs.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows read songs by position themselves, so no item object or id is provided.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is cast straight to SongRow, as this adapter only ever creates
            // SongRows.
            SongRow row = convertView == null ? new SongRow(parent.getContext()) : (SongRow) convertView;
            row.setData(position);
            return row;
        }
    }

    public class SongRow extends PlaylistPickerAdapter.Row {
        /**
         * Updated by setData, so the listener set once in the constructor plays this row's current
         * song after the row is recycled.
         */
        int position;
        TextItem indexLabel, titleLabel;

        public SongRow(Context context) {
            super(context, contentPanel.width, Ui.renderer.dp(44));
            indexLabel = new TextItem(0, 0, Ui.renderer.dp(10), 0, Ui.renderer.sp(14));
            indexLabel.setColor(0x33FFFFFF);
            addChild(indexLabel);
            titleLabel = new TextItem(0, 0, 0, 0, Ui.renderer.sp(16));
            addChild(titleLabel);

            setRippleListener(new RepeatableTask() {
                @Override
                public void execute(boolean fromQueue) {
                    play(position);
                }
            });
        }

        public void setData(int position) {
            this.position = position;
            indexLabel.setSize(0, 0);
            // Numbering is one-based, so position 0 shows as "1.".
            indexLabel.setText((position + 1) + ".");
            titleLabel.setSize(0, 0);
            titleLabel.setText(songs.get(position)[0]);
            titleLabel.centerVertically(0f, height);
            // The title starts dp(5) after the end of the index label.
            titleLabel.setTranslateX((int) (indexLabel.width + Ui.renderer.dp(5) + indexLabel.translateX));
            // The index takes the title's vertical position, so both share one line.
            indexLabel.setTranslateY((int) titleLabel.translateY);
            // Titles wider than the row minus 60dp are cut there and faded out.
            if (width - Ui.renderer.dp(60) < titleLabel.translateX + titleLabel.width) {
                titleLabel.setSize((int) (width - Ui.renderer.dp(60) - titleLabel.translateX), (int) titleLabel.height);
                titleLabel.setGradient(new int[]{0x66FFFFFF, 0x66FFFFFF, 0x00FFFFFF});
            } else {
                // Short titles keep the same dim white without a fade.
                titleLabel.setColor(0x66FFFFFF);
            }
            invalidate();
        }
    }
}
