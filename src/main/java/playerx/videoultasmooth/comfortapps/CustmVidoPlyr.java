package playerx.videoultasmooth.comfortapps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Always measures to the last size given to setVideoSize (800x300 until then) and ignores the
 * parent's measure specs.
 */
public class CustmVidoPlyr extends VideoView {
    int height = 300;
    int width = 800;

    public CustmVidoPlyr(Context context) {
        super(context);
    }

    public CustmVidoPlyr(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setVideoSize(int i, int i2) {
        this.width = i;
        this.height = i2;
        // Fixes the surface buffer to the same size the view will measure to. requestLayout makes
        // onMeasure run again with the new values.
        getHolder().setFixedSize(i, i2);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int i, int i2) {
        setMeasuredDimension(width, height);
    }
}
