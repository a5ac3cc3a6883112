/*
 * Holds one child, the seek bar, inset dp(15) on each side and centred vertically.
 */
package playerx.videoultasmooth.comfortapps.Views.playback.controls.modes;

import android.content.Context;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.playback.PlaybackSeekBar;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

/**
 * The plain mode of the bottom panel: the seek bar with play/pause on its thumb.
 */
public class PlainPanel extends RippleLayout {
    public PlaybackSeekBar seekBar;

    public PlainPanel(Context context, int width, int height) {
        super(context, width, height);
        setBackgroundColor(0);

        // The width loses dp(30), which is dp(15) on each side, matching the x below.
        seekBar = new PlaybackSeekBar(context, width - Ui.renderer.dp(30), Ui.renderer.dp(40));
        seekBar.setX(Ui.renderer.dp(15));
        seekBar.setY((height - seekBar.height) / 2);
        // Turns on the mode in which the thumb serves as the play/pause button.
        seekBar.setButtonMode(true);
        addView(seekBar);
    }
}
