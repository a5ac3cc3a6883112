/*
 * A modal text-entry dialog over a 40% black backdrop: a 170dp-tall panel holds close controls and
 * a label, while a rounded text field and an accept toggle sit on the dialog itself. Tapping the
 * backdrop or the close icon advances Ui.taskQueue. Enter and the toggle advance it only if
 * canSubmit accepts the current text. inputText mirrors the field on every edit. The fade-in's end
 * listener opens the soft keyboard, so the keyboard appears only after the dialog is fully
 * visible.
 */
package playerx.videoultasmooth.comfortapps.Views.dialogs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.buttons.common.CloseButtonFactory;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons2.CheckedToggleIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons2.CloseButtonIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.OutlineIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.AnimatorEndListener;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.SearchField;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

public class InputDialog extends RippleLayout {

    RippleLayout container;
    AnimatorSet fadeAnimator;
    RoundedRect fieldBackground;

    /**
     * Holds the field's full text after each change; it stays null until the first edit.
     */
    String inputText;

    public InputDialog(Context context, int width, int height, String label) {
        super(context, width, height);

        // Alpha 102 of 255 gives about 40% black behind the panel.
        setBackgroundColor(Color.argb(102, 0, 0, 0));

        container = new RippleLayout(
                context, Ui.renderer.screenWidth, Ui.renderer.dp(170)
        );

        container.setBackgroundColor(OutlineIcon.fillColor);
        addView(container);

        setAlpha(0);

        RippleClipView closeIcon = CloseButtonIcon.create(getContext(),true);
        // Centres the icon in the top 40dp strip; for example, a 24dp-wide icon gets Y = 8dp.
        closeIcon.setY(
            (Ui.renderer.dp(40) - closeIcon.width) / 2
        );
        // Reuses the top inset as the right margin, so a 24dp icon at Y = 8dp ends 8dp from the
        // container's right edge.
        closeIcon.setX(
            container.width - (closeIcon.getY() + closeIcon.width)
        );
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Ui.taskQueue.processNext();
            }
        });
        container.addView(closeIcon);

        RippleClipView closeButton = CloseButtonFactory.create(getContext(), true);
        closeButton.setSize(Ui.renderer.dp(40), Ui.renderer.dp(40));
        // After being resized to exactly 40dp, this gives Y = (40 − 40) / 2 = 0, and X copies it,
        // so the button sits in the top-left corner.
        closeButton.setY((Ui.renderer.dp(40) - closeButton.width) / 2);
        closeButton.setX(closeButton.getY());
        container.addView(closeButton);

        TextLabel labelView = TextItem.create(getContext(), label, Ui.renderer.dp(14));
        // Gap, button width, 5dp and gap again: with the button at 0 and 40dp wide, the label
        // starts at 45dp.
        labelView.setX(
                closeButton.getY() + closeButton.width + Ui.renderer.dp(5) + closeButton.getY()
        );
        labelView.setY((Ui.renderer.dp(40) - labelView.height) / 2);
        container.addView(labelView);

        // Tapping the dimmed area outside the child views advances the queue, which acts as
        // cancel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Ui.taskQueue.processNext();
            }
        });

        fadeAnimator = new AnimatorSet();
        fadeAnimator.setInterpolator(Ui.renderer.interpolator);
        fadeAnimator.setDuration(200);

        fadeAnimator.playTogether(
                ObjectAnimator.ofFloat(this, "Alpha", 1)
        );

        // This view is never added; it is built only so its height, 18dp text like the field's,
        // can centre the field's text line.
        TextLabel lineHeightLabel = TextItem.create(getContext(), "DEMO", Ui.renderer.dp(18));

        final SearchField searchField = new SearchField(getContext()) {

            @Override
            protected void onDraw(Canvas canvas) {
                // Painting the rounded rect before super.onDraw puts it behind the text. The field
                // is read at draw time, so being assigned later in the constructor is enough.
                fieldBackground.draw(canvas);
                super.onDraw(canvas);
            }

        };

        // Equal left and top insets of (50dp − line height) / 2; for example, a 24dp line gives
        // 13dp each, centring it in the 50dp box.
        searchField.setPadding(
                (Ui.renderer.dp(50) - lineHeightLabel.height) / 2,
                (Ui.renderer.dp(50) - lineHeightLabel.height) / 2,
                0, 0
        );

        searchField.setSingleLine();

        // Screen width minus 100dp with X at 50dp leaves 50dp on each side; the box matches
        // fieldBackground's size.
        searchField.setLayoutParams(new FrameLayout.LayoutParams(
                Ui.renderer.screenWidth - Ui.renderer.dp(100), Ui.renderer.dp(50)
        ));

        searchField.setX(Ui.renderer.dp(50));
        searchField.setY(Ui.renderer.dp(50));

        fieldBackground = new RoundedRect(
                Ui.renderer.screenWidth - Ui.renderer.dp(100),
                Ui.renderer.dp(50),
                0, 0,
                Ui.renderer.dp(13)
        );
        // 0x33 alpha is about 20% black, a faint fill under the white text.
        fieldBackground.setColor(0x33000000);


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
                InputDialog.this.inputText = searchField.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {

                // Only Enter (or an action without a key event) with accepted text closes the dialog
                if (
                    (keyEvent != null
                    && KeyEvent.KEYCODE_ENTER != keyEvent.getKeyCode())
                    || !InputDialog.this.canSubmit(searchField.getText().toString())
                ) {
                    // Returning true reports the action as handled while the dialog stays open.
                    return true;
                }
                // Accepted input advances the queue. Returning false still lets the field apply
                // its default handling of the action.
                Ui.taskQueue.processNext();
                return false;
            }
        });

        searchField.setFocusableInTouchMode(true);
        searchField.requestFocus();
        searchField.setTextColor(Color.WHITE);

        searchField.getPaint().setTypeface(Ui.renderer.typeface);
        searchField.getPaint().setTextSize(Ui.renderer.dp(18));

        final RippleClipView toggleIcon = CheckedToggleIcon.create(getContext(), true);
        toggleIcon.configureRipple(true, 0.5f);

        toggleIcon.setSize(Ui.renderer.dp(80), Ui.renderer.dp(40));
        // Icon-sized, it sits 13dp above the bottom of the 170dp container, below the field.
        toggleIcon.setY(
            container.height - toggleIcon.height - Ui.renderer.dp(13)
        );

        addView(toggleIcon);

        // The keyboard is requested only once the fade has finished; SHOW_IMPLICIT marks it as not
        // explicitly asked for by the user.
        fadeAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ((InputMethodManager) Ui.activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE)
                ).showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        fadeAnimator.start();

        toggleIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate as the Enter key: unaccepted text leaves the dialog open.
                if (canSubmit(searchField.getText().toString())) {
                    Ui.taskQueue.processNext();
                }
            }
        });
    }

    /**
     * As written this always returns false, so neither Enter nor the toggle advances the queue
     * unless a subclass overrides it.
     */
    public boolean canSubmit(String text) {
        return false;
    }

}
