/*
 * Lists the music-flagged songs of one media-store genre as custom-drawn rows and sends taps, long
 * presses and the row menu to the shared playback queue. The constructor loads all rows up front
 * into songs, letterIndex and checked, which every later method reads by row position. getView
 * makes or rebinds SongItemView rows. Each row's listeners look up its current position, so a
 * recycled row acts on the song it now shows. Selection mode starts on the first long press, and
 * getSelectedSongIds then narrows playback and the queue actions to checked rows.
 */
package playerx.videoultasmooth.comfortapps.Views.playlists.genres.songs;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.SquareIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.OutlineIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.VerticalDotsIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.media.PlaylistManager;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.dialogs.MenuDialog;
import static playerx.videoultasmooth.comfortapps.Views.DialogHost.PanelManager;
import playerx.videoultasmooth.comfortapps.Views.ripple.FirstLetter;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

public class GenreSongAdapter extends BaseAdapter {

    /**
     * Each row is {title, audio id, file path, section letter}; the letter is empty except on the
     * first row of each letter.
     */
    public ArrayList<String[]> songs = new ArrayList<String[]>();
    /**
     * Aliases of songs and letterIndex. A change made through either name shows through the
     * other.
     */
    public ArrayList<String[]> songRows = songs;
    /**
     * Maps an uppercase first letter to the index of the first row that starts with it.
     */
    public HashMap<String, Integer> letterIndex = new HashMap<String, Integer>();
    public HashMap<String, Integer> letterIndexCopy = letterIndex;

    /**
     * One flag per row, indexed like songs; allocated only after loading, so its length equals the
     * song count.
     */
    public boolean[] checked;

    /**
     * Not read or written by any method in this class.
     */
    boolean initialized = false;
    /**
     * Set only by enableSelectionMode; nothing in this class sets it back to false.
     */
    boolean selectionMode = false;

