package playerx.videoultasmooth.comfortapps.Views.albums;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.AvatarView;
import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.actions.ShareAction;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.CloseIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.MenuIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.filled.ListIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.NoteIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.PlayIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.ScreenBackground;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.media.PlaylistManager;
import playerx.videoultasmooth.comfortapps.Views.AnchoredView;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.LabelFactory;
import playerx.videoultasmooth.comfortapps.Views.library.dialogs.playlists.SongListAdapter;
import playerx.videoultasmooth.comfortapps.Views.playback.controls.ActionButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.AnimationConfig;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

/**
 * The album menu, as AlbumOptionsPanel is the artist's: a tap on a playlist adds the album's songs
 * to it; PLAY, ADD NEXT, SHOW FILE and SHARE act on all of them. album is an AlbumAdapter row,
 * {name, album id, songs, letter, art}.
 */
public class AlbumMenuPanel extends RippleLayout {
    /**
     * Set when opened over the album's songs: SHOW FILE then closes the songs too and opens them
     * again when the file view is left.
     */
    public boolean returnToList = false;
    String[] album;
    RippleLayout panel;
    AnchoredView roundClip;

    public AlbumMenuPanel(Context context, int width, int height, String[] album) {
        super(context, width, height);
        setBackgroundColor(0x99000000);
        this.album = album;
        panel = new RippleLayout(context, Ui.renderer.screenWidth - Ui.renderer.dp(40), Ui.renderer.dp(390)) {
            @Override
            protected void onDraw(Canvas canvas) {
                roundClip.draw(canvas);
                canvas.clipPath(roundClip.path);
                super.onDraw(canvas);
            }
        };
        roundClip = new AnchoredView(panel.width, panel.height, 0, 0, Ui.renderer.dp(13));
        roundClip.setColor(ScreenBackground.fillColor);
        panel.centerAt(width, height);
        panel.setBackgroundColor(0);
        addView(panel);
        setAlpha(0);

        RippleClipView artwork = AvatarView.create(context, true);
        artwork.setSize(Ui.renderer.dp(40), Ui.renderer.dp(40));
        artwork.setX(Ui.renderer.dp(5));
        artwork.setY(Ui.renderer.dp(5));
        panel.addView(artwork);

        RippleClipView closeIcon = CloseIcon.createView(context, true);
        closeIcon.configureRipple(true, 0.3f);
        closeIcon.setRippleListener(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                Ui.taskQueue.processNext();
            }
        });
        closeIcon.setX(panel.width - closeIcon.width);
        panel.addView(closeIcon);

        TextLabel title = LabelFactory.create(context, "ALBUM OPTIONS", Ui.renderer.dp(16));
        title.alignTo(artwork);
        title.label.setColor(0x99FFFFFF);
        title.setX(artwork.width + Ui.renderer.dp(20));
        panel.addView(title);
        TextLabel subtitle = LabelFactory.create(context, "ADD TO PLAYLIST BY CLICK", Ui.renderer.dp(12));
        subtitle.label.setColor(0x66FFFFFF);
        subtitle.setX(artwork.width + Ui.renderer.dp(20));
        subtitle.setY(Ui.renderer.dp(10) + title.getY() + title.height);
        panel.addView(subtitle);

        // A tap on the backdrop closes the menu, as the close icon does.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Ui.taskQueue.processNext();
            }
        });

        ListView listView = new ListView(context);
        listView.setBackgroundColor(NoteIcon.fillColor);
        listView.setLayoutParams(new FrameLayout.LayoutParams(panel.width, panel.height - Ui.renderer.dp(190)));
        listView.setDivider(null);
        listView.setY(Ui.renderer.dp(70));
        listView.setAdapter(new SongListAdapter(panel) {
            @Override
            public void onPlaylistClicked(String playlistId) {
                AlbumMenuPanel.this.onPlaylistClicked(playlistId);
            }
        });
        panel.addView(listView);
        addActionButtons(Ui.renderer.dp(70) + panel.height - Ui.renderer.dp(190));

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this, "Alpha", 1);
        fadeIn.setInterpolator(AnimationConfig.interpolator);
        fadeIn.setDuration(200);
        fadeIn.start();
    }

    /**
     * One row of four buttons, dp(15) apart, under the playlist list.
     */
    void addActionButtons(int top) {
        String[] names = {"PLAY", "ADD NEXT", "SHOW FILE", "SHARE"};
        int spacing = Ui.renderer.dp(15);
        int buttonWidth = (int) ((panel.width - Ui.renderer.dp(75)) / 4f);
        int iconSize = (int) (buttonWidth * 0.7f);
        for (int i = 0; i < names.length; i++) {
            final ActionButton button = new ActionButton(getContext(), buttonWidth, (int) (buttonWidth * 1.5f));
            button.setRippleListener(new RepeatableTask() {
                @Override
                public void execute(boolean fromQueue) {
                    onActionClicked(button.action.name);
                }
            });
            button.setX(i * (buttonWidth + spacing) + spacing);
            button.setY(top + spacing);
            button.setAction(names[i], i == 0 ? new PlayIcon(iconSize, iconSize, 0, 0)
                    : i == 1 ? new ListIcon(iconSize, iconSize, 0, 0)
                    : i == 2 ? new MenuIcon(iconSize, iconSize, 0, 0)
                    : new ShareAction(iconSize, iconSize, 0, 0));
            panel.addView(button);
        }
    }

    /**
     * PLAY and ADD NEXT close the menu after acting; SHOW FILE and SHARE close it first.
     */
    public void onActionClicked(String action) {
        if (action.equals("PLAY")) {
            Ui.activity.musicService.queue.play(0, getSongIds(), "ALBUM : " + album[0]);
        } else if (action.equals("ADD NEXT")) {
            Ui.activity.musicService.queue.addNext(getSongIds());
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
                        final AlbumSongsPanel songs = new AlbumSongsPanel(getContext(), Ui.renderer.screenWidth, Ui.renderer.screenHeight, album);
                        DialogHost.PanelManager.addPanel(songs);
                        songs.setClickable(true);
                        Ui.taskQueue.enqueue(new RepeatableTask() {
                            @Override
                            public void execute(boolean fromQueue) {
                                DialogHost.PanelManager.removePanel(songs);
                                DialogHost.PanelManager.PlayerControls.setVisibility(VISIBLE);
                                DialogHost.PanelManager.PlayerControls.onPanelClosed();
                                DialogHost.PanelManager.PlayerControls.animateTo(1f, true);
                            }
                        });
                    }
                }
            });
            ArrayList<String> paths = getPaths();
            if (!paths.isEmpty())
                DialogHost.PanelManager.PlayerControls.showFile(paths.get(0));
            return;
        } else if (action.equals("SHARE")) {
            Ui.taskQueue.processNext();
            ArrayList<Uri> files = new ArrayList<Uri>();
            for (String path : getPaths())
                files.add(Uri.fromFile(new File(path)));
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putExtra(Intent.EXTRA_SUBJECT, "All Songs from this Album...");
            intent.setType("audio/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            Ui.activity.startActivity(intent);
            return;
        } else {
            return;
        }
        Ui.taskQueue.processNext();
    }

    /**
     * "-1" is the queue now playing: the songs go to its end only while it is no playlist.
     */
    public void onPlaylistClicked(String playlistId) {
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
