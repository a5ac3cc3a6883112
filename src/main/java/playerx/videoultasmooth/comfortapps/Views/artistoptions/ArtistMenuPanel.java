/*
 * Shows an options overlay for one artist: a dimmed full-screen layer holding a rounded panel with
 * a header, a playlist picker list and a row of action buttons. The constructor builds the panel,
 * fades the overlay in, then calls addSongList, which lays out the list and hands its bottom edge
 * to addActionButtons. Picking a playlist goes to onPlaylistSelected, and a button tap goes to
 * onActionClicked. Both query MediaStore for the artist's music tracks through the three helpers
 * at the end. Closing relies on Ui.taskQueue.processNext, which the close icon, the scrim and most
 * actions call.
 */
package playerx.videoultasmooth.comfortapps.Views.artistoptions;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.MenuIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.ScreenBackground;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.NoteIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.filled.ListIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.ArtistsTabIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.actions.InfoAction;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.PlayIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.filled.SpeakerIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.actions.ShareAction;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.CloseIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.media.PlaylistManager;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.library.dialogs.playlists.PlaylistPickerAdapter;
import playerx.videoultasmooth.comfortapps.Views.playback.controls.ActionButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.AnimationConfig;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

public class ArtistMenuPanel extends RippleLayout {
    /**
     * When true, SHOW FILE also leaves the list underneath and reopens the artist's songs panel.
     */
    public boolean returnToList = false;
    /**
     * Static, so every instance shares it, and each new panel replaces it; the anonymous panel's
     * onDraw paints and clips with whatever rect was built last.
     */
    public static RoundedRect roundedClip;
    /**
     * Index 0 is used only as text in the play-queue label, and index 1 is bound as the artist_id
     * in every MediaStore query.
     */
    String[] artistInfo;
    RippleLayout panel;
    AnimatorSet animator;
    RippleClipView artwork;