    /**
     * Queries the genre's members, keeping only rows where IS_MUSIC is 1, sorted by title without
     * regard to case, with the genre id from getGenreId() parsed as a long.
     */
    public GenreSongAdapter() {
        String[] selectionArgs = new String[]{"1"};
        Cursor genreCursor = Ui.activity.getBaseContext().getContentResolver().query(MediaStore.Audio.Genres.Members.getContentUri("external", Long.parseLong(getGenreId())), new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Genres.Members.AUDIO_ID, MediaStore.Audio.Media.DATA }, MediaStore.Audio.Media.IS_MUSIC + "=?", selectionArgs, MediaStore.Audio.Media.TITLE + " COLLATE NOCASE ASC");
        // The loop runs once per cursor row, so i is the row's index in songs. For titles "apple",
        // "Avocado", "banana" this gives letters A, "", B and letterIndex {A:0, B:2}.
        for (int i = 0; i < genreCursor.getCount(); i++) {
            genreCursor.moveToNext();
            String letter = FirstLetter.firstCharOf(genreCursor.getString(0)).toUpperCase();
            // An empty first letter, or one already seen, gets no section letter and no index
            // entry.
            if (letter.equals("") || letterIndex.containsKey(letter)) {
                songs.add(new String[]{genreCursor.getString(0), genreCursor.getString(1), genreCursor.getString(2), ""});
            } else {
                songs.add(new String[]{genreCursor.getString(0), genreCursor.getString(1), genreCursor.getString(2), letter});
                letterIndex.put(letter, i);
            }
        }
        genreCursor.close();
        // Sized after the loop so it holds one flag per loaded song.
        checked = new boolean[songs.size()];

    }

    /**
     * Hook whose result the constructor parses as a long to pick the genre; this version returns
     * an empty string.
     */
    public String getGenreId() {
        return "";
    }

    /**
     * Looks up a single audio row by _ID and returns its DATA column, which is the file path.
     */
    public String getFilePath(int id) {
        final String[] data = new String[]{MediaStore.Audio.Media.DATA};

        Cursor cursor = Ui.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, data, MediaStore.Audio.Media._ID + " = " + id, null, null);
        // Reads the first matching row; an id with no match leaves the cursor without a row to
        // read.
        cursor.moveToNext();
        String result = cursor.getString(0);
        cursor.close();
        return result;
    }

    /**
     * Hook for the genre name used in the queue title "GENRES : <name>".
     */
    public String getGenreName() {
        return "Error.";
    }

    /**
     * Hook for the info passed to a new GenreSongsPanel when SHOW FILE rebuilds the view.
     */
    public String[] getGenreInfo() {
        return null;
    }

    /**
     * Every row's width; subclasses can narrow it.
     */
    public int getItemWidth() {
        return Ui.renderer.screenWidth;
    }

    /**
     * Hooks called when a row menu opens and when its queued close task runs.
     */
    public void onMenuOpened() {

    }

    public void onMenuClosed() {

    }

    /**
     * Only ever turns selection on; long press and taps in selection mode call it.
     */
    public void enableSelectionMode() {
        selectionMode = true;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    /**
     * Rows are reached by position in songs, not through getItem or getItemId.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views are always SongItemView here, so the cast holds; setData rebinds one to
        // its new position.
        if (convertView == null) {
            return new SongItemView(parent.getContext(), position);
        } else {
            SongItemView row = (SongItemView) convertView;
            row.setData(position);
            return row;
        }
    }

    /**
     * One 44dp row: a background rectangle, a check overlay, an index number, a title and a menu
     * button, with a ripple clipped to the background.
     */
    public class SongItemView extends RippleLayout {

        public RoundedRect background;
        public RoundedRect checkIcon;
        TextItem indexLabel;
        TextItem titleLabel;

        /**
         * The row currently shown. Listeners read this field, not the constructor parameter, so
         * they follow setData rebinding.
         */
        int position;

        public SongItemView(final Context context, final int position) {
            super(context, getItemWidth(), Ui.renderer.dp(44));
            setLayoutParams(new AbsListView.LayoutParams(width, Ui.renderer.dp(44)));
            configureRipple(true, 0.3f);
            setRippleDown(false);
            this.position = position;

            // A long press toggles this row's check and always turns on selection mode, even when
            // the row ends unchecked.
            setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    if (checked[SongItemView.this.position]) {
                        checked[SongItemView.this.position] = false;
                        checkIcon.setVisible(false);

                    } else {
                        checked[SongItemView.this.position] = true;
                        checkIcon.setVisible(true);
                    }
                    invalidate();
                    GenreSongAdapter.this.enableSelectionMode();
                    return true;
                }

            });

            // Two dp shorter than the row, which leaves a gap between rows.
            background = new RoundedRect(width, height - Ui.renderer.dp(2), 0f, 0f, 0f);
            background.setColor(OutlineIcon.fillColor);
            addChild(background);

            // Inset 2dp on each side within the background; a translucent black layer shown only
            // on checked rows.
            checkIcon = new RoundedRect(width - Ui.renderer.dp(4), height - Ui.renderer.dp(6), Ui.renderer.dp(2), Ui.renderer.dp(2), 0f);
            checkIcon.setColor(0x99000000);
            checkIcon.setVisible(false);
            addChild(checkIcon);


            RippleClipView menuButton = VerticalDotsIcon.create(context, true);
            menuButton.configureRipple(true, 0.3f);
            menuButton.setRippleDown(false);
            // Pinned to the right edge of the row.
            menuButton.setX(width - menuButton.width);
            menuButton.setRippleListener(new RepeatableTask() {
                @Override
                public void execute(boolean fromQueue) {
                    onMenuOpened();
                    final MenuDialog menu = new MenuDialog(context, Ui.renderer.screenWidth, Ui.renderer.screenHeight) {
                        @Override
                        public void onPlaylistSelected(String dataId) {
                            // Advances the task queue before acting; the queued task added below
                            // removes this menu and calls onMenuClosed.
                            Ui.taskQueue.processNext();
                            int playlistId = Integer.parseInt(dataId);
                            // A playlist id of -1 adds nothing to a stored playlist.
                            if (playlistId != -1) {
                                PlaylistManager.addAudioToPlaylist(Ui.activity.getContentResolver(),
                                        playlistId,
                                        new int[]{Integer.parseInt(songs.get(SongItemView.this.position)[1])});
                            }
                            // The current playlist also gets the song in the running queue
                            if (playlistId == Ui.activity.musicService.queue.playlist.id) {
                                // Appended even when the id is -1, as long as it equals the
                                // current queue's playlist id.
                                Ui.activity.musicService.queue.append(
                                        new int[]{Integer.parseInt(songs.get(SongItemView.this.position)[1])}
                                );
                            }
                        }

                        @Override
                        public void onOptionSelected(String item) {
                            // PLAY ALL and ADD NEXT reach the processNext call at the end. SHOW
                            // FILE and SHARE call it themselves and then return, and any other
                            // option returns without calling it.
                            super.onOptionSelected(item);
                            if (item.equals("PLAY ALL")) {
                                // In selection mode only the checked songs play, from the first.
                                Ui.activity.musicService.queue.play(
                                        selectionMode ? 0 : SongItemView.this.position,
                                        GenreSongAdapter.this.getSelectedSongIds(), "GENRES : " + getGenreName());
                            } else if (item.equals("ADD NEXT")) {
                                // In selection mode every checked song is inserted next; otherwise
                                // only this row's song.
                                if (selectionMode) {
                                    Ui.activity.musicService.queue.addNext(GenreSongAdapter.this.getSelectedSongIds());
                                } else {
                                    Ui.activity.musicService.queue.addNext(new int[]{Integer.parseInt(songs.get(SongItemView.this.position)[1])});

                                }
                            } else if (item.equals("SHOW FILE")) {
                                // Two goBack calls here, one for the other branches. The pushed
                                // task reopens the genre's songs and then pushes its own task that
                                // removes it and restores the player controls.
                                Ui.taskQueue.processNext();
                                Ui.taskQueue.processNext();
                                // Nested tasks keep the order: the outer task restores the
                                // controls on tab 4 with a new genre panel, and the inner one
                                // later removes that panel and animates the controls back.
                                Ui.taskQueue.enqueue(new RepeatableTask() {
                                    @Override
                                    public void execute(boolean fromQueue) {
                                        PanelManager.PlayerControls.reset();
                                        PanelManager.PlayerControls.selectTab(4);
                                        PanelManager.PlayerControls.onPanelOpened();
                                        final GenreSongsPanel genrePanel = new GenreSongsPanel(context,
                                                Ui.renderer.screenWidth,
                                                Ui.renderer.screenHeight,
                                                getGenreInfo());
                                        PanelManager.addPanel(genrePanel);
                                        genrePanel.setClickable(true);
                                        Ui.taskQueue.enqueue(new RepeatableTask() {
                                            @Override
                                            public void execute(boolean fromQueue) {
                                                PanelManager.removePanel(genrePanel);
                                                PanelManager.PlayerControls.setVisibility(View.VISIBLE);
                                                PanelManager.PlayerControls.onPanelClosed();
                                                PanelManager.PlayerControls.animateTo(1f, true);
                                            }
                                        });
                                    }
                                });

                                // Looks up the path by this row's audio id after the tasks are
                                // queued, then shows it in the player controls.
                                String path = getFilePath(Integer.parseInt(songs.get(SongItemView.this.position)[1]));

                                PanelManager.PlayerControls.showFile(path);
                                return;
                            } else if (item.equals("SHARE")) {
                                Ui.taskQueue.processNext();
                                String path = getFilePath(Integer.parseInt(songs.get(SongItemView.this.position)[1]));
                                Intent share = new Intent("android.intent.action.SEND");
                                File file = new File(path);
                                // Shares nothing when the path has no file on disk; otherwise the
                                // stream is the audio content URI built from the row id, not the
                                // raw path, with read permission granted.
                                if (file.exists()) {

                                    share.setType("audio/*");
                                    share.putExtra("android.intent.extra.STREAM", ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(songs.get(SongItemView.this.position)[1])));
                                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    share.putExtra("android.intent.extra.SUBJECT", "Sharing File...");
                                    share.putExtra("android.intent.extra.TEXT", "Sharing File...");
                                    Ui.activity.startActivity(Intent.createChooser(share, "Share File"));
                                }
                                return;
                            } else {
                                return;
                            }
                            // Advances the queue once more, only for PLAY ALL and ADD NEXT.
                            Ui.taskQueue.processNext();
                        }
                    };

                    PanelManager.addPanel(menu);
                    menu.setClickable(true);
                    // Queued so a later processNext closes the menu panel and calls onMenuClosed.
                    Ui.taskQueue.enqueue(new RepeatableTask() {
                        @Override
                        public void execute(boolean fromQueue) {
                            PanelManager.removePanel(menu);
                            onMenuClosed();
                        }
                    });
                }
            });
            addView(menuButton);

            // Shows one-based numbers, so position 0 is "1.".
            indexLabel = TextItem.create(position + 1 + ".", Ui.renderer.sp(14));
            indexLabel.setTranslateX(Ui.renderer.dp(10));
            indexLabel.setColor(0x33ffffff);
            addChild(indexLabel);

            titleLabel = TextItem.create(songs.get(position)[0], Ui.renderer.sp(16));
            titleLabel.centerVertically(0f, height);
            // The title starts 5dp past the end of the index text. At a density where dp(x) is x,
            // an index 20 pixels wide at x=10 puts the title at x=35.
            titleLabel.setTranslateX((int) (indexLabel.textWidth + Ui.renderer.dp(5) + indexLabel.translateX));
            // The index takes the title's vertical position so both sit on one line.
            indexLabel.setTranslateY((int) titleLabel.translateY);
            // A title wider than the row minus 120dp is cut to the row minus 100dp and fades out
            // to transparent (0xffffff has zero alpha). Shorter titles get a flat color.
            if (width - Ui.renderer.dp(120) < titleLabel.textWidth) {
                titleLabel.setSize(width - Ui.renderer.dp(100), (int) titleLabel.textHeight);
                titleLabel.setGradient(new int[]{0x66ffffff, 0x66ffffff, 0xffffff});
            } else {
                titleLabel.setColor(0x66ffffff);
            }
            addChild(titleLabel);

            setBackgroundColor(SquareIcon.fillColor);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In selection mode a tap toggles the check instead of playing.
                    if (selectionMode) {
                        if (checked[SongItemView.this.position]) {
                            checked[SongItemView.this.position] = false;
                            checkIcon.setVisible(false);

                        } else {
                            checkIcon.setVisible(true);
                            checked[SongItemView.this.position] = true;
                        }
                        invalidate();
                        GenreSongAdapter.this.enableSelectionMode();
                    } else {
                        // Outside selection mode getSelectedSongIds returns every song, so
                        // playback starts at this row within the whole genre.
                        Ui.activity.musicService.queue.play(
                                SongItemView.this.position,
                                GenreSongAdapter.this.getSelectedSongIds(), "GENRES : " + getGenreName());
                    }
                }

            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Children are drawn first, then the ripple is scaled and clipped to the background's
            // rounded outline.
            super.drawChildren(canvas);

            super.scaleRipple(canvas);
            super.clipRipple(canvas, background.path);
        }


        public void setData(int position) {
            this.position = position;
            // Both labels are sized to zero before new text is set, then laid out again the same
            // way as in the constructor.
            indexLabel.setSize(0, 0);
            indexLabel.setText(position + 1 + ".");
            titleLabel.setSize(0, 0);
            titleLabel.setText(songs.get(position)[0]);
            titleLabel.centerVertically(0f, height);
            titleLabel.setTranslateX((int) (indexLabel.textWidth + Ui.renderer.dp(5) + indexLabel.translateX));
            indexLabel.setTranslateY((int) titleLabel.translateY);
            if ((width - Ui.renderer.dp(120)) < titleLabel.textWidth) {
                titleLabel.setSize(width - Ui.renderer.dp(100), (int) titleLabel.textHeight);
                titleLabel.setGradient(new int[]{0x66ffffff, 0x66ffffff, 0xffffff});
            } else {
                titleLabel.setColor(0x66ffffff);
            }
            // A recycled row may still show the previous row's check, so the overlay is set from
            // checked for the new position.
            if (checked[position]) {
                checkIcon.setVisible(true);
            } else {
                checkIcon.setVisible(false);
            }
            invalidate();
        }
    }

    // Ids of the checked songs in selection mode, otherwise of all songs
    public int[] getSelectedSongIds() {
        // In selection mode, one pass counts the checked rows and a second fills the array in list
        // order. With checked {true, false, true} this gives [id0, id2]. Otherwise every id is
        // copied, since checked has one entry per song.
        int index = 0;
        int[] ids = new int[songs.size()];
        if (selectionMode) {
            int size = 0;
            for (int i = 0; i < checked.length; i++) {
                if (checked[i]) {
                    size++;
                }
            }
            ids = new int[size];
            for (int j = 0; j < checked.length; j++) {
                if (checked[j]) {
                    ids[index] = Integer.parseInt(songs.get(j)[1]);
                    index++;
                }
            }
        } else {
            for (int i = 0; i < checked.length; i++) {
                ids[i] = Integer.parseInt(songs.get(i)[1]);
            }
        }
        return ids;
    }
}
