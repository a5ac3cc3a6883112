package playerx.videoultasmooth.comfortapps.Views.ripple;

import android.content.Context;
import android.graphics.Canvas;

import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.TextItem;

/**
 * A view that shows one TextItem, sized to the text unless set otherwise, with an
 * optional rounded backdrop behind it. TextItem.create builds it.
 */
public class TextLabel extends RippleClipView {

    public TextItem label;
    public RoundedRect backdrop;
    public int minWidth = 0;

    public TextLabel(Context context, TextItem label) {
        super(context, (int) Math.ceil(label.width), (int) Math.ceil(label.height));
        this.label = label;
        item = label;
        label.setSize(width, height);
    }

    /**
     * The view is refitted to the new text, at least minWidth wide.
     */
    public void setText(String text) {
        label.setSize(0, 0);
        label.setText(text);
        setInsets(false, 0, 0);
        invalidate();
    }

    /**
     * Sizes the view to the text (at least minWidth wide) plus, when enabled, padX and padY; the
     * text stays centred.
     */
    public void setInsets(boolean enabled, float padX, float padY) {
        float w = Math.max(minWidth, (float) Math.ceil(label.textWidth));
        float h = (float) Math.ceil(label.textHeight);
        if (enabled) {
            w += padX;
            h += padY;
        }
        setSize((int) w, (int) h);
    }

    /**
     * A rounded rectangle of the view's current size drawn behind the text; set it after the
     * size.
     */
    public void setBackdrop(boolean visible, float radius, int color) {
        backdrop = new RoundedRect(width, height, 0, 0, radius);
        backdrop.setColor(color);
        backdrop.setVisible(visible);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backdrop != null)
            backdrop.draw(canvas);
        super.onDraw(canvas);
    }
}
