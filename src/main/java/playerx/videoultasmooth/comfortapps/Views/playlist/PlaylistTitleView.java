/*
 * Draws a back badge and a fixed title label together in one button-like view. The label is offset
 * dp(35) to the right and the badge is centered vertically. The constructor widens the view by the
 * label's width plus dp(10) so both fit. onDraw paints only these two items, badge first.
 */
package playerx.videoultasmooth.comfortapps.Views.playlist;

import android.content.Context;
import android.graphics.Canvas;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.common.IconBadge;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;

public class PlaylistTitleView extends IconButton {

    TextItem titleLabel;
    IconBadge backButton;

    public PlaylistTitleView(Context context, int width, int height) {
        super(context, width, height);

        titleLabel = new TextItem(0, height, 0, 0, Ui.renderer.dp(14));
        titleLabel.setText("PLAYLIST & LIBRERY");
        titleLabel.setTranslateX(Ui.renderer.dp(35));

        backButton = new IconBadge(Ui.renderer.dp(25), Ui.renderer.dp(26), 0, 0);
        backButton.setTranslateY((height - Ui.renderer.dp(26))/2);

        super.setSize((int) (width+titleLabel.width+Ui.renderer.dp(10)), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        backButton.draw(canvas);
        titleLabel.draw(canvas);
    }
}
