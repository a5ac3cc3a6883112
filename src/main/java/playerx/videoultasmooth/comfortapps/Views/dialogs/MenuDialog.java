package playerx.videoultasmooth.comfortapps.Views.dialogs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.ArtistsTabIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.actions.ShareAction;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.CloseIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.MenuIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.filled.ListIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.NoteIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.PlayIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.ScreenBackground;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.library.dialogs.playlists.PlaylistPickerAdapter;
import playerx.videoultasmooth.comfortapps.Views.playback.controls.ActionButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.AnimationConfig;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

/**
 * The menu of a song row over a dimmed backdrop: the playlists to add to (the queue now playing
 * is "-1"), then PLAY ALL, ADD NEXT, SHOW FILE and SHARE. The caller overrides the two hooks and
 * closes the menu through the task queue.
 */
public class MenuDialog extends RippleLayout {

    static final String[] OPTIONS = {"PLAY ALL", "ADD NEXT", "SHOW FILE", "SHARE"};

    RoundedPanel panel;

    public MenuDialog(Context context, int width, int height) {
        this(context, width, height, ArtistsTabIcon.create(context, true), "OPTIONS", OPTIONS);
    }

    /**
     * The same menu under another header glyph and heading, its four buttons named by options.
     */
    protected MenuDialog(Context context, int width, int height, RippleClipView glyph, String heading, String[] options) {
        super(context, width, height);
        setBackgroundColor(0x99000000);

        panel = new RoundedPanel(context, Ui.renderer.screenWidth - Ui.renderer.dp(40), Ui.renderer.dp(390), ScreenBackground.fillColor);
        panel.centerAt(width, height);
        addView(panel);
        panel.addHeader(glyph);

        TextLabel title = TextItem.create(context, heading, Ui.renderer.dp(16));
        title.alignTo(glyph);
        title.label.setColor(0x99FFFFFF);
        title.setX(glyph.width + Ui.renderer.dp(20));
        panel.addView(title);
        TextLabel subtitle = TextItem.create(context, "ADD TO PLAYLIST BY CLICK", Ui.renderer.dp(12));
        subtitle.label.setColor(0x66FFFFFF);
        subtitle.setX(glyph.width + Ui.renderer.dp(20));
        subtitle.setY(title.getY() + title.height + Ui.renderer.dp(10));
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
        listView.setAdapter(new PlaylistPickerAdapter(panel) {
            @Override
            public void onPlaylistClicked(String id) {
                onPlaylistSelected(id);
            }
        });
        panel.addView(listView);

        // Four buttons in one row under the list, dp(15) apart.
        int spacing = Ui.renderer.dp(15);
        int buttonWidth = (int) ((panel.width - Ui.renderer.dp(75)) / 4f);
        int iconSize = (int) (buttonWidth * 0.7f);
        RippleItem[] icons = {new PlayIcon(iconSize, iconSize, 0, 0), new ListIcon(iconSize, iconSize, 0, 0),
                new MenuIcon(iconSize, iconSize, 0, 0), new ShareAction(iconSize, iconSize, 0, 0)};
        for (int i = 0; i < options.length; i++) {
            final String option = options[i];
            ActionButton button = new ActionButton(context, buttonWidth, (int) (buttonWidth * 1.5f));
            button.setAction(option, icons[i]);
            button.setRippleListener(new RepeatableTask() {
                @Override
                public void execute(boolean fromQueue) {
                    onOptionSelected(option);
                }
            });
            button.setX(i * (buttonWidth + spacing) + spacing);
            button.setY(listView.getY() + panel.height - Ui.renderer.dp(190) + spacing);
            panel.addView(button);
        }

        setAlpha(0);
        AnimatorSet animator = new AnimatorSet();
        animator.setInterpolator(AnimationConfig.interpolator);
        animator.setDuration(200);
        animator.playTogether(ObjectAnimator.ofFloat(this, "Alpha", 1));
        animator.start();
    }

    /**
     * A playlist of the list was tapped; "-1" is the queue now playing.
     */
    public void onPlaylistSelected(String id) {
    }

    /**
     * One of PLAY ALL, ADD NEXT, SHOW FILE and SHARE was tapped.
     */
    public void onOptionSelected(String name) {
    }

    /**
     * A panel that paints its rounded background, roundClip, then clips its children to it.
     */
    public static class RoundedPanel extends RippleLayout {
        public RoundedRect roundClip;

        public RoundedPanel(Context context, int width, int height, int color) {
            super(context, width, height);
            setBackgroundColor(0);
            roundClip = new RoundedRect(width, height, 0, 0, Ui.renderer.dp(13));
            roundClip.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            roundClip.draw(canvas);
            canvas.clipPath(roundClip.path);
            super.onDraw(canvas);
        }

        /**
         * The glyph, 40dp square, at the top left and the close icon at the top right.
         */
        public void addHeader(RippleClipView glyph) {
            glyph.setSize(Ui.renderer.dp(40), Ui.renderer.dp(40));
            glyph.setX(Ui.renderer.dp(5));
            glyph.setY(Ui.renderer.dp(5));
            addView(glyph);
            addCloseIcon();
        }

        /**
         * The close icon at the top right: a tap pops the task queue, which closes the panel.
         */
        public RippleClipView addCloseIcon() {
            RippleClipView closeIcon = CloseIcon.createView(getContext(), true);
            closeIcon.configureRipple(true, 0.3f);
            closeIcon.setRippleListener(new RepeatableTask() {
                @Override
                public void execute(boolean fromQueue) {
                    Ui.taskQueue.processNext();
                }
            });
            closeIcon.setX(width - closeIcon.width);
            addView(closeIcon);
            return closeIcon;
        }
    }
}
