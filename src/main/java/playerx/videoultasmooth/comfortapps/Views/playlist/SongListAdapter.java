/*
 * Supplies ListView rows for one playlist. The constructor queries MediaStore once for the
 * playlist's music members in play_order and keeps title, audio id, duration and a first-letter
 * marker per row; it then sizes selected to match. getView reuses SongItemView rows through
 * setData. Each row toggles its entry in selected on long click, or on click once selectionMode is
 * on; otherwise a click plays from that row. The row's menu button opens a MenuDialog whose
 * options act on that row or on the selection via getSelectedSongIds. Subclasses supply the
 * playlist id, queue title, info array, width and the menu open and close callbacks.
 */
package playerx.videoultasmooth.comfortapps.Views.playlist;

import android.content.ContentResolver;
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
import playerx.videoultasmooth.comfortapps.MusicPlayer.media.PlaylistManager;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.dialogs.MenuDialog;
import static playerx.videoultasmooth.comfortapps.Views.DialogHost.PanelManager;
import playerx.videoultasmooth.comfortapps.Views.ripple.FirstLetter;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

/**
 * Adapter for the members of one playlist, read once from MediaStore when it is built. Subclasses
 * override getPlaylistId, getQueueTitle, getPlaylistInfo, getWidth and the two callbacks.
 */
public class SongListAdapter extends BaseAdapter {

    // rows of title, audio id, duration and section letter
    public ArrayList<String[]> songs = new ArrayList<String[]>();
    /**
     * Same list object as songs, so getCount and getSelectedSongIds see exactly the rows the
     * constructor added.
     */
    public ArrayList<String[]> songRows = songs;
    public HashMap<String, Integer> letterIndex = new HashMap<String, Integer>();
    /**
     * letterIndexCopy is the same map as letterIndex.
     */
    public HashMap<String, Integer> letterIndexCopy = letterIndex;
    boolean initFlag = false;

    // songs selected list
    public boolean[] selected;

    //selection mode
    boolean selectionMode = false;

    /**
     * One list row, dp(44) tall. position changes when setData rebinds a recycled row, so every
     * listener reads SongItemView.this.position at event time rather than the constructor
     * argument.
     */
    public class SongItemView extends RippleLayout {

        int position;

        public RoundedRect background;
        public RoundedRect checkView;

        TextItem indexLabel;
        TextItem titleLabel;

