/*
 * Builds and wires the drawer's children: a header with the title and playlist button, centred
 * artwork with previous and next buttons beside it, a seek bar, the song list, and a bottom row of
 * shuffle, repeat and search buttons. Two listeners on the activity's event dispatcher keep it in
 * step with the player. One rebuilds or reloads the SongListAdapter and reloads artwork on a
 * worker thread, and the other refreshes the toggle alpha. The playlist overlay and the search
 * view are closed through Ui.taskQueue, where each enqueues its own closing task. DrawerView calls
 * onPanelToggled when a slide starts and scrollToNowPlaying when it ends.
 */
package playerx.videoultasmooth.comfortapps.Views.playback.drawer.queue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.palette.graphics.Palette;

import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.PreviousButton;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.player.NextButton;
import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.views.LabeledIconView;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.PlaylistIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.RepeatIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.RoundedSquareIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.SearchIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.SwapIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.ScreenBackground;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.IntEventListener;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.musicPlayer;
import playerx.videoultasmooth.comfortapps.MusicPlayer.media.AudioMediaHelper;
import playerx.videoultasmooth.comfortapps.MusicPlayer.service.PlayerEvent;
import playerx.videoultasmooth.comfortapps.R;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.dialogs.DimmedOverlay;
import playerx.videoultasmooth.comfortapps.Views.dialogs.SearchPanel;
import playerx.videoultasmooth.comfortapps.Views.playback.PlaybackSeekBar;
import playerx.videoultasmooth.comfortapps.Views.playback.drawer.DrawerView;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

public class DrawerContent {

    RippleLayout drawer;

    IconButton headerBar;
    IconButton playlistButton;

    public ListView songList;

    RippleClipView artworkFrame;

    ImageView artworkView;
    PlaybackSeekBar seekBar;

    IconButton shuffleButton;
    IconButton searchButton;
    IconButton repeatButton;

    RippleClipView prevButton;
    RippleClipView nextButton;

    TextLabel titleLabel;

    SongListAdapter songAdapter;

    /**
     * True while the search panel replaces the header. onPanelToggled reads it, and the queued
     * restore task clears it.
     */
    boolean searching = false;

