/*
 * Button view that paints one RippleItem and resizes it along with the view, drawing only within
 * the view's bounds. When clipped, it fills the item's path with its paint, then draws the
 * inherited children, the item, and finally the inherited ripple clipped to that path. Otherwise
 * it draws only the item.
 */
package playerx.videoultasmooth.comfortapps.Views.ripple;

import android.content.Context;
import android.graphics.Canvas;

public class RippleClipView extends IconButton{

    public RippleItem item;
    public boolean clipped = false;


    public RippleClipView(Context context, int width, int height) {
        super(context, width, height);
        this.setBackgroundColor(0);
    }

    @Override
	public void setSize(int w, int h) {
		super.setSize(w, h);
        if( item != null) {
            item.setSize(w, h);
        }
	}

	@Override
	protected void onDraw(Canvas canvas) {
        canvas.clipRect(0, 0, width, height);
		if (item != null){
            if( clipped ) {
                canvas.drawPath(item.path, item.paint);
                super.drawChildren(canvas);
                item.draw(canvas);
                super.clipRipple(canvas, item.path);
            } else
                item.draw(canvas);
        }
	}
}
