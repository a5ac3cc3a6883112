package playerx.videoultasmooth.comfortapps.Views.ripple;

import android.content.Context;
import android.widget.EditText;

/**
 * A text field without the platform background: the screens draw their own bar behind it.
 */
public class SearchField extends EditText {

    public SearchField(Context context) {
        super(context);
        setBackgroundResource(0);
    }
}
