/*
 * VideoView that always measures to its own width and height fields, 800 by 300 pixels until
 * setVideoSize changes them, and ignores the size its parent offers.
 */
package playerx.videoultasmooth.comfortapps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustmVidoPlyr extends VideoView {
    int height = 300;
    int width = 800;

    public CustmVidoPlyr(Context context) {
        super(context);
    }

    public CustmVidoPlyr(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Fixes the surface buffer to the same size; requestLayout makes onMeasure run again with
        // the new values.
        getHolder().setFixedSize(width, height);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so layout sizes such as match_parent have no effect.
        setMeasuredDimension(width, height);
    }
}
