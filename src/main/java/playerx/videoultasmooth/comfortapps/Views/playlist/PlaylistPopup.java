/*
 * Builds a full-screen popup for one playlist that fades in over a dimmed backdrop. It shows a
 * rounded panel holding artwork, the title, a song list fed by SongListAdapter, a play button and
 * a menu button. The constructor does all the work: it lays out the children on contentPanel,
 * wires each control's listener and starts showAnimator. When the fade ends, the dim color and the
 * panel's rounded shape are painted into PanelManager.PlayerControls.snapshotCanvas. From then on,
 * dimOverlay draws that snapshot bitmap and PlayerControls is set GONE. The controls close the
 * popup through Ui.taskQueue.processNext, and dismiss is a hook for subclasses.
 */
package playerx.videoultasmooth.comfortapps.Views.playlist;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.AlbumsTabIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.CloseIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.MenuIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.PlayIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.NoteIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.TileIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.FilledRect;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import static playerx.videoultasmooth.comfortapps.Views.DialogHost.PanelManager;
import playerx.videoultasmooth.comfortapps.Views.ripple.AnimationConfig;
import playerx.videoultasmooth.comfortapps.Views.ripple.AnimatorEndListener;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

/**
 * Full-screen popup for one playlist: a dimmed backdrop, a rounded panel and the song list.
 * playlistInfo[0] is the title, [1] the playlist id and [2] the line under "PLAY THIS PLAYLIST".
 */
public class PlaylistPopup extends RippleLayout {

    /**
     * Inner panel, dp(30) narrower than the screen and dp(30) shorter than the height argument;
     * every control and the song list are its children, and its onDraw clips them to
     * roundClip.path.
     */
    RippleLayout contentPanel;
    FilledRect topDivider,bottomDivider;

    /**
     * Full-screen backdrop that starts as a half-transparent black fill and, once
     * backgroundCaptured is set, draws the snapshot bitmap instead.
     */
    IconButton dimOverlay;
    RoundedRect roundClip;
    RippleClipView artwork;

    String[] playlistInfo;

    AnimatorSet showAnimator;

    IconButton playButton;

    /**
     * Set only in showAnimator's end listener, after the snapshot has been painted; before that
     * dimOverlay shows only its background color.
     */
    boolean backgroundCaptured = false;

    SongListAdapter songAdapter;