    public ArtistMenuPanel(Context context, int layoutWidth, int layoutHeight, String[] artistInfo) {
        super(context, layoutWidth, layoutHeight);
        // Semi-transparent black scrim behind the panel.
        setBackgroundColor(0x99000000);

        this.artistInfo = artistInfo;
        // The panel is dp(20) narrower than the screen on each side and dp(390) tall, and the
        // button layout below is derived from these sizes.
        this.panel = new RippleLayout(context, Ui.renderer.screenWidth - Ui.renderer.dp(40), Ui.renderer.dp(390)) {
            @Override
            protected void onDraw(Canvas canvas) {
                // Fills the rounded rect first, then clips, so the children drawn by super.onDraw
                // keep the rounded corners.
                roundedClip.draw(canvas);
                canvas.clipPath(roundedClip.path);
                super.onDraw(canvas);
            }
        };
        roundedClip = new RoundedRect(this.panel.width, this.panel.height, 0.0f, 0.0f, Ui.renderer.dp(13));
        roundedClip.setColor(ScreenBackground.fillColor);
        this.panel.centerAt(layoutWidth, layoutHeight);
        this.panel.setBackgroundColor(0);
        addView(this.panel);
        // Starts fully transparent; the AnimatorSet built at the end of the constructor raises
        // alpha to 1 over 200 ms.
        setAlpha(0.0f);
        this.artwork = ArtistsTabIcon.create(context, true);
        this.artwork.setSize(Ui.renderer.dp(40), Ui.renderer.dp(40));
        this.artwork.setX(Ui.renderer.dp(5));
        this.artwork.setY(Ui.renderer.dp(5));
        this.panel.addView(this.artwork);
        RippleClipView closeIcon = CloseIcon.createView(getContext(), true);
        closeIcon.configureRipple(true, 0.3f);
        // The close icon does nothing itself; it pops the task queue, the same as the scrim and
        // most actions.
        closeIcon.setRippleListener(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                Ui.taskQueue.processNext();
            }
        });
        // Pins the icon to the panel's top-right corner.
        closeIcon.setX(this.panel.width - closeIcon.width);
        this.panel.addView(closeIcon);
        TextLabel title = TextItem.create(getContext(), "ARTISTS OPTIONS", Ui.renderer.dp(16));
        title.alignTo(this.artwork);
        title.label.setColor(0x99FFFFFF);
        title.setX(this.artwork.width + Ui.renderer.dp(20));
        this.panel.addView(title);
        TextLabel subtitle = TextItem.create(getContext(), "ADD TO PLAYLIST BY CLICK", Ui.renderer.dp(12));
        subtitle.label.setColor(0x66FFFFFF);
        subtitle.setX(this.artwork.width + Ui.renderer.dp(20));
        // Places the subtitle dp(10) below the title's bottom edge.
        subtitle.setY(Ui.renderer.dp(10) + title.getY() + title.height);
        this.panel.addView(subtitle);
        // A tap on the scrim outside the panel also dismisses through the task queue.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Ui.taskQueue.processNext();
            }
        });
        this.animator = new AnimatorSet();
        this.animator.setInterpolator(AnimationConfig.interpolator);
        this.animator.setDuration(200);
        this.animator.playTogether(ObjectAnimator.ofFloat(this, "Alpha", 1.0f));
        this.animator.start();
        addSongList();
    }

    /**
     * The list is built before the buttons because addActionButtons needs the list's final Y and
     * height to place its row.
     */
    void addSongList() {
        ListView listView = new ListView(getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
            }
        };
        listView.setBackgroundColor(NoteIcon.fillColor);
        // The list takes the panel height minus dp(190); with the panel at dp(390) that leaves
        // dp(200).
        listView.setLayoutParams(new FrameLayout.LayoutParams(this.panel.width, this.panel.height - Ui.renderer.dp(190)));
        listView.setY(Ui.renderer.dp(50));
        listView.setDivider(null);
        listView.setX(0.0f);
        // This Y of dp(70) replaces the dp(50) set just above and is the value read when the
        // buttons are positioned.
        listView.setY(Ui.renderer.dp(70));
        // Forwards the picked playlist id to onPlaylistSelected.
        PlaylistPickerAdapter adapter = new PlaylistPickerAdapter(this.panel) {
            @Override
            public void onPlaylistClicked(String playlistId) {
                ArtistMenuPanel.this.onPlaylistSelected(playlistId);
            }
        };
        listView.setAdapter(adapter);
        this.panel.addView(listView);
        // The action buttons start right below the list
        addActionButtons((int) (listView.getY() + (this.panel.height - Ui.renderer.dp(190))));
    }

    /**
     * Lays out four buttons in one row: the columns run from 0 to 3 and the row loop runs once, so
     * index is 0 to 3, giving PLAY, ADD NEXT, SHOW FILE and SHARE. The width is the panel width
     * minus five spacings, split four ways. For example, with a 1000 px panel and dp(15)=45: width
     * is (1000-225)/4 = 193, height 289, icon 135.
     */
    void addActionButtons(int top) {
        int spacing = Ui.renderer.dp(15);
        int buttonWidth = (int) (((float) this.panel.width - Ui.renderer.dp(75)) / 4.0f);
        int buttonHeight = (int) (buttonWidth * 1.5f);
        int iconSize = (int) (buttonWidth * 0.7f);
        for (int column = 0; column < 4; column++) {
            for (int row = 0; row < 1; row++) {
                int index = (row * 4) + column;
                if (index < 6) {
                    final ActionButton button = new ActionButton(getContext(), buttonWidth, buttonHeight);
                    // The listener reads button.action.name only when tapped, after setAction
                    // below has run, so the label reaches onActionClicked.
                    button.setRippleListener(new RepeatableTask() {
                        @Override
                        public void execute(boolean fromQueue) {
                            ArtistMenuPanel.this.onActionClicked(button.action.name);
                        }
                    });
                    // Each column starts one spacing past the previous button. With the numbers
                    // above, column 2 sits at 2*193 + 2*45 + 45 = 521.
                    button.setX((column * buttonWidth) + (column * spacing) + spacing);
                    // With a single row this is top + spacing, one gap below the list.
                    button.setY((row * buttonHeight) + top + ((row + 1) * spacing));
                    this.panel.addView(button);
                    Log.i("My", "(i*len) + j = " + ((column * 4) + row));
                    switch (index) {
                        case 0:
                            button.setAction("PLAY", new PlayIcon(iconSize, iconSize, 0, 0));
                            break;
                        case 1:
                            button.setAction("ADD NEXT", new ListIcon(iconSize, iconSize, 0, 0));
                            break;
                        case 2:
                            button.setAction("SHOW FILE", new MenuIcon(iconSize, iconSize, 0, 0));
                            break;
                        case 3:
                            button.setAction("SHARE", new ShareAction(iconSize, iconSize, 0, 0));
                            break;
                        case 4:
                            button.setAction("RINGTONE", new SpeakerIcon(iconSize, iconSize, 0, 0));
                            break;
                        case 5:
                            button.setAction("INFO", new InfoAction(iconSize, iconSize, 0, 0));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the button label. PLAY and ADD NEXT fall through to the processNext at the
     * end, which closes the panel after the queue is updated. SHOW FILE and SHARE pop the queue
     * first and return early. Any other label returns without closing.
     */
    public void onActionClicked(String action) {
        if (action.equals("PLAY")) {
            // Starts playback at position 0 of this artist's track ids.
            Ui.activity.musicService.queue.play(0, getSongIds(), "ALBUM : " + this.artistInfo[0]);
        } else if (action.equals("ADD NEXT")) {
            Ui.activity.musicService.queue.addNext(getSongIds());
        } else if (action.equals("SHOW FILE")) {
            // Closes this options panel before the follow-up task is queued.
            Ui.taskQueue.processNext();
            // With returnToList set, a second pop also closes the list this panel was opened from.
            // The pushed task then reopens an ArtistSongsPanel in its place.
            if (this.returnToList) {
                Ui.taskQueue.processNext();
            }
            Ui.taskQueue.enqueue(new RepeatableTask() {
                @Override
                public void execute(boolean fromQueue) {
                    // The queued task resets the player controls and selects tab 3 before an
                    // ArtistSongsPanel is optionally rebuilt.
                    DialogHost.PanelManager.PlayerControls.reset();
                    DialogHost.PanelManager.PlayerControls.selectTab(3);
                    if (ArtistMenuPanel.this.returnToList) {
                        DialogHost.PanelManager.PlayerControls.onPanelOpened();
                        final ArtistSongsPanel songsPanel = new ArtistSongsPanel(ArtistMenuPanel.this.getContext(), Ui.renderer.screenWidth, Ui.renderer.screenHeight, ArtistMenuPanel.this.artistInfo);
                        DialogHost.PanelManager.addPanel(songsPanel);
                        songsPanel.setClickable(true);
                        // This inner task removes the songs panel and restores PlayerControls.
                        Ui.taskQueue.enqueue(new RepeatableTask() {
                            @Override
                            public void execute(boolean fromQueue) {
                                DialogHost.PanelManager.removePanel(songsPanel);
                                DialogHost.PanelManager.PlayerControls.setVisibility(View.VISIBLE);
                                DialogHost.PanelManager.PlayerControls.onPanelClosed();
                                DialogHost.PanelManager.PlayerControls.animateTo(1.0f, true);
                            }
                        });
                    }
                }
            });
            // showFile runs only when the artist has at least one matching track; otherwise the
            // SHOW FILE action just closes the panels.
            String firstPath = getFirstPath();
            if (firstPath != null) {
                DialogHost.PanelManager.PlayerControls.showFile(firstPath);
            }
            return;
        } else if (action.equals("SHARE")) {
            // The panel is closed before the system share sheet is launched.
            Ui.taskQueue.processNext();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.putExtra("android.intent.extra.SUBJECT", "All Songs from this Albums...");
            intent.setType("audio/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // One content Uri per matching track, built from its _id.
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", getSongUris());
            Ui.activity.startActivity(intent);
            return;
        } else {
            return;
        }
        // Reached only by PLAY and ADD NEXT.
        Ui.taskQueue.processNext();
    }

    /**
     * Closes the panel first, then fetches the ids. A non-numeric playlistId makes
     * Integer.parseInt throw NumberFormatException after the panel is already gone.
     */
    public void onPlaylistSelected(String playlistId) {
        Log.i("My", "Id : " + playlistId);
        Ui.taskQueue.processNext();
        int[] songIds = getSongIds();
        // An id of -1 skips writing to a stored playlist but can still reach the queue check
        // below.
        if (Integer.parseInt(playlistId) != -1) {
            PlaylistManager.addAudioToPlaylist(Ui.activity.getContentResolver(), Integer.parseInt(playlistId), songIds);
        }
        // If the chosen playlist is the one now loaded in the queue, the tracks are also appended
        // to the live queue so it matches the stored playlist.
        if (Integer.parseInt(playlistId) == Ui.activity.musicService.queue.playlist.id) {
            Ui.activity.musicService.queue.append(songIds);
        }
    }

    ArrayList<Uri> getSongUris() {
        // Both placeholders are bound in order to "1" and artistInfo[1], so only music rows with
        // that artist_id match.
        String selection = "is_music=?AND artist_id = ?";
        Cursor cursor = Ui.activity.getBaseContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, selection, new String[]{"1", String.valueOf(this.artistInfo[1])}, null);
        ArrayList<Uri> list = new ArrayList<>();
        // Steps the cursor once per row; getCount bounds the loop, so a zero-row result yields an
        // empty list.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToNext();
            list.add(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
        }
        cursor.close();
        return list;
    }

    /**
     * Runs the same artist query as getSongUris but keeps the raw _id values, read through getInt,
     * in provider order.
     */
    int[] getSongIds() {
        String selection = "is_music=?AND artist_id = ?";
        Cursor cursor = Ui.activity.getBaseContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, selection, new String[]{"1", String.valueOf(this.artistInfo[1])}, null);
        // The array is sized from the row count, so it is exactly full after the loop and empty
        // when nothing matches.
        int[] ids = new int[cursor.getCount()];
        int index = 0;
        for (int row = 0; row < cursor.getCount(); row++) {
            cursor.moveToNext();
            ids[index] = cursor.getInt(0);
            index++;
        }
        cursor.close();
        return ids;
    }

    /**
     * Returns the _data path of the first matching row, or null when the artist has no music rows.
     * No sort order is passed, so "first" means whatever order the provider returns.
     */
    String getFirstPath() {
        String selection = "is_music=?AND artist_id = ?";
        String path = null;
        Cursor cursor = Ui.activity.getBaseContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, selection, new String[]{"1", String.valueOf(this.artistInfo[1])}, null);
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            path = cursor.getString(0);
        }
        cursor.close();
        return path;
    }
}
