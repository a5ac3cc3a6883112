package playerx.videoultasmooth.comfortapps.Views.playlists.index;

import android.content.Context;
import android.graphics.Canvas;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.StackedIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;

/**
 * The letter that floats over the list's side column: the rows' letter badge (StackedIcon, 30 by
 * 60 dp) with the letter centred in its top square.
 */
public class LetterBubble extends IconButton {

    StackedIcon badge;
    TextItem letter;

    public LetterBubble(Context context) {
        super(context, Ui.renderer.dp((int) StackedIcon.baseWidth), Ui.renderer.dp((int) StackedIcon.baseHeight));
        setBackgroundColor(0);
        setClickable(false);

        badge = StackedIcon.createDefault();
        letter = new TextItem(width, width, 0, 0, Ui.renderer.dp(18));
        letter.setColor(0x88FFFFFF);
    }

    public void setChar(String ch) {
        letter.setText(ch, true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        badge.draw(canvas);
        letter.draw(canvas);
    }
}
