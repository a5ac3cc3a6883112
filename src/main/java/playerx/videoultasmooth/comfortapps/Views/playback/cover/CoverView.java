package playerx.videoultasmooth.comfortapps.Views.playback.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.RoundedSquareIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.BackgroundTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.media.AudioMediaHelper;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;

/**
 * One cover of the cover carousel: the album art of one queue entry in a rounded square, or the
 * plain square while there is none (no service yet, outside the queue, a song without art).
 */
public class CoverView extends IconButton {

    /**
     * The queue entry the carousel centres. During a swipe it runs one ahead of the player until
     * the new song is played, so the covers take their art from their own entries.
     */
    static int centerIndex;

    int index;
    Bitmap art;
    RoundedRect frame;
    BackgroundTask loadTask;

    /**
     * slot is the cover's place in the carousel (0 to 4); what it shows comes from showEntry.
     */
    public CoverView(Context context, int width, int height, int slot) {
        super(context, width, height);
        setBackgroundColor(0);

        frame = new RoundedRect(width, height, 0, 0, Ui.renderer.dp(13));
        frame.setColor(RoundedSquareIcon.fillColor);
    }

    public static void setCenterIndex(int index) {
        centerIndex = index;
    }

    /**
     * Shows the art of queue entry index. A load still running for an earlier entry is
     * cancelled, so it cannot overwrite this one.
     */
    public void showEntry(final int index) {
        this.index = index;
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        art = null;
        invalidate();

        if (Ui.activity.musicService == null)
            return;
        final int songId = Ui.activity.musicService.controller.getTrackId(
                index - Ui.activity.musicService.controller.queuePosition);
        if (songId == -1)
            return;

        loadTask = new BackgroundTask() {
            Bitmap bitmap;

            @Override
            public void prepare() {
                bitmap = AudioMediaHelper.getAlbumArt(getContext().getContentResolver(), songId);
            }

            @Override
            public void onFinished() {
                if (CoverView.this.index != index)
                    return;
                art = bitmap;
                bitmap = null;
                invalidate();
            }

            @Override
            protected void onCancelled() {
                if (bitmap != null)
                    bitmap.recycle();
                bitmap = null;
            }
        };
        loadTask.execute();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        frame.draw(canvas);
        if (art != null) {
            canvas.save();
            canvas.clipPath(frame.path);
            canvas.drawBitmap(art, new Rect(0, 0, art.getWidth(), art.getHeight()),
                    new RectF(0, 0, width, height), null);
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
