package playerx.videoultasmooth.comfortapps.Views.dialogs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.CloseButton;
import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.actions.ShareAction;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.CloseIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.MenuIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.filled.ListIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.NoteIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.PlayIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.ScreenBackground;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.AnchoredView;
import playerx.videoultasmooth.comfortapps.Views.LabelFactory;
import playerx.videoultasmooth.comfortapps.Views.library.dialogs.playlists.SongListAdapter;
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

    RippleLayout panel;
    AnchoredView roundedClip;

    public MenuDialog(Context context, int width, int height) {
        super(context, width, height);
        setBackgroundColor(0x99000000);

        panel = new RippleLayout(context, Ui.renderer.screenWidth - Ui.renderer.dp(40), Ui.renderer.dp(390)) {
            @Override
            protected void onDraw(Canvas canvas) {
                roundedClip.draw(canvas);
                canvas.clipPath(roundedClip.path);
                super.onDraw(canvas);
            }
        };
        roundedClip = new AnchoredView(panel.width, panel.height, 0, 0, Ui.renderer.dp(13));
        roundedClip.setColor(ScreenBackground.fillColor);
        panel.centerAt(width, height);
        panel.setBackgroundColor(0);
        addView(panel);

        RippleClipView closeButton = CloseButton.create(context, true);
        closeButton.setSize(Ui.renderer.dp(40), Ui.renderer.dp(40));
        closeButton.setX(Ui.renderer.dp(5));
        closeButton.setY(Ui.renderer.dp(5));
        panel.addView(closeButton);
        RippleClipView closeIcon = CloseIcon.createView(context, true);
        closeIcon.configureRipple(true, 0.3f);
        closeIcon.setRippleListener(new RepeatableTask() {
            @Override
            public void execute(boolean repeatFinish) {
                Ui.taskQueue.processNext();
            }
        });
        closeIcon.setX(panel.width - closeIcon.width);
        panel.addView(closeIcon);

        TextLabel title = LabelFactory.create(context, "OPTIONS", Ui.renderer.dp(16));
        title.alignTo(closeButton);
        title.label.setColor(0x99FFFFFF);
        title.setX(closeButton.width + Ui.renderer.dp(20));
        panel.addView(title);
        TextLabel subtitle = LabelFactory.create(context, "ADD TO PLAYLIST BY CLICK", Ui.renderer.dp(12));
        subtitle.label.setColor(0x66FFFFFF);
        subtitle.setX(closeButton.width + Ui.renderer.dp(20));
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
        listView.setAdapter(new SongListAdapter(panel) {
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
        for (int i = 0; i < OPTIONS.length; i++) {
            final String option = OPTIONS[i];
            ActionButton button = new ActionButton(context, buttonWidth, (int) (buttonWidth * 1.5f));
            button.setAction(option, icons[i]);
            button.setRippleListener(new RepeatableTask() {
                @Override
                public void execute(boolean repeatFinish) {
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
}
