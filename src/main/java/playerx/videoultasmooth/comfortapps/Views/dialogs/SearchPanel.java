/*
 * A search bar row: a menu button at the left, an accept toggle at the right edge, and an 18sp
 * text field between them. Each text change passes the field's full contents to onQueryChanged,
 * and tapping the toggle calls onBackClick. Both hooks are empty here, so behaviour comes from
 * subclasses that override them.
 */
package playerx.videoultasmooth.comfortapps.Views.dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons2.CheckedToggleIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.controls.icons.MenuButtonFactory;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.SearchField;

public class SearchPanel extends RippleLayout {

    public SearchPanel(Context context, int width, int height) {
        super(context, width, height);

        // Added without a click listener in this class.
        addView(MenuButtonFactory.create(getContext(), false));

        RippleClipView acceptButton = CheckedToggleIcon.create(getContext(), false);
        acceptButton.setRipple(true);
        acceptButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The accept toggle invokes the back hook, not a submit hook.
                SearchPanel.this.onBackClick();
            }
        });
        // Right-aligns the toggle: its right edge meets the panel's width.
        acceptButton.setX(width - acceptButton.width);
        addView(acceptButton);

        final SearchField searchField = new SearchField(getContext());

        // A unit-less setTextSize is in scaled pixels, unlike InputDialog, which sets the paint
        // size in dp-derived pixels.
        searchField.setTextSize(18);
        // Width minus 100dp with X at 50dp leaves 50dp free on each side for the two buttons.
        searchField.setLayoutParams(
            new FrameLayout.LayoutParams(width - Ui.renderer.dp(100), Ui.renderer.dp(50))
        );
        searchField.setX(Ui.renderer.dp(50));
        searchField.setY(Ui.renderer.dp(14));

        addView(searchField);

        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(
                    CharSequence text, int start, int count, int after
            ) {

            }

            @Override
            public void onTextChanged(
                    CharSequence text, int start, int before, int count
            ) {
                // Passes the whole current text, not the changed range, so handlers can treat each
                // call as a fresh query.
                SearchPanel.this.onQueryChanged(searchField.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        searchField.setFocusableInTouchMode(true);
        searchField.requestFocus();
        searchField.setTextColor(0xffd35d69);

        searchField.getPaint().setTypeface(Ui.renderer.typeface);
    }

    /**
     * Override hook, called on every keystroke, including when the text becomes empty.
     */
    public void onQueryChanged(String query) {

    }

    public void onBackClick() {

    }

}
