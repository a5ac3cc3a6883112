/*
 * Lays out three children in one row, each centred vertically: previous at the left edge, next at
 * the right edge, and the seek bar filling the width between them. Taps on the two buttons go
 * straight to the music service controller, with no state kept in the panel.
 */
package playerx.videoultasmooth.comfortapps.Views.playback.controls.modes;

import android.content.Context;
import android.view.View;

import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.PreviousButton;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.player.NextButton;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.playback.PlaybackSeekBar;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

/**
 * The expanded mode of the bottom panel: previous and next around a seek bar that shows the
 * time on its thumb.
 */
public class ExpandedPanel extends RippleLayout {
    public PlaybackSeekBar seekBar;
    public RippleClipView prevButton, nextButton;

    public ExpandedPanel(Context context, int width, int height) {
        super(context, width, height);
        setBackgroundColor(0);

        prevButton = PreviousButton.create(context, true);
        prevButton.configureRipple(true, 0.3f);
        // Centres the button vertically; the same step is used for next and the seek bar.
        prevButton.setY((height - prevButton.height) / 2);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ui.activity.musicService must be set by the time this is tapped; it is read
                // without a check.
                Ui.activity.musicService.controller.previous();
            }
        });
        addView(prevButton);

        nextButton = NextButton.create(context, true);
        nextButton.configureRipple(true, 0.3f);
        nextButton.setX(width - nextButton.width);
        nextButton.setY((height - nextButton.height) / 2);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ui.activity.musicService.controller.next();
            }
        });
        addView(nextButton);

        // For example, a 400 px panel with 48 px buttons gives a 304 px bar from x = 48 to 352,
        // where next begins.
        seekBar = new PlaybackSeekBar(context, width - prevButton.width - nextButton.width, Ui.renderer.dp(22));
        seekBar.setX(prevButton.width);
        seekBar.setY((height - seekBar.height) / 2);
        addView(seekBar);
    }
}