    public PlaylistPopup(Context context, int width, int height, String[] playlistInfo) {
        super(context, width, height);
        enableLayering();

        setBackgroundColor(Color.TRANSPARENT);

        this.playlistInfo = playlistInfo;

        dimOverlay = new IconButton(getContext(), Ui.renderer.screenWidth, Ui.renderer.screenHeight) {
            @Override
            protected void onDraw(Canvas canvas) {
                if (backgroundCaptured) {
                    canvas.drawBitmap(PanelManager.PlayerControls.snapshot, 0, 0, null);
                }
            }
        };

        dimOverlay.setBackgroundColor (Color.argb(0x7f,0,0,0));
        addView(dimOverlay);

        // Example: with a 1080 px screen and dp(30) at 90 px the panel is 990 px wide; its height
        // comes from the height argument, not the screen.
        contentPanel = new RippleLayout(context, Ui.renderer.screenWidth-Ui.renderer.dp(30), height-Ui.renderer.dp(30)) {
            @Override
            protected void onDraw(Canvas canvas) {
                // clip the child into a rounded rectangle
                roundClip.draw(canvas);
                // roundClip is painted before clipping so the panel gets its rounded fill; after
                // the fade roundClip is hidden, because its shape is already in the snapshot, but
                // its path still clips the children.
                canvas.clipPath(roundClip.path);

                super.onDraw(canvas);
            }
        };

        // Defined at 0,0 in panel coordinates, which is why the end listener shifts the snapshot
        // canvas by the panel's position before drawing it.
        roundClip = new RoundedRect(contentPanel.width, contentPanel.height, 0, 0, Ui.renderer.dp(13));
        roundClip.setColor(NoteIcon.fillColor);

        contentPanel.centerAt(width, height);
        contentPanel.setBackgroundColor(Color.TRANSPARENT);
        addView(contentPanel);
        // Starts fully transparent; showAnimator raises alpha to 1 over 200 ms.
        setAlpha(0);

        // artwork
        artwork = AlbumsTabIcon.create(context, true);
        artwork.setSize(Ui.renderer.dp(40), Ui.renderer.dp(40));
        artwork.setX(Ui.renderer.dp(5));
        artwork.setY(Ui.renderer.dp(5));
        contentPanel.addView(artwork);

        RippleClipView closeIcon = CloseIcon.createView(getContext(), true);
        closeIcon.configureRipple(true, 0.3f);

        // The close icon and a click on the popup itself both close it through the same
        // Ui.taskQueue.processNext call.
        closeIcon.setRippleListener(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                Ui.taskQueue.processNext();
            }
        });
        closeIcon.setX(contentPanel.width - closeIcon.width);
        contentPanel.addView(closeIcon);

        TextLabel title = TextItem.create(getContext(), playlistInfo[0], Ui.renderer.dp(18));
        title.alignTo(artwork);

        // The title starts dp(10) right of the artwork, and its width leaves dp(70) of the panel
        // free on the right for the close icon; the gradient's last stop is transparent, so long
        // titles fade out.
        title.setX(artwork.width + Ui.renderer.dp(10));
        title.setSize(contentPanel.width - artwork.width - Ui.renderer.dp(70), title.height);
        title.label.setGradient(new int[]{0xFFFFFFFF, 0xFFFFFFFF, 0x00FFFFFF});
        contentPanel.addView(title);

        TextLabel subtitle = TextItem.create(getContext(), "ADD TO PLAYLIST BY CLICK", Ui.renderer.dp(12));
        subtitle.label.setColor(0x66FFFFFF);

        subtitle.setX(artwork.width + Ui.renderer.dp(20));
        subtitle.setY(title.getY() + title.height + Ui.renderer.dp(10));
        contentPanel.addView(subtitle);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Ui.taskQueue.processNext();
            }
        });

        // Dark band dp(150) tall starting dp(50) from the top; bottomDivider is a dp(2) line at
        // its lower edge, dp(200) from the top.
        topDivider = new FilledRect(contentPanel.width, Ui.renderer.dp(150), 0, Ui.renderer.dp(50));
        topDivider.setColor(0x55000000);
        contentPanel.addChild(topDivider);

        bottomDivider = new FilledRect(contentPanel.width, Ui.renderer.dp(2), 0, topDivider.translateY+topDivider.height);
        bottomDivider.setColor(TileIcon.fillColor);
        contentPanel.addChild(bottomDivider);

        showAnimator = new AnimatorSet();
        showAnimator.setInterpolator(AnimationConfig.interpolator);
        showAnimator.setDuration(200);
        showAnimator.playTogether(ObjectAnimator.ofFloat(this, "Alpha", 1));
        showAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Order matters: the dim color goes in first, then the canvas is shifted so
                // roundClip lands under the panel, then shifted back so later drawing into the
                // shared snapshot canvas is not offset.
                PanelManager.PlayerControls.snapshotCanvas.drawColor(Color.argb(0x7f,0,0,0));
                // draw the rounded panel background into the snapshot
                PanelManager.PlayerControls.snapshotCanvas.translate((int) contentPanel.getX(), (int) contentPanel.getY());

                roundClip.draw(PanelManager.PlayerControls.snapshotCanvas);
                PanelManager.PlayerControls.snapshotCanvas.translate(-(int) contentPanel.getX(), -(int) contentPanel.getY());

                // From here the popup shows the snapshot: roundClip stops painting, dimOverlay
                // drops its own dim fill because the snapshot already has it and is allowed to run
                // onDraw, and PlayerControls is hidden because its image is in the bitmap.
                roundClip.setVisible(false);
                backgroundCaptured = true;

                dimOverlay.setBackgroundResource (0);
                dimOverlay.setWillNotDraw(false);

                dimOverlay.invalidate();
                PanelManager.PlayerControls.setVisibility(GONE);
                contentPanel.invalidate();

            }
        });
        showAnimator.start();

        playButton = PlayIcon.create(getContext(), true);
        playButton.setRipple(true);

        playButton.setX(Ui.renderer.dp(10));
        playButton.setY(contentPanel.height - playButton.height - Ui.renderer.dp(10));
        contentPanel.addView(playButton);

        playButton.setRippleListener(new RepeatableTask(){
            @Override
            public void execute (boolean fromQueue) {
                // Starts playback of playlistInfo[1] before closing the popup.
                Ui.activity.musicService.queue.playPlaylist( PlaylistPopup.this.playlistInfo[1]);
                Ui.taskQueue.processNext();

            }
        });

        // These first Y positions are replaced below, once both label heights are known.
        TextItem playLabel = TextItem.create("PLAY THIS PLAYLIST", Ui.renderer.dp(16));
        playLabel.setTranslateX(playButton.width + Ui.renderer.dp(20));
        playLabel.setTranslateY((int) playButton.getY());
        contentPanel.addChild(playLabel);

        TextItem countLabel = TextItem.create(playlistInfo[2], Ui.renderer.dp(14));
        countLabel.setTranslateX(playButton.width + Ui.renderer.dp(20));
        countLabel.setTranslateY((int) playButton.getY());
        contentPanel.addChild(countLabel);

        // Centers the two-label stack on the button. Example: with a 60 px button, labels of 20
        // and 16 px and dp(10) as 10 px, the difference is 60 − 46 = 14. So playLabel sits 7 px
        // below the button top, and countLabel starts 30 px below playLabel's top.
        float yDifference = playButton.height - (playLabel.height + Ui.renderer.dp(10) + countLabel.height);

        playLabel.setTranslateY((int) (playButton.getY() + yDifference/2));

        countLabel.setTranslateY((int) (playLabel.translateY + playLabel.height + Ui.renderer.dp(10)));
        countLabel.setColor(0x66FFFFFF);

        // Sits in the bottom-right corner, dp(5) in from both edges; its listener closes the popup
        // first and then calls dismiss.
        RippleClipView menuButton = MenuIcon.createView(getContext(), true);
        menuButton.configureRipple(true, 0.3f);
        menuButton.setX(contentPanel.width - Ui.renderer.dp(5) - menuButton.width);
        menuButton.setY(contentPanel.height - Ui.renderer.dp(5) - menuButton.height);
        contentPanel.addView(menuButton);
        menuButton.setRippleListener(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                Ui.taskQueue.processNext();
                dismiss();
            }
        });

        ListView listView = new ListView(getContext());
        // The list runs from dp(52) down to dp(70) above the panel bottom (height minus dp(122));
        // index 0 puts it first in child order, so the other views are drawn over it.
        listView.setLayoutParams(new FrameLayout.LayoutParams(contentPanel.width, contentPanel.height-Ui.renderer.dp(122)));
        listView.setY(Ui.renderer.dp(52));
        listView.setDivider(null);
        listView.setBackgroundColor(NoteIcon.fillColor);

        // The SongListAdapter constructor calls getPlaylistId, which here reads the outer
        // playlistInfo; that field is assigned at the top of this constructor, so it is ready when
        // the adapter is built.
        songAdapter = new SongListAdapter() {
            @Override
            public String getPlaylistId() {
                return PlaylistPopup.this.playlistInfo[1];
            }

            @Override
            public String getQueueTitle() {
                return PlaylistPopup.this.playlistInfo[0];
            }

            @Override
            public String[] getPlaylistInfo() {
                return PlaylistPopup.this.playlistInfo;
            }

            @Override
            public int getWidth() {
                // Rows are as wide as the panel rather than the screen.
                return contentPanel.width;
            }

            @Override
            public void onMenuOpened() {
                // Called just before a row menu opens; the matching onMenuClosed runs when that
                // menu is popped.
                showOverlay();
            }

            @Override
            public void onMenuClosed() {
                hideOverlay();
            }
        };
        listView.setAdapter(songAdapter);
        contentPanel.addView(listView, 0);

    }

    /**
     * Hook run right after the menu button closes the popup; the base version does nothing.
     */
    public void dismiss() {
        // override me
    }

}
