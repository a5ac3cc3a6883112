package playerx.videoultasmooth.comfortapps.Views.ripple;

import android.content.Context;

/**
 * A RippleLayout of a fixed size: the base of the icon views, text labels and carousel items.
 */
public class IconButton extends RippleLayout {

    public IconButton(Context context, int width, int height) {
        super(context, width, height);
    }

    /**
     * Centres this view on another one. Callers that only want the vertical centre set X
     * afterwards.
     */
    public void alignTo(RippleLayout view) {
        setX(view.getX() + (view.width - width) / 2);
        setY(view.getY() + (view.height - height) / 2);
    }
}
