package playerx.videoultasmooth.comfortapps.Views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

/**
 * The music player's root view: the player (PlayerControls) with the panels opened over it.
 * The views reach it as DialogHost.PanelManager.
 */
public class DialogHost extends RippleLayout {
    public static DialogHost PanelManager;

    public PlayerControls PlayerControls;

    boolean touchable = true;

    public DialogHost(Context context) {
        super(context, Ui.renderer.screenWidth, Ui.renderer.screenHeight);
        PanelManager = this;
    }

    /**
     * Builds the player: tabs, now playing and the queue drawer.
     */
    public void initialize() {
        PlayerControls = new PlayerControls(getContext(), width, height);
        addView(PlayerControls);
    }

    /**
     * A click on a RippleLayout turns touches off while its action waits (false) and on again
     * when it has run (true), so a second tap cannot start the action twice.
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!touchable)
            return true;
        return super.dispatchTouchEvent(event);
    }

    /**
     * A panel over everything; it is removed by the task its opener queues.
     */
    public void addPanel(View panel) {
        addView(panel);
    }

    public void removePanel(View panel) {
        removeView(panel);
    }

    /**
     * A full-screen panel over the player, which the caller has just captured
     * (PlayerControls.onPanelOpened): the task queue's next pop removes it and shows the player
     * again.
     */
    public void addPanelOverPlayer(final View panel) {
        addPanel(panel);
        panel.setClickable(true);
        Ui.taskQueue.enqueue(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                removePanel(panel);
                PlayerControls.setVisibility(VISIBLE);
                PlayerControls.onPanelClosed();
                PlayerControls.animateTo(1f, true);
            }
        });
    }
}