    public DrawerContent(final DrawerView drawerView) {
        drawer = drawerView;

        // Header strip dp(50) tall across the full drawer width. The title and the playlist button
        // sit on it.
        headerBar = new IconButton(drawer.getContext(), drawerView.width, Ui.renderer.dp(50));
        headerBar.setBackgroundColor(ScreenBackground.fillColor);
        drawerView.addView(headerBar);

        playlistButton = PlaylistIcon.create(drawerView.getContext(), true);
        // Right-aligned inside the header.
        playlistButton.setX(drawerView.width - playlistButton.width);
        playlistButton.configureRipple(true, 0.2f);

        playlistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full-screen clickable overlay, so taps land on it and not on the views beneath
                // it.
                final DimmedOverlay panel = new DimmedOverlay(drawer.getContext(), Ui.renderer.screenWidth, Ui.renderer.screenHeight);
                panel.setClickable(true);

                DialogHost.PanelManager.addPanel(panel);

                Ui.activity.collapse();

                // The overlay is only removed when the task queue later runs this task, not when
                // the click returns.
                Ui.taskQueue.enqueue(new RepeatableTask() {
                    @Override
                    public void execute(boolean fromQueue) {
                        DialogHost.PanelManager.removePanel(panel);
                    }
                });
            }
        });

        drawerView.addView(playlistButton);

        String title = "";

        // Before the service connects there is no controller to read, so a fixed title is used
        // until TRACK_CHANGED rewrites it.
        if (Ui.activity.musicService != null) {
            title = "NowPlaying ( " + Ui.activity.musicService.controller.options.title + " )";
        }   else {
            title = "NowPlaying ( SONGS )";
        }

        titleLabel = TextItem.create(drawerView.getContext(), title, Ui.renderer.dp(18));
        titleLabel.label.setColor(0x99ffffff);
        // Centres the label in the dp(50) header and reuses the same gap as the left inset. For
        // example, a 20 px label with dp(50) = 50 px sits at 15, 15.
        titleLabel.setY((Ui.renderer.dp(50) - titleLabel.height) / 2);
        titleLabel.setX((Ui.renderer.dp(50) - titleLabel.height) / 2);

        // Caps the width so the title stops dp(50) short of the right edge, where the playlist
        // button sits.
        if (titleLabel.width > drawerView.width - Ui.renderer.dp(50))
            titleLabel.setSize(drawerView.width - Ui.renderer.dp(50), titleLabel.height);

        drawerView.addView(titleLabel);

        songList = new ListView(drawerView.getContext());
        // The list runs from dp(250), below the header and artwork band, to dp(50) above the
        // bottom, which leaves room for the toggle row.
        songList.setLayoutParams(new FrameLayout.LayoutParams(drawerView.width, drawerView.height - Ui.renderer.dp(300)));
        songList.setY(Ui.renderer.dp(250));
        songList.setDivider(null);
        songList.setBackgroundColor(ScreenBackground.fillColor);

        drawerView.addView(songList);

        // The artwork is a square half the drawer wide. For example, width 400 gives size 200
        // placed at X 100, centred horizontally.
        int size = (int) (drawerView.width * 0.5f);

        LabeledIconView.create(drawerView.getContext(), false).setSize(size, size);

        artworkFrame = RoundedSquareIcon.create(drawerView.getContext(), false);
        // Two dp larger than the artwork and shifted one dp up and left further down, so it frames
        // the artwork by one dp on each side. loadArtwork sets its colour.
        artworkFrame.setSize(size + Ui.renderer.dp(2), size + Ui.renderer.dp(2));

        artworkView = new ImageView(drawerView.getContext());
        artworkView.setBackgroundResource(R.drawable.music_icon);
        artworkView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        artworkView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        // Centres the artwork vertically in the dp(200) band under the header.
        artworkView.setY(Ui.renderer.dp(50) + (Ui.renderer.dp(200) - size) / 2);
        artworkView.setX((drawerView.width - size) / 2);

        if (Build.VERSION.SDK_INT <= 18)
            artworkView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        drawerView.addView(artworkView);

        artworkFrame.setY(artworkView.getY() - Ui.renderer.dp(1));
        artworkFrame.setX(artworkView.getX() - Ui.renderer.dp(1));

        drawerView.addView(artworkFrame);

        prevButton = PreviousButton.create(drawerView.getContext(), true);
        // Centres the button in the gap left of the artwork, 2 px further left. For example,
        // artwork X 100 and a 40 px button give X 28.
        prevButton.setX((artworkView.getX() - prevButton.width) / 2 - 2);
        prevButton.setY(Ui.renderer.dp(50) + (Ui.renderer.dp(200) - prevButton.height) / 2f);
        prevButton.configureRipple(true, 0.3f);

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ui.activity.musicService.controller.previous();
            }
        });

        drawerView.addView(prevButton);

        // Example: width 400, artwork X 100 and a 40 px button give 400 - 100 + (100 - 40) / 2 =
        // 330.
        nextButton = NextButton.create(drawerView.getContext(), true);
        // The artwork is centred, so the right gap starts at drawerView.width - artworkView.getX()
        // and has the same width as the left gap.
        nextButton.setX(drawerView.width - artworkView.getX() + (artworkView.getX() - nextButton.width) / 2);
        nextButton.setY(Ui.renderer.dp(50) + (Ui.renderer.dp(200) - nextButton.height) / 2f);
        nextButton.configureRipple(true, 0.3f);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ui.activity.musicService.controller.next();
            }
        });

        drawerView.addView(nextButton);

        seekBar = new PlaybackSeekBar(drawerView.getContext(), drawerView.width, Ui.renderer.dp(22));
        // A dp(22) bar placed at dp(238), so it straddles the boundary at dp(250) between the
        // artwork band and the list.
        seekBar.setY(Ui.renderer.dp(250) - Ui.renderer.dp(12));
        seekBar.setButtonMode(true);
        drawerView.addView(seekBar);

        repeatButton = RepeatIcon.create(drawerView.getContext(), true);
        repeatButton.configureRipple(true, 0.3f);
        // Bottom row: shuffle stays at X 0, repeat sits one button width in, and search is
        // right-aligned.
        repeatButton.setY(drawerView.height - repeatButton.height);
        repeatButton.setX(repeatButton.width);
        drawerView.addView(repeatButton);

        repeatButton.setRippleListener(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                // Flips repeat and persists it. Alpha is only refreshed by updateToggles on
                // connectEvent or TOGGLES_CHANGED.
                Ui.activity.musicService.controller.options.repeat =
                        Ui.activity.musicService.controller.options.repeat ?
                                false : true;

                Ui.activity.musicService.controller.saveOptions();
            }
        });

        shuffleButton = SwapIcon.create(drawerView.getContext(), true);
        shuffleButton.configureRipple(true, 0.3f);
        shuffleButton.setY(drawerView.height - shuffleButton.height);
        drawerView.addView(shuffleButton);

        shuffleButton.setRippleListener(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                // As with repeat, the alpha only follows once TOGGLES_CHANGED or connectEvent
                // reaches updateToggles.
                Ui.activity.musicService.controller.options.shuffle =
                        Ui.activity.musicService.controller.options.shuffle ?
                                false :true;
                Ui.activity.musicService.controller.saveOptions();
            }
        });


        searchButton = SearchIcon.create(drawerView.getContext(), true);
        searchButton.configureRipple(true, 0.3f);

        searchButton.setY(drawerView.height - searchButton.height);
        searchButton.setX(drawerView.width - searchButton.width);

           drawerView.addView(searchButton);

        searchButton.setRippleListener(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                openSearch();
            }
        });

        // connectEvent and TRACK_CHANGED build a fresh adapter so it rereads controller.queue.
        // QUEUE_CHANGED rereads the queue, then redraws. Artwork is loaded on a new thread because
        // decoding and Palette generation are heavy.
        Ui.activity.eventDispatcher.addListener(new IntEventListener(new int[]{
                PlayerEvent.QUEUE_CHANGED,
                PlayerEvent.TRACK_CHANGED,
                PlayerEvent.PROGRESS_CHANGED,
                Ui.activity.connectEvent
        }) {
            @Override
            public void onEvent(int event) {
                // A new adapter here rereads controller.queue. Artwork loading runs on a worker
                // thread that posts its view updates back to the UI thread.
                if (event == Ui.activity.connectEvent)               {
                        songAdapter = new SongListAdapter(drawer);
                        songList.setAdapter(songAdapter);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadArtwork();
                            }
                        }).start();
                }

                 if (event == PlayerEvent.TRACK_CHANGED) {
                     songAdapter = new SongListAdapter(drawer);
                     songList.setAdapter(songAdapter);
                     // Keeps the header title in step with the controller's options.
                     titleLabel.setText("NowPlaying ( " + Ui.activity.musicService.controller.options.title + " )");
                     new Thread(new Runnable() {
                         @Override
                         public void run() {
                             loadArtwork();
                         }
                     }).start();
                 }

                 if (event == PlayerEvent.PROGRESS_CHANGED) {
                     // Redraws the rows. invalidateViews rebinds the visible rows through getView,
                     // which recomputes the now-playing highlight.
                     songList.invalidateViews();
                     songList.invalidate();
                 }

                 if (event == PlayerEvent.QUEUE_CHANGED) {
                     // reload points both adapter lists back at controller.queue, so any active
                     // search filter is dropped.
                     songAdapter.reload();
                     songList.invalidateViews();
                     new Thread(new Runnable() {
                         @Override
                         public void run() {
                             loadArtwork();
                         }
                     }).start();
                 }


                }


        });

        // Only connectEvent and TOGGLES_CHANGED act here. The other subscribed events are ignored.
        Ui.activity.eventDispatcher.addListener(new IntEventListener(new int[]{
                PlayerEvent.TOGGLES_CHANGED,
                PlayerEvent.QUEUE_CHANGED,
                PlayerEvent.TRACK_CHANGED,
                Ui.activity.connectEvent}) {
            @Override
            public void onEvent(int event) {
                if (event == Ui.activity.connectEvent || event == PlayerEvent.TOGGLES_CHANGED) {
                    updateToggles();
                }
            }
        });
    }

    /**
     * On shows at full opacity and off at 0.4. This needs Ui.activity.musicService to be non-null.
     */
    void updateToggles() {

        if (Ui.activity.musicService.controller.options.repeat) {
            repeatButton.setAlpha(1f);
        } else {
            repeatButton.setAlpha(0.4f);
        }

        if (Ui.activity.musicService.controller.options.shuffle) {
            shuffleButton.setAlpha(1f);
        } else {
            shuffleButton.setAlpha(0.4f);
        }
    }



     /**
      * DrawerView calls this as a slide starts. A close while searching processes the next queued
      * task, which openSearch set up to put the normal layout back.
      */
     public void onPanelToggled(boolean opened) {
        if (!opened && searching) {
            Ui.taskQueue.processNext();
        }

     }


    void openSearch() {
        // The list grows to fill everything below the dp(50) header, where the search panel now
        // sits.
        songList.setY(Ui.renderer.dp(50));
        songList.setLayoutParams(new FrameLayout.LayoutParams(drawer.width, drawer.height - Ui.renderer.dp(50)));

        searching = true;

        final SearchPanel searchPanel = new SearchPanel(drawer.getContext(), drawer.width, Ui.renderer.dp(50)) {
            @Override
            public void onBackClick() {
                Ui.taskQueue.processNext();
            }

            @Override
            public void onQueryChanged(String query) {
                super.onQueryChanged(query);

                // An empty query clears the filter instead of matching every title.
                if (query.length() == 0)
                    songAdapter.filterBy(null);
                else
                    songAdapter.filterBy(query);

                songList.invalidateViews();
                songList.invalidate();
            }
        };

        searchPanel.setBackgroundColor(ScreenBackground.fillColor);
        drawer.addView(searchPanel);


        artworkView.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        // With the search button hidden, openSearch cannot start again until the restore task
        // below has run.
        searchButton.setVisibility(View.GONE);
        shuffleButton.setVisibility(View.GONE);
        repeatButton.setVisibility(View.GONE);
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        artworkFrame.setVisibility(View.GONE);

        // Undoes openSearch: it clears the filter, returns the list to dp(250) with its normal
        // height, removes the panel and shows the hidden views again. It runs when the task queue
        // processes it, as the panel's back button and onPanelToggled request.
        Ui.taskQueue.enqueue(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                songAdapter.filterBy(null);

                songList.setLayoutParams(new FrameLayout.LayoutParams(drawer.width, drawer.height - Ui.renderer.dp(300)));
                songList.setY(Ui.renderer.dp(250));
                drawer.removeView(searchPanel);
                searching = false;

                artworkView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                shuffleButton.setVisibility(View.VISIBLE);
                repeatButton.setVisibility(View.VISIBLE);
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                artworkFrame.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Called by DrawerView when a slide ends, and only an opening slide scrolls. The selection
     * puts the current track three rows below the top. For example, queuePosition 10 selects row
     * 7, and positions 0 to 2 clamp to row 0.
     */
    public void scrollToNowPlaying(boolean opened) {
        if (opened) {
            songList.invalidateViews();
            songList.invalidate();

            if (Ui.activity.musicService == null)
                return;

            songList.setSelection(Math.max(0, Ui.activity.musicService.controller.queuePosition - 3));
        }
    }

    /**
     * Runs on a worker thread started by the event listener. It decodes the album art for
     * controller.currentSongId, picks a frame colour from it, and posts the view updates to the UI
     * thread.
     */
    void loadArtwork() {
        if (Ui.activity.musicService != null) {
            musicPlayer player= Ui.activity.musicService;
            final Bitmap artwork= AudioMediaHelper.getAlbumArt(Ui.activity.getContentResolver(), player.controller.currentSongId);

            if (artwork != null) {
                Palette palette = Palette.from(artwork).generate();
                int defaultColor = RoundedSquareIcon.fillColor;

                // Each Palette getter returns the default when it finds no such swatch, so a
                // result equal to the default means falling back to the next choice: vibrant, then
                // muted, then dominant.
                int color = palette.getVibrantColor(defaultColor);

                if (color == defaultColor)
                    color = palette.getMutedColor(defaultColor);

                if (color == defaultColor)
                    color = palette.getDominantColor(defaultColor);

                artworkFrame.item.paint.setColor(color);

            } else {
                // Without artwork the frame goes back to the icon's default fill.
                artworkFrame.item.paint.setColor(RoundedSquareIcon.fillColor);
            }

            Ui.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    artworkFrame.invalidate();
                    artworkView.setImageDrawable(null);

                    // A null bitmap clears the image, so the music_icon background set in the
                    // constructor shows through.
                    artworkView.setImageBitmap(artwork);

                }
            });
        } else {
            artworkView.setImageDrawable(null);
            artworkView.setImageBitmap(null);
        }
    }


}
