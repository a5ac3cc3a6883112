package playerx.videoultasmooth.comfortapps.Views.playback.controls;

import android.content.Context;
import android.graphics.Color;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.ScreenBackground;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.OverlayIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.playback.controls.modes.ExpandedPanel;
import playerx.videoultasmooth.comfortapps.Views.playback.controls.modes.PlainPanel;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

public class BottomControlPanel extends RippleLayout {
	/**
	 * Starts at 0 because the constructor builds the PlainPanel that matches index 0.
	 */
	int selectedIndex = 0;
	RoundedRect rightButton;
	RippleLayout modeView;

	public BottomControlPanel(Context c, int w, int h) {
		super(c, w, h);
		this.setBackgroundColor(Color.TRANSPARENT);
		
		leftButton = new RoundedRect(w, this.height - Ui.renderer.dp(60), 0, 0, Ui.renderer.dp(13), Ui.renderer.dp(13), 0, 0);
		leftButton.setColor(ScreenBackground.fillColor);
		addChild(leftButton);

		rightButton = new RoundedRect(w, Ui.renderer.dp(60), 0, this.height
				- Ui.renderer.dp(60), 0, 0, Ui.renderer.dp(13),
				Ui.renderer.dp(13));
		rightButton.setColor(OverlayIcon.fillColor);
		addChild(rightButton);

		// switch the panel below whenever the carousel settles on another item
		CarouselView carousel = new CarouselView(c, w, Ui.renderer.dp(60)) {
			@Override
			int indexAt(float pos) {
				int i = super.indexAt(pos);
				setMode(i);
				return i;
			}
		};
        carousel.setBackgroundResource(0);
		// Pins the carousel to the bottom edge, below the left button's area.
		carousel.setY(h - carousel.height);
		this.addView(carousel);
 
		// Mode panels take the left button's height, which is h minus dp(60), the height of the
		// carousel strip.
		modeView = new PlainPanel(c, w, (int) leftButton.height);
		this.addView(modeView);
	}

	void setMode(int pos) {
		// Same index returns early, so repeated calls during a scroll don't rebuild the panel.
		if (selectedIndex == pos)
			return;
		if (modeView != null)
			this.removeView(modeView);
		selectedIndex = pos;
		// Index 0 gives PlainPanel; every other index gives ExpandedPanel.
		modeView = pos == 0 ? new PlainPanel(getContext(), width,
				(int) leftButton.height) : new ExpandedPanel(getContext(), width, (int) leftButton.height);
		this.addView(modeView);
	}

	/**
	 * Static, so each new panel overwrites it; setMode reads its height.
	 */
	public static RoundedRect leftButton;
}
