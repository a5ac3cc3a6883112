package playerx.videoultasmooth.comfortapps.Views;

import android.content.Context;
import android.view.View;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

/**
 * The music player's root view: holds the player and shows panels over everything.
 */
public class DialogHost extends RippleLayout {
    public static DialogHost PanelManager;

    boolean touchBlocked = true;

    public DialogHost(Context context) {
        super(context, Ui.renderer.screenWidth, Ui.renderer.screenHeight);
        PanelManager = this;
    }

    public void initialize() {
    }

    public void setTouchBlock(boolean block) {
        touchBlocked = block;
    }

    public void addPanel(View panel) {
        addView(panel);
    }

    public void removePanel(View panel) {
        removeView(panel);
    }
}
