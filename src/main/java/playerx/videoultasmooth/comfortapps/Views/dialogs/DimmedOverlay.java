/*
 * A full-size overlay of 60% black that fades in over 200 ms and advances Ui.taskQueue via
 * processNext when tapped anywhere. The constructor stretches a ContentFactory view across the
 * overlay and makes it transparent and non-clickable, so touches reach the overlay's own listener.
 * It also rebuilds the static backdrop RoundedRect from the content's size before that stretch, so
 * each new overlay replaces the one every instance shares.
 */
package playerx.videoultasmooth.comfortapps.Views.dialogs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.player.ContentFactory;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.NoteIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

public class DimmedOverlay extends RippleLayout {

    /**
     * Static, so every constructed overlay overwrites it; it is sized from content before setSize
     * changes that view.
     */
    public static RoundedRect backdrop;
    AnimatorSet fadeAnimator;
    IconButton content;

    public DimmedOverlay(Context context, int width, int height) {
        super(context, width, height);
        // Alpha 153 of 255 gives about 60% black over whatever lies beneath.
        setBackgroundColor(Color.argb(153, 0, 0, 0));

        content = ContentFactory.create(getContext(), false);

        backdrop = new RoundedRect(
                content.width, content.height,
                0, 0,
                Ui.renderer.dp(13)
        );
        backdrop.setColor(NoteIcon.fillColor);

        content.setSize(width, height);
        content.setBackgroundColor(Color.TRANSPARENT);
        // A non-clickable child does not claim the tap, so it reaches the overlay's click listener
        // below.
        content.setClickable(false);
        addView(content);

        // Starts fully transparent so the animator below has a visible range to fade through.
        setAlpha(0);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Ui.taskQueue.processNext();
            }
        });

        fadeAnimator = new AnimatorSet();
        fadeAnimator.setInterpolator(Ui.renderer.interpolator);
        fadeAnimator.setDuration(200);

        // With a single target value, ObjectAnimator animates from the current alpha (0, set
        // above) to 1 through setAlpha.
        fadeAnimator.playTogether(
            ObjectAnimator.ofFloat(this, "Alpha", 1)
        );

        fadeAnimator.start();
    }

}
