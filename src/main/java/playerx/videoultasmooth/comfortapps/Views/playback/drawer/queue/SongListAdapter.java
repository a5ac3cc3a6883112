/*
 * Supplies the drawer's ListView with rows built from controller.queue, where element 0 of each
 * String array is the title. allSongs holds the whole queue, and visibleSongs is either that same
 * list or a filtered copy. List positions index visibleSongs, and queueIndex maps them back to
 * queue positions for highlighting and playback. Rows are SongRow views that are reused through
 * bind. Tapping a row plays its track, and its dot button opens a SongMenu panel that is closed
 * through Ui.taskQueue.
 */
package playerx.videoultasmooth.comfortapps.Views.playback.drawer.queue;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.VerticalDotsIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.panel.controls.MoreButton;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.FilledRect;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

public class SongListAdapter extends BaseAdapter {

    public List<String[]> allSongs;
    /**
     * Starts empty, so getCount returns 0 while the queue is null.
     */
    public List<String[]> visibleSongs = new ArrayList<>();

    RippleLayout drawer;


    public SongListAdapter(RippleLayout drawer) {
        this.drawer = drawer;

        reload();
    }

    public void reload() {

        // Both lists alias controller.queue until a filter is applied. If it is null, visibleSongs
        // stays empty and allSongs stays null.
        if (Ui.activity.musicService.controller.queue != null) {
            visibleSongs = Ui.activity.musicService.controller.queue;
            allSongs = visibleSongs;
        }

    }

    /**
     * Case-insensitive substring match on each title. For example, query "lo" becomes "LO" and
     * matches "Hello". A null query shows the whole queue again. Matches keep the same array
     * objects as allSongs, which queueIndex relies on.
     */
    void filterBy(String query) {

        if (query == null)
            visibleSongs = allSongs;

        else {
            query = query.toUpperCase();
            List<String[]> matches = new ArrayList<>();

            int count = allSongs.size();
            for (int i = 0; i < count; i++) {
               if (allSongs.get(i)[0].toUpperCase().contains(query) )
                     matches.add(allSongs.get(i));
            }
            visibleSongs = matches;
        }
    }

    /**
     * indexOf uses equals, which for arrays is identity, so this finds the exact entry object. For
     * example, if only queue entry 5 matches a search, position 0 maps to 5. An array present
     * twice maps to its first index, and an entry not in allSongs gives -1.
     */
    int queueIndex(int position) {
        return allSongs.indexOf(visibleSongs.get(position));
    }

    @Override
    public int getCount() {

        return visibleSongs.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // This adapter only produces SongRow views, so a recycled view can be cast and rebound.
        if (convertView != null)
            ((SongRow)convertView).bind(position);
        else
            convertView = new SongRow(parent.getContext(), position);

        return  convertView;
    }

    class SongRow extends RippleLayout {

        int position;

        TextLabel titleLabel;
        TextLabel numberLabel;

        RippleClipView moreButton;
        RippleClipView dotButton;

        public FilledRect divider;


