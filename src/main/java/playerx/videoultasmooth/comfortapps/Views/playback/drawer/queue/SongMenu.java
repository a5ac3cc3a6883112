/*
 * The constructor builds a centred panel with a close icon, the song's title and artist, and three
 * action rows, then fades the whole view in over 200 ms. Each action row sends its name to
 * onAction. The base onAction handles ADD NEXT and SHARE and has no branch for PLAY, so an opener
 * that wants PLAY overrides onAction. Every close goes through Ui.taskQueue.processNext.
 */
package playerx.videoultasmooth.comfortapps.Views.playback.drawer.queue;

import android.animation.ObjectAnimator;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.actions.ShareAction;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.filled.ListIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.PlayIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.ScreenBackground;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.dialogs.MenuDialog.RoundedPanel;
import playerx.videoultasmooth.comfortapps.Views.ripple.AnimationConfig;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

/**
 * The menu of one queue row {title, _ID, duration, artist}: PLAY, ADD NEXT and SHARE over a dimmed
 * backdrop. A tap on the backdrop or the close icon pops the task queue, which closes it. PLAY is
 * left to the opener, which knows the row's place in the queue.
 */
public class SongMenu extends RippleLayout {
    /**
     * Only elements 0 (title), 1 (_ID) and 3 (artist) are read here.
     */
    String[] row;
    RoundedPanel panel;

    public SongMenu(Context context, int width, int height, String[] row) {
        super(context, width, height);
        setBackgroundColor(0x99000000);
        this.row = row;

        // The 220dp height holds the 60dp header and three 50dp rows (210dp), with 10dp left over.
        panel = new RoundedPanel(context, width - Ui.renderer.dp(40), Ui.renderer.dp(220), ScreenBackground.fillColor);
        panel.centerAt(width, height);
        addView(panel);
        // The returned icon is kept so that its width can limit the title.
        RippleClipView closeIcon = panel.addCloseIcon();

        TextLabel title = TextItem.create(context, row[0], Ui.renderer.dp(16));
        title.label.setColor(0x99ffffff);
        title.setX(Ui.renderer.dp(15));
        title.setY(Ui.renderer.dp(8));
        // For example, with a 600 px panel, a 90 px icon and dp(15) at 30 px, a wider title is cut
        // to 480 px, so it ends at 510 px, where the icon starts.
        if (title.width > panel.width - closeIcon.width - Ui.renderer.dp(15))
            title.setSize(panel.width - closeIcon.width - Ui.renderer.dp(15), title.height);
        panel.addView(title);

        // String.valueOf turns a null artist into the text "null" instead of throwing.
        TextLabel artist = TextItem.create(context, String.valueOf(row[3]), Ui.renderer.dp(12));
        artist.label.setColor(0x66ffffff);
        artist.setX(Ui.renderer.dp(15));
        artist.setY(title.getY() + title.height + Ui.renderer.dp(4));
        panel.addView(artist);

        int iconSize = Ui.renderer.dp(30);
        // A 30dp icon placed at y = dp(10) in a 50dp row leaves 10dp above and below it.
        addAction("PLAY", new PlayIcon(iconSize, iconSize, Ui.renderer.dp(15), Ui.renderer.dp(10)), 0);
        addAction("ADD NEXT", new ListIcon(iconSize, iconSize, Ui.renderer.dp(15), Ui.renderer.dp(10)), 1);
        addAction("SHARE", new ShareAction(iconSize, iconSize, Ui.renderer.dp(15), Ui.renderer.dp(10)), 2);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Ui.taskQueue.processNext();
            }
        });

        setAlpha(0);
        // The "Alpha" property is animated through setAlpha, from 0 up to 1.
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "Alpha", 1);
        fade.setInterpolator(AnimationConfig.interpolator);
        fade.setDuration(200).start();
    }

    void addAction(final String name, RippleItem icon, int index) {
        IconButton action = new IconButton(getContext(), panel.width, Ui.renderer.dp(50));
        action.setBackgroundColor(0);
        // The rows start at 60dp, 110dp and 160dp, so the last one ends at 210dp, inside the
        // panel.
        action.setY(Ui.renderer.dp(60) + index * Ui.renderer.dp(50));
        action.configureRipple(true, 0.3f);
        action.setRippleDown(false);
        action.addChild(icon);

        TextLabel label = TextItem.create(getContext(), name, Ui.renderer.dp(14));
        label.label.setColor(0x99ffffff);
        // A label that is not clickable lets taps through to the row, which handles them.
        label.setClickable(false);
        label.setX(Ui.renderer.dp(60));
        // Centres the label vertically in the 50dp row.
        label.setY((Ui.renderer.dp(50) - label.height) / 2);
        action.addView(label);

        action.setRippleListener(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                // name is captured per row, so each row sends its own action.
                onAction(name);
            }
        });
        panel.addView(action);
    }

    /**
     * ADD NEXT queues the song again right after the one playing; SHARE offers its file to other
     * apps. Both close the menu.
     */
    public void onAction(String action) {
        if (action.equals("ADD NEXT")) {
            // row[1] must be a decimal id; anything else throws NumberFormatException here.
            Ui.activity.musicService.queue.addNext(new int[]{Integer.parseInt(row[1])});
            Ui.taskQueue.processNext();
        } else if (action.equals("SHARE")) {
            // The menu closes first, so it also closes when no file is found and no chooser
            // appears.
            Ui.taskQueue.processNext();
            String path = getFilePath(row[1]);
            // The path is used only to check that the file exists; a null path or a missing file
            // shares nothing.
            if (path != null && new File(path).exists()) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("audio/*");
                // The stream is a content URI built from the _ID, not the file path.
                share.putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(row[1])));
                // This lets the app chosen from the chooser read that content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Ui.activity.startActivity(Intent.createChooser(share, "Share File"));
            }
        }
    }

    String getFilePath(String songId) {
        // Looks up the DATA column of the row whose _ID matches, passing the id as a selection
        // argument.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, MediaStore.Audio.Media._ID + "=?",
                new String[]{songId}, null);
        // A null cursor counts as no path.
        if (cursor == null)
            return null;
        // Only the first match is read; an empty result gives null.
        String path = cursor.moveToNext() ? cursor.getString(0) : null;
        cursor.close();
        return path;
    }
}