        public SongItemView(final Context context, int position) {
            // getWidth is the adapter's hook, so rows take the owner's width, which is the panel
            // width in PlaylistPopup.
            super(context, SongListAdapter.this.getWidth(), Ui.renderer.dp(44));
            setLayoutParams(new AbsListView.LayoutParams(width, Ui.renderer.dp(44)));

            configureRipple(true, 0.3f);
            setRippleDown(false);

            this.position = position;

            // Toggles this row in selected, shows or hides checkView to match and turns on
            // selectionMode; returning true consumes the long press, so no click follows it.
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (selected[SongItemView.this.position]) {
                        selected[SongItemView.this.position] = false;
                        checkView.setVisible(false);
                    } else {
                        selected[SongItemView.this.position] = true;
                        checkView.setVisible(true);
                    }

                    invalidate();

                    // No code in this class turns selectionMode off again, so after the first long
                    // click every click toggles selection instead of playing.
                    enableSelection();
                    return true;
                }
            });

            // dp(2) shorter than the row, leaving a gap between rows; its path also clips the
            // ripple in onDraw.
            background = new RoundedRect(width, height-Ui.renderer.dp(2), 0, 0, 0);
            background.setColor(OutlineIcon.fillColor);
            addChild(background);

            // Inset dp(2) from the left and top and smaller than the background; a translucent
            // black layer shown only while the row is selected.
            checkView = new RoundedRect(width-Ui.renderer.dp(4), height-Ui.renderer.dp(6), Ui.renderer.dp(2), Ui.renderer.dp(2), 0);
            checkView.setColor(0x99000000);
            checkView.setVisible(selected[position]);
            addChild(checkView);

            RippleClipView menuButton = VerticalDotsIcon.create(context, true);
            menuButton.configureRipple(true, 0.3f);
            menuButton.setRippleDown(false);
            menuButton.setX(width - menuButton.width);
            menuButton.setRippleListener(new RepeatableTask() {
                @Override
                public void execute(boolean fromQueue) {
                    // Lets the owner react before the menu opens. The task pushed below calls
                    // onMenuClosed when the menu is popped.
                    onMenuOpened();

                    final MenuDialog dialog = new MenuDialog(context, Ui.renderer.screenWidth, Ui.renderer.screenHeight) {
                        @Override
                        public void onPlaylistSelected(String id) {
                            // dismiss this
                            Ui.taskQueue.processNext();

                            // An id of -1 skips writing to a stored playlist; if the chosen id is
                            // the queue's current playlist, the song is also appended to the live
                            // queue.
                            int intId = Integer.parseInt(id);

                            if (intId != -1) {
                                PlaylistManager.addAudioToPlaylist(Ui.activity.getContentResolver(), intId, new int[]{Integer.parseInt(songs.get(SongItemView.this.position)[1])});
                            }

                            if (intId == Ui.activity.musicService.queue.playlist.id) {
                                Ui.activity.musicService.queue.append(new int[]{Integer.parseInt(songs.get(SongItemView.this.position)[1])});
                            }
                        }

                        @Override
                        public void onOptionSelected(String name) {
                            // The base handling runs first, then the choice is matched by its
                            // label text.
                            super.onOptionSelected(name);

                            if (name.equals("PLAY ALL")) {
                                // In selection mode this plays only the checked songs, otherwise
                                // every song of the playlist, starting at index 0 with
                                // getQueueTitle as the queue name.
                                Ui.activity.musicService.queue.play(0, getSelectedSongIds(), getQueueTitle());
                                Ui.taskQueue.processNext();
                            } else if (name.equals("ADD NEXT")) {
                                // In selection mode every checked song is queued next; otherwise
                                // only this row's song is.
                                if (selectionMode) {
                                    Ui.activity.musicService.queue.addNext(getSelectedSongIds());
                                } else {
                                    Ui.activity.musicService.queue.addNext(new int[]{Integer.parseInt(songs.get(SongItemView.this.position)[1])});
                                }
                                Ui.taskQueue.processNext();
                            } else if (name.equals("SHOW FILE")) {
                                //dismiss dialog
                                Ui.taskQueue.processNext();

                                // dismiss entire playlist popup
                                Ui.taskQueue.processNext();

                                // when run, reopen this playlist popup
                                Ui.taskQueue.enqueue(new RepeatableTask() {
                                    @Override
                                    public void execute(boolean fromQueue) {
                                        // Resets PlayerControls and selects tab 0, then builds a
                                        // fresh popup from getPlaylistInfo. It also queues that
                                        // popup's own close task, which removes it, makes
                                        // PlayerControls visible again and animates it back.
                                        PanelManager.PlayerControls.reset();
                                        PanelManager.PlayerControls.selectTab(0);
                                        PanelManager.PlayerControls.onPanelOpened();

                                        final PlaylistPopup popup = new PlaylistPopup(context, Ui.renderer.screenWidth, Ui.renderer.screenHeight, getPlaylistInfo());
                                        PanelManager.addPanel(popup);
                                        popup.setClickable(true);

                                        Ui.taskQueue.enqueue(new RepeatableTask() {
                                            @Override
                                            public void execute(boolean fromQueue) {
                                                PanelManager.removePanel(popup);
                                                PanelManager.PlayerControls.setVisibility(View.VISIBLE);
                                                PanelManager.PlayerControls.onPanelClosed();
                                                PanelManager.PlayerControls.animateTo(1f, true);
                                            }
                                        });
                                    }
                                });

                                // The path is looked up only after both closes and the reopen task
                                // are queued; showFile then receives it.
                                String filePath = getFilePath(Integer.parseInt(songs.get(SongItemView.this.position)[1]));
                                PanelManager.PlayerControls.showFile(filePath);
                            } else if (name.equals("SHARE")) {
                                //dismiss dialog
                                Ui.taskQueue.processNext();

                                // The existence check uses the disk path, but the stream sent is a
                                // content URI built from the audio id, with read permission
                                // granted to the receiving app; if the file is missing, nothing is
                                // shared.
                                String filePath = getFilePath(Integer.parseInt(songs.get(SongItemView.this.position)[1]));

                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                File file = new File(filePath);
                                if (file.exists()) {
                                    shareIntent.setType("audio/*");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(songs.get(SongItemView.this.position)[1])));
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Sharing File...");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT,"Sharing File...");
                                    Ui.activity.startActivity(Intent.createChooser(shareIntent, "Share File"));
                                }
                            }
                        }
                    };
                    // Clickable so touches on the dialog are consumed instead of reaching the list
                    // beneath.
                    PanelManager.addPanel(dialog);
                    dialog.setClickable(true);
                    // Ui.taskQueue.pop runs this task to close the menu, so every way out of the
                    // menu ends in onMenuClosed.
                    Ui.taskQueue.enqueue(new RepeatableTask() {
                        @Override
                        public void execute(boolean fromQueue) {
                            PanelManager.removePanel(dialog);

                            onMenuClosed();
                        }
                    });

                }
            });
            addView(menuButton);

            indexLabel = TextItem.create((position+1)+".", Ui.renderer.sp(14));
            indexLabel.setTranslateX(Ui.renderer.dp(10));
            indexLabel.setColor(0x33FFFFFF);
            addChild(indexLabel);

            titleLabel = TextItem.create(songs.get(position)[0], Ui.renderer.sp(16));
            titleLabel.centerVertically(0f, height);
            titleLabel.setTranslateX((int) (indexLabel.width + Ui.renderer.dp(5) + indexLabel.translateX));
            indexLabel.setTranslateY((int) titleLabel.translateY);
            if (width - Ui.renderer.dp(120) < titleLabel.width) {
                titleLabel.setSize(width-Ui.renderer.dp(100), (int) titleLabel.height);
                titleLabel.setGradient(new int[]{0x66FFFFFF, 0x66FFFFFF, 0x00FFFFFF});
            } else {
                titleLabel.setColor(0x66FFFFFF);
            }
            addChild(titleLabel);


            setBackgroundColor(SquareIcon.fillColor);

            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectionMode) {
                        if (selected[SongItemView.this.position]) {
                            selected[SongItemView.this.position] = false;
                            checkView.setVisible(false);
                        } else {
                            checkView.setVisible(true);
                            selected[SongItemView.this.position] = true;
                        }

                        invalidate();

                        enableSelection();
                    } else {
                        //play song
                        Ui.activity.musicService.queue.playPlaylistFrom(getPlaylistId(), SongItemView.this.position);
                    }
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Children are drawn first, then the ripple is scaled and clipped to background.path,
            // so it stays inside the row's shape.
            super.drawChildren(canvas);
            super.scaleRipple(canvas);

            super.clipRipple(canvas, background.path);
        }

        /**
         * Rebinds a recycled row by repeating the constructor's label layout, so the two must
         * change together.
         */
        public void setData(int position) {
            this.position = position;

            // reset the size
            indexLabel.setSize(0, 0);

            indexLabel.setText((position+1)+".");

            // reset the size
            titleLabel.setSize(0, 0);

            titleLabel.setText(songs.get(position)[0]);
            titleLabel.centerVertically(0f, height);
            titleLabel.setTranslateX((int) (indexLabel.width + Ui.renderer.dp(5) + indexLabel.translateX));
            indexLabel.setTranslateY((int) titleLabel.translateY);

            // Example: if the row is 1000 px and dp(120) is 360 px, any title wider than 640 px is
            // cut to the row width minus dp(100) and faded at its end; shorter titles get a flat
            // color.
            if (width - Ui.renderer.dp(120) < titleLabel.width) {
                titleLabel.setSize(width-Ui.renderer.dp(100), (int) titleLabel.height);
                titleLabel.setGradient(new int[]{0x66FFFFFF, 0x66FFFFFF, 0x00FFFFFF});
            } else {
                titleLabel.setColor(0x66FFFFFF);
            }

            // Restores the check state for the new position, so a recycled row does not keep the
            // previous row's mark.
            if (selected[position]) {
                checkView.setVisible(true);
            } else {
                checkView.setVisible(false);
            }

            invalidate();
        }

    }

    @Override
    public int getCount() { // This Method Required To Tell The Size Of The List
        // getItem and getItemId below return fixed values; rows are looked up in songs by position
        // instead.
        return songRows.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        SongItemView item;

        // A new row is built only when there is none to recycle; a recycled view is cast, which
        // holds because this adapter creates only SongItemView rows.
        if (view == null) {
            item = new SongItemView(viewGroup.getContext(),position);
        } else {
            item = (SongItemView) view;
            item.setData(position);
        }

        return item;

    }

    /**
     * Example in selection mode: selected {true, false, true} counts 2, then fills in the ids of
     * rows 0 and 2. Outside selection mode, the array sized to songRows.size() gets every row's id
     * in order.
     */
    public int[] getSelectedSongIds() {
        int[] selectedSongIds = new int[songRows.size()];
        int index = 0;
        if (selectionMode) {
            int length = 0;
            for (int n = 0; n< selected.length; n++) {
                if (selected[n]) {
                    length++;
                }
            }
            selectedSongIds = new int[length];

            index = 0;
            for (int n = 0; n< selected.length; n++) {
                if (selected[n]) {
                    selectedSongIds[index] =Integer.parseInt(songs.get(n)[1]);
                    index++;
                }
            }
        } else {
            for (int n = 0; n< selected.length; n++) {
                selectedSongIds[n] = Integer.parseInt(songs.get(n)[1]);
            }
        }

        return selectedSongIds;
    }

    /**
     * Reads the non-music-filtered members of playlist getPlaylistId() in play_order. Because
     * getPlaylistId is called here, an override must work before the subclass's own fields are set.
     */
    public SongListAdapter() {
        // get the songs of the playlist
        final String[] columns = {"title", "audio_id","duration"};

        // Members are filtered to rows whose is_music is non-zero and sorted by play_order;
        // getPlaylistId is parsed as an integer to build the content URI.
        ContentResolver resolver = Ui.activity.getContentResolver();

        // getting a cursor
        Cursor cursor = resolver.query(
                MediaStore.Audio.Playlists.Members.getContentUri("external" , Integer.parseInt(getPlaylistId())),columns,"is_music != 0 ",null, "play_order ASC");

        // Row i is the playlist member at row i. letterIndex maps each first letter to the first
        // row that starts with it. Example: "Apple", "Avocado", "Banana" give {A=0, B=2}, and only
        // rows 0 and 2 carry a letter.
        for (int i = 0; i < cursor.getCount(); i++) {
            // The cursor starts before its first row, so one moveToNext per iteration visits each
            // row once.
            cursor.moveToNext();

            // Upper-casing makes "apple" and "Avocado" share the letter A; an empty result never
            // gets a letter.
            String letter = FirstLetter.firstCharOf(cursor.getString(0)).toUpperCase();

            if (!letter.equals("") && !letterIndex.containsKey(letter)) {
                songs.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), letter});
                letterIndex.put(letter, i);
            } else {
                songs.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2),""});
            }
        }
        cursor.close();

        // Allocated after the loop so it holds one false entry per row.
        selected = new boolean[songs.size()];
    }

    /**
     * Must return a numeric playlist id: the constructor parses it with Integer.parseInt, and row
     * clicks pass it to playPlaylistFrom.
     */
    public String getPlaylistId() {
        // override me
        return " ";
    }

    /**
     * Returns the _data path of the MediaStore audio row with this id, read from the first
     * matching row.
     */
    public String getFilePath(int id) {
        final String[] columns = {"_data"};
        ContentResolver resolver = Ui.activity.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns, MediaStore.Audio.Media._ID + " = " + id, null, null);
        cursor.moveToNext();
        String path = cursor.getString(0);
        cursor.close();
        return path;
    }

    /**
     * Queue name used by PLAY ALL.
     */
    public String getQueueTitle() {
        // override me
        return "Error.";
    }

    /**
     * Used only to rebuild PlaylistPopup after SHOW FILE, so it has to return the three-element
     * array that popup reads.
     */
    public String[] getPlaylistInfo() {
        // override me
        return null;
    }

    /**
     * Default row width; PlaylistPopup overrides it with the panel width.
     */
    public int getWidth() {
        return Ui.renderer.screenWidth;
    }

    /**
     * Called before a row's menu dialog is added.
     */
    public void onMenuOpened() {
        // override me
    }

    /**
     * Called from the queued task that removes that dialog.
     */
    public void onMenuClosed() {
        // override me
    }

    /**
     * Only sets the flag; both toggle paths call it, whether or not it is already set.
     */
    public void enableSelection() {
        selectionMode = true;
    }
}
