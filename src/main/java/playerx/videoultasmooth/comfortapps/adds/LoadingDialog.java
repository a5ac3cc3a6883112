/*
 * Wraps a titleless Dialog whose only content is an ImageView of the given drawable; show and
 * dismiss pass straight through to it. Because setCancelable(false) stops back presses from
 * closing the dialog, the caller must call dismiss.
 */
package playerx.videoultasmooth.comfortapps.adds;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

/**
 * A plain dialog showing one drawable while an ad is about to be shown.
 */
public class LoadingDialog {
    private final Dialog dialog;

    public LoadingDialog(Context context, int drawableRes) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawableRes);
        dialog.setContentView(imageView);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