        public SongRow(Context context, int position) {
            super(context, drawer.width, Ui.renderer.dp(44));

            this.position = position;

            // The last visible row is 2 dp shorter than the others. bind repeats this rule for
            // recycled rows.
            if (visibleSongs.size() - 1 == position)
                setLayoutParams(new AbsListView.LayoutParams(drawer.width, Ui.renderer.dp(42)));
            else
                setLayoutParams(new AbsListView.LayoutParams(drawer.width, Ui.renderer.dp(44)));

            configureRipple(true, 0.3f);
            setRippleDown(false);

            // Numbers show the position in visibleSongs, so during a search they restart from 0
            // instead of showing queue positions.
            numberLabel = TextItem.create(context, position + ".", Ui.renderer.dp(14));
            numberLabel.setX(Ui.renderer.dp(36));
            numberLabel.setY(Ui.renderer.dp(15));
            numberLabel.label.setColor(0x33ffffff);
            numberLabel.setClickable(false);

            addView(numberLabel);

            titleLabel = TextItem.create(context, visibleSongs.get(position)[0], Ui.renderer.dp(16));
            titleLabel.setX(numberLabel.width + Ui.renderer.dp(45));
            titleLabel.setY(Ui.renderer.dp(15));

            // Long titles get a fixed width and a gradient that ends transparent, so their tail
            // fades. For example, with drawer width 400 and dp equal to px, a title wider than 250
            // is set to 270. The coral colour marks the track at controller.queuePosition.
            if (drawer.width - Ui.renderer.dp(150) < titleLabel.width) {
                titleLabel.setSize(drawer.width - Ui.renderer.dp(130), titleLabel.height);
                if (Ui.activity.musicService.controller.queuePosition == queueIndex(position))
                    titleLabel.label.setGradient(new int[] { 0xffEA816E, 0xffEA816E, 0x00EA816E });
                else
                    titleLabel.label.setGradient(new int[] { 0x88ffffff, 0x88ffffff, 0x00ffffff });
            } else if (Ui.activity.musicService.controller.queuePosition == queueIndex(position)){
                titleLabel.label.setColor(0xffEA816E);
            } else {
                titleLabel.label.setColor(0x88ffffff);
            }

            titleLabel.setClickable(false);
            addView(titleLabel);
            setBackgroundColor(0xff302B4A);

            divider = new FilledRect(drawer.width, Ui.renderer.dp(2), 0, Ui.renderer.dp(42));
            divider.setColor(0x11000000);

            moreButton = MoreButton.create(getContext(), false);

            addView(moreButton);

            dotButton = VerticalDotsIcon.create(getContext(), true);
            dotButton.setX(width - dotButton.width);
            dotButton.setRippleDown(false);
            dotButton.configureRipple(true, 0.3f);

            addView(dotButton);

            // Reads SongRow.this.position when it runs, so a recycled row opens the menu for the
            // song it is currently bound to.
            final RepeatableTask rippleTask = new RepeatableTask() {
                @Override
                public void execute(boolean fromQueue) {
                    DialogHost.PanelManager.PlayerControls.onPanelOpened();

                    final SongMenu menu = new SongMenu(getContext(), Ui.renderer.screenWidth, Ui.renderer.screenHeight, visibleSongs.get(SongRow.this.position)) {
                        @Override
                        public void onAction(String action) {
                            if (action.equals("PLAY")) {
                                // PLAY starts the track at its queue index, then processes the
                                // task queue so the removal task queued below can close the menu.
                                Ui.activity.musicService.controller.playAt(queueIndex(SongRow.this.position));

                                Ui.taskQueue.processNext();
                            } else {
                                super.onAction(action);
                            }
                        }
                    };

                    DialogHost.PanelManager.addPanel(menu);

                    menu.setClickable(true);

                    // Removes the menu again when the queued tasks run
                    Ui.taskQueue.enqueue(new RepeatableTask() {
                        @Override
                        public void execute(boolean fromQueue) {
                            DialogHost.PanelManager.PlayerControls.onPanelClosed();
                            DialogHost.PanelManager.removePanel(menu);
                        }
                    });
                }
            };

            dotButton.setRippleListener(rippleTask);

                    // Tapping the row body plays the track at its queue index, resolved through
                    // queueIndex so it still works while a search filter is active.
                    setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Ui.activity.musicService.controller.playAt(queueIndex(SongRow.this.position));
                    Ui.activity.collapse();
                }
            });

        }

        /**
         * Reapplies every position-dependent setting from the constructor, because ListView reuses
         * a row for other positions. Any setting left out here would keep the previous song's
         * state.
         */
        public void bind(int position) {
            this.position = position;
            setLayoutParams(new AbsListView.LayoutParams(drawer.width, Ui.renderer.dp(visibleSongs.size() - 1 == position ? 42 : 44)));
            numberLabel.setText(position + ".");

            titleLabel.setText(visibleSongs.get(position)[0]);

            titleLabel.setX(numberLabel.width + Ui.renderer.dp(45));
            titleLabel.setY(Ui.renderer.dp(15));

            if (drawer.width - Ui.renderer.dp(150) < titleLabel.width) {
                titleLabel.setSize(drawer.width - Ui.renderer.dp(130), titleLabel.height);
                if (Ui.activity.musicService.controller.queuePosition == queueIndex(position)) {
                    titleLabel.label.setGradient(new int[]{0xffEA816E, 0xffEA816E, 0x00EA816E});
                } else {
                    titleLabel.label.setGradient(new int[]{0x88ffffff, 0x88ffffff, 0x00ffffff});
                }
            }else if (Ui.activity.musicService.controller.queuePosition == queueIndex(position)){
                titleLabel.label.setColor(0xffEA816E);
            } else {
                titleLabel.label.setColor(0x88ffffff);
            }

            titleLabel.invalidate();
            numberLabel.invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // The divider is painted directly on the row's canvas rather than added as a child
            // view.
            divider.draw(canvas);
        }
    }
}
