package playerx.videoultasmooth.comfortapps.Views.playback.controls;

import android.content.Context;
import android.graphics.Canvas;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.TileIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

/**
 * A menu button: its icon centred in a rounded square as wide as the button, its name under it.
 * The click goes to the RepeatableTask given to setRippleListener.
 */
public class ActionButton extends IconButton {

    public static class Action {
        public String name;
        public RippleItem icon;
    }

    public Action action;
    RoundedRect background;
    TextItem nameLabel;

    public ActionButton(Context context, int width, int height) {
        super(context, width, height);
        setBackgroundColor(0);
        configureRipple(true, 0.3f);
        setRippleDown(false);
        background = new RoundedRect(width, width, 0, 0, Ui.renderer.dp(10));
        background.setColor(TileIcon.fillColor);
    }

    public void setAction(String name, RippleItem icon) {
        action = new Action();
        action.name = name;
        action.icon = icon;
        nameLabel = TextItem.create(name, Ui.renderer.dp(10));
        nameLabel.setColor(0x99FFFFFF);
        nameLabel.setTranslateX((int) ((width - nameLabel.width) / 2));
        nameLabel.centerVertically(width, height - width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        background.draw(canvas);
        if (action != null) {
            // The icon was built at (0, 0): it is moved into the middle of the square here.
            canvas.save();
            canvas.translate((width - action.icon.width) / 2, (width - action.icon.height) / 2);
            action.icon.draw(canvas);
            canvas.restore();
            nameLabel.draw(canvas);
        }
        super.scaleRipple(canvas);
        super.clipRipple(canvas, background.path);
    }
}
