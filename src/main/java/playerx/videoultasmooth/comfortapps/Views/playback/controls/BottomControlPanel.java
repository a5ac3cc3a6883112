/*
 * Builds a bottom control area with a background of height h minus dp(60), a dp(60) strip holding
 * a carousel beneath it, and a mode panel over the upper part. The carousel reports each index it
 * resolves through indexAt, which is overridden here to call setMode. setMode then swaps the
 * current panel for a PlainPanel (index 0) or an ExpandedPanel (any other index).
 */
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
	int selectedIndex = 0;
	RoundedRect stripBackground;
	RippleLayout modeView;

	public BottomControlPanel(Context context, int w, int h) {
		super(context, w, h);
		this.setBackgroundColor(Color.TRANSPARENT);
		
		// panelBackground is static, so each new panel replaces it, and setMode sizes its panels
		// from whichever instance was built last.
		panelBackground = new RoundedRect(w, this.height - Ui.renderer.dp(60), 0, 0, Ui.renderer.dp(13), Ui.renderer.dp(13), 0, 0);
		panelBackground.setColor(ScreenBackground.fillColor);
		addChild(panelBackground);

		stripBackground = new RoundedRect(w, Ui.renderer.dp(60), 0, this.height
				- Ui.renderer.dp(60), 0, 0, Ui.renderer.dp(13),
				Ui.renderer.dp(13));
		stripBackground.setColor(OverlayIcon.fillColor);
		addChild(stripBackground);

		// switch the panel below whenever the carousel settles on another item
		CarouselView carousel = new CarouselView(context, w, Ui.renderer.dp(60)) {
			@Override
			int indexAt(float pos) {
				int index = super.indexAt(pos);
				setMode(index);
				return index;
			}
		};
        // Clears the colour CarouselView sets on itself, so stripBackground shows behind the
        // items.
        carousel.setBackgroundResource(0);
		// Pins the carousel to the bottom edge, below the panel background.
		carousel.setY(h - carousel.height);
		this.addView(carousel);
 
		// Mode panels take the panel background's height, which is h minus dp(60), the height of
		// the carousel strip.
		modeView = new PlainPanel(context, w, (int) panelBackground.height);
		this.addView(modeView);
	}

	void setMode(int index) {
		// A repeated index keeps the current panel; selectedIndex starts at 0 to match the
		// PlainPanel added in the constructor.
		if (selectedIndex == index)
			return;
		if (modeView != null)
			this.removeView(modeView);
		selectedIndex = index;
		modeView = index == 0 ? new PlainPanel(getContext(), width,
				(int) panelBackground.height) : new ExpandedPanel(getContext(), width, (int) panelBackground.height);
		this.addView(modeView);
	}

	public static RoundedRect panelBackground;
}
