/*
 * Draws a 70-by-70 scaled-unit square: a rounded rectangle with 13-unit corners, and a 40-unit
 * letter over it. setChar replaces the letter and asks for a redraw.
 */
package playerx.videoultasmooth.comfortapps.Views.playlists.index;

import android.content.Context;
import android.graphics.Canvas;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.StackedIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;

/**
 * The large letter shown beside the fast-scroll strip while it is dragged: a rounded square in
 * the badge colour with the letter centred.
 */
public class LetterPopup extends IconButton {

    RoundedRect background;
    TextItem letter;

    public LetterPopup(Context context) {
        super(context, Ui.renderer.dp(70), Ui.renderer.dp(70));
        // The view's own background is transparent, so the area outside the rounded corners stays
        // see-through.
        setBackgroundColor(0);

        background = new RoundedRect(width, height, 0, 0, Ui.renderer.dp(13));
        background.setColor(StackedIcon.quaternaryColor);
        letter = new TextItem(width, height, 0, 0, Ui.renderer.dp(40));
    }

    public void setChar(String ch) {
        letter.setText(ch, true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is drawn before the letter so the letter sits on top.
        background.draw(canvas);
        letter.draw(canvas);
    }
}
