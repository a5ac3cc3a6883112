package playerx.videoultasmooth.comfortapps.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

/**
 * One line of text drawn in a box (translateX, translateY, width, height) in Ui.renderer's
 * typeface. The text is centred vertically, and horizontally while it fits; a longer text starts
 * at the left edge and is cut at the right one, where a gradient can fade it out.
 */
public class TextItem extends RippleItem {

    public String text = "";
    public float textWidth, textHeight;

    int[] gradient;

    public TextItem(float width, float height, float x, float y, float textSize) {
        this.width = width;
        this.height = height;
        translateX = x;
        translateY = y;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTypeface(Ui.renderer.typeface);
    }

    /**
     * A label whose box fits the text.
     */
    public static TextItem create(String text, float textSize) {
        TextItem label = new TextItem(0, 0, 0, 0, textSize);
        label.setText(text);
        return label;
    }

    /**
     * A view that holds a label fitting the text.
     */
    public static TextLabel create(Context context, String text, float textSize) {
        return new TextLabel(context, create(text, textSize));
    }

    /**
     * The box grows to fit the text; it never shrinks, so a caller refitting a label sets its size
     * to 0 first.
     */
    public void setText(String text) {
        setText(text, false);
    }

    /**
     * With keepSize the box stays as it is, and a longer text is cut.
     */
    public void setText(String text, boolean keepSize) {
        this.text = text;
        textWidth = paint.measureText(text);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        textHeight = metrics.descent - metrics.ascent;

        if (!keepSize) {
            width = Math.max(width, textWidth);
            height = Math.max(height, textHeight);
            updateShader();
        }
        dirty = true;
    }

    public void setColor(int color) {
        gradient = null;
        paint.setShader(null);
        paint.setColor(color);
    }

    /**
     * The colours are spread evenly across the box width, e.g. {white, white, clear} fades out
     * over the right half.
     */
    public void setGradient(int[] colors) {
        gradient = colors;
        // The paint's alpha scales the shader, so a colour set before must not dim it.
        paint.setAlpha(255);
        updateShader();
    }

    void updateShader() {
        if (gradient != null)
            paint.setShader(new LinearGradient(0, 0, width, 0, gradient, null, Shader.TileMode.CLAMP));
    }

    /**
     * Sets the box only; the text size stays.
     */
    @Override
    public void setSize(int w, int h) {
        width = w;
        height = h;
        updateShader();
        dirty = true;
    }

    /**
     * Centres the box vertically in a span starting at top.
     */
    public void centerVertically(float top, float spanHeight) {
        setTranslateY((int) (top + (spanHeight - height) / 2));
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float x = Math.max(0, (width - textWidth) / 2);
            float baseline = (height - textHeight) / 2 - metrics.ascent;

            canvas.save();
            canvas.translate(translateX, translateY);
            canvas.clipRect(0, 0, width, height);
            canvas.drawText(text, x, baseline, paint);
            canvas.restore();
        }
    }
}
