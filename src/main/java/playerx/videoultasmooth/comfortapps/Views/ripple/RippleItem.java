/*
 * Holds the size, position, scale, paint, path and visibility of a shape that the ripple views
 * draw. setSize, setTranslateX and setTranslateY each reset the matrix to just their latest change
 * and mark the item dirty, while setTransform appends to the matrix. draw paints nothing in this
 * class, so toBitmap gives a blank bitmap unless draw is overridden.
 */
package playerx.videoultasmooth.comfortapps.Views.ripple;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class RippleItem {
    public float width,height;
    public float translateX, translateY;
    public float scaleX, scaleY;
    public Paint paint;
    public boolean dirty = false;

    public boolean visible = true;

    public Matrix matrix;
    public void setTransform(float xScale, float yScale, float x, float y){
        scaleX = xScale;
        scaleY = yScale;
        translateX = x;
        translateY = y;
        matrix.postScale(xScale,yScale);
        matrix.postTranslate(x,y);
    }

    public void centerAt(float x, float y){
        // x and y are the span to center within: x 100 with width 40 gives translateX 30,
        // truncated to int.
        setTranslateX((int)((x-width)/2));
        setTranslateY((int)((y-height)/2));
    }

    public void setSize(int w, int h){
        // The scale is the ratio to the previous size, taken about the item's corner so it stays
        // in place. A width or height still 0 has no size to scale from, so it keeps scale 1.
        scaleX = width == 0 ? 1 : w / width;
        scaleY = height == 0 ? 1 : h / height;

        width = w;
        height = h;
        matrix.reset();
        matrix.postScale(scaleX, scaleY, translateX, translateY);
        dirty = true;
    }

    public void setTranslateX(int x){
        matrix.reset();
        // The matrix then holds only the shift from the old position to the new one, so moving
        // from 10 to 30 leaves 20.
        matrix.postTranslate(x-translateX,0);
        translateX=x;
        dirty = true;
    }

    public void setTranslateY(int y){
        matrix.reset();
        matrix.postTranslate(0, y-translateY);
        translateY=y;
        dirty = true;
    }

    public void draw(Canvas canvas) {

    }

    public RippleItem() {
        matrix = new Matrix();
    }

    public void centerOn(RippleItem item) {
        // Aligns the two centers: the other item's translateX 10 and width 100, with this width
        // 40, give 10 + 30 = 40.
        setTranslateX((int)(item.translateX + (item.width - width) / 2));
        setTranslateY((int)(item.translateY + (item.height - height) / 2));
    }

    public void setVisible(boolean visible){
        this.visible = visible;
    }

    public Path path;

    public Bitmap toBitmap() {
        Bitmap bitmap = Bitmap.createBitmap((int)width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }
}
