/*
 * Shows a scrolling artist list below a 50dp top bar, with a sticky section letter over the list,
 * a letter strip on the right edge for jumping between sections, and optional search and selection
 * bars. Scroll callbacks record the top row and its pixel offset, which onShown uses to restore
 * the position, and they move the sticky letter. refreshSections sorts the keys of the adapter's
 * letterIndex and lays out one label per key. A touch on the strip maps pointer Y divided by
 * scrollUnit to a key and then to a list position. The search bar and the selection bar are both
 * held in selectionOverlay, and each bar's teardown is enqueued on Ui.taskQueue; accept buttons,
 * onHidden and onShown call processNext on that queue.
 */
package playerx.videoultasmooth.comfortapps.Views.playlists;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.ArtistsTabIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons2.CheckedToggleIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.PlayerBarIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.buttons.common.CloseButtonFactory;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.shapes.HeaderBar;
import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.controls.icons.MenuButtonFactory;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.ScreenBackground;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.SearchIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.SquareIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.SearchField;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;
import playerx.videoultasmooth.comfortapps.Views.artistoptions.ArtistAdapter;
import playerx.videoultasmooth.comfortapps.Views.playlists.index.LetterBubble;
import playerx.videoultasmooth.comfortapps.Views.playlists.index.LetterPopup;

public class ArtistListView extends BaseScreen {
    ArtistAdapter artistAdapter;
    LetterBubble letterBubble;

    RippleClipView artwork, searchButton;
    IconButton contentPanel;
    TextLabel titleView;

    ListView artistList;

    RippleLayout scrollThumb;

    RippleClipView emptyView;

    /**
     * Index into sectionKeys of the section picked during the current strip touch, or -1 when none
     * has been picked.
     */
    int selectedSection = -1;
    /**
     * Sorted copy of letterIndex's keys, so that index i matches the i-th label in the strip; it
     * is rebuilt on each strip touch-down and by refreshSections, and set to null on touch-up.
     */
    ArrayList<String> sectionKeys;
    /**
     * Height of the strip given to each section: the strip height divided by the key count, or 0
     * when there are no keys.
     */
    float scrollUnit;

    RippleClipView selectionOverlay;
    TextLabel selectionLabel;

    /**
     * firstVisible and scrollOffset are written by onScroll and fed to setSelectionFromTop in
     * onShown.
     */
    int firstVisible;
    int scrollOffset;

    public ArtistListView(Context context, int screenWidth, int screenHeight, int dp30) {
        super(context, screenWidth, screenHeight, dp30);

        contentPanel = new IconButton(context, screenWidth, screenHeight - Ui.renderer.dp(50));
        contentPanel.setY(Ui.renderer.dp(50));

        artistList = new ListView(getContext());

        // The list is 14dp narrower than the screen, which leaves room for the letter strip at the
        // right edge.
        artistList.setLayoutParams(new FrameLayout.LayoutParams(screenWidth - Ui.renderer.dp(14), screenHeight - Ui.renderer.dp(50)));
        artistList.setY(Ui.renderer.dp(50));
        artistList.setDivider(null);
        artistList.setBackgroundColor(ScreenBackground.fillColor);

        // startSelection is overridden so that every selection change also opens the selection bar
        // or updates its count.
        artistAdapter = new ArtistAdapter() {
            @Override
            public void startSelection() {
                super.startSelection();
                showSelectionMode();
            }
        };

        artistList.setAdapter(artistAdapter);

        addView(artistList);

        letterBubble = new LetterBubble(getContext());
        letterBubble.centerAt(Ui.renderer.dp(30), 0);
        letterBubble.setY(Ui.renderer.dp(50));

        final LetterPopup popup = new LetterPopup(getContext());
        popup.setClickable(false);

        //keep the scroll position and move the sticky letter along with the rows
        artistList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Remembered so onShown can put the list back at the same row and pixel offset.
                firstVisible = firstVisibleItem;

                // Both children are cast to ArtistItemView, so every row the adapter returns has
                // to be that type.
                ArtistAdapter.ArtistItemView first = (ArtistAdapter.ArtistItemView) view.getChildAt(0);
                ArtistAdapter.ArtistItemView second = (ArtistAdapter.ArtistItemView) view.getChildAt(1);

                if (first != null) {
                    float y = first.getY();
                    // The top row's Y is 0 or negative once it is partly scrolled off, and that
                    // value is the offset that setSelectionFromTop puts back.
                    scrollOffset = (int) y;
                    letterBubble.setChar(first.sectionKey);
                    // The top row hides its own letter because the bubble shows it; a row that
                    // starts a new section shows its letter.
                    first.setChar(false);

                    if (second != null && !first.sectionKey.equals(second.sectionKey)) {
                        second.setChar(true);
                        // Push-up effect: when the bottom of the top row (height + y) rises above
                        // the bubble's height, the bubble's bottom is pinned to that edge.
                        // Example: height 60, y -30 gives 30, and with a bubble height of 40 the
                        // bubble sits at 50dp - 10.
                        if (first.height + y < letterBubble.height)
                            letterBubble.setY(Ui.renderer.dp(50) + first.height + y - letterBubble.height);
                        else
                            letterBubble.setY(Ui.renderer.dp(50));
                    } else {
                        letterBubble.setY(Ui.renderer.dp(50));
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        scrollThumb = new RippleLayout(context, Ui.renderer.dp(14), screenHeight - Ui.renderer.dp(50)) {
            int startY;
            boolean dragged = false;

            @Override
            public void onRippleDown(MotionEvent event) {
                startY = (int) event.getY();
                // Keys are sorted again on every touch so that indices line up with the labels
                // even after a filter has changed letterIndex.
                sectionKeys = new ArrayList<String>(artistAdapter.letterIndex.keySet());
                Collections.sort(sectionKeys, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareTo(rhs);
                    }
                });

                selectedSection = -1;
                // The popup is attached once per touch and stays invisible until the finger moves
                // more than 10dp.
                if ( popup.getParent() == null ) {
                    popup.setAlpha(0);
                    ArtistListView.this.addView(popup);
                }

                super.onRippleDown(event);

                // Only the base move runs here, so no section is picked until this view's own
                // onRippleMove handles a later move.
                super.onRippleMove(event);

                dragged = false;
            }

            @Override
            public void onRippleUp(MotionEvent event) {
                super.onRippleUp(event);

                // On release the list jumps to the last section picked, which covers a short touch
                // where the live jump in onRippleMove never fired.
                if (selectedSection > -1) {
                    int position = artistAdapter.letterIndex.get(sectionKeys.get(selectedSection));
                    artistList.setSelection(position);
                }

                super.onRippleMove(event);
                popup.setAlpha(0);
                // The popup is detached and the drag state cleared; sectionKeys is reset to null
                // until the next touch-down or refreshSections.
                ArtistListView.this.removeView(popup);
                selectedSection = -1;
                sectionKeys = null;
            }

            @Override
            public void onRippleMove(MotionEvent event) {

                super.onRippleMove(event);

                int pointerY = (int) event.getY();

                // Pointer Y divided by the per-section height gives the section index. Example:
                // with scrollUnit 30, a pointer at 95 gives section 3. The range check below
                // rejects indices past the last key.
                int section = (int) (pointerY / scrollUnit);

                if (!dragged && Math.abs(pointerY - startY) > Ui.renderer.dp(10)) {
                    popup.setAlpha(1);
                    dragged = true;
                }

                // The popup is centred on the finger and clamped 5dp inside the strip; adding 50dp
                // converts strip coordinates into coordinates of this view, because the strip
                // starts at 50dp.
                int popupY = pointerY - popup.height / 2;
                if (popupY < Ui.renderer.dp(5))
                    popupY = Ui.renderer.dp(5);
                else if (popupY > height - popup.height - Ui.renderer.dp(5))
                    popupY = height - popup.height - Ui.renderer.dp(5);

                popup.setY(popupY + Ui.renderer.dp(50));

                // Work is done only when the finger enters a different section that exists.
                if (section != selectedSection && section > -1 && section < sectionKeys.size()) {
                    selectedSection = section;

                    popup.setChar(sectionKeys.get(selectedSection));
                    if (selectedSection < 0) selectedSection = 0;
                    else if ( artistAdapter.letterIndex.size() -1 < selectedSection)
                        selectedSection = artistAdapter.letterIndex.size() -1;

                    // The list follows the finger live only once the drag threshold is passed.
                    if (dragged) {
                        int position = artistAdapter.letterIndex.get(sectionKeys.get(selectedSection));
                        artistList.setSelection(position);
                    }
                }
            }
        };

        scrollThumb.setBackgroundColor(SquareIcon.fillColor);
        // The strip sits flush against the right edge.
        scrollThumb.setX(screenWidth - scrollThumb.width);
        scrollThumb.setY(Ui.renderer.dp(50));


        addView(scrollThumb);

        addView(letterBubble);

        popup.setY(Ui.renderer.dp(52));
        // The popup sits to the left of the strip with a 10dp gap.
        popup.setX(screenWidth - popup.width - scrollThumb.width - Ui.renderer.dp(10));
        popup.setAlpha(0);

        //top bar
        IconButton topBar = new IconButton(context, Ui.renderer.screenWidth, Ui.renderer.dp(50));
        topBar.setBackgroundColor(ScreenBackground.fillColor);
        topBar.setX(screenWidth - topBar.width);
        topBar.setY(0);

        addView(topBar);

        searchButton = SearchIcon.create(context, true);
        searchButton.configureRipple(true, 0.3f);
        searchButton.setX(screenWidth - Ui.renderer.dp(5) - searchButton.width);
        searchButton.setY(Ui.renderer.dp(5));

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchBar();
            }
        });

        addView(searchButton);

        addView(CloseButtonFactory.create(context, false));

        artwork = ArtistsTabIcon.create(context, true);
        artwork.setSize(Ui.renderer.dp(40), Ui.renderer.dp(40));
        artwork.setX(Ui.renderer.dp(5));
        artwork.setY(Ui.renderer.dp(5));

        addView(artwork);

        titleView = TextItem.create(context, "ARTISTS", Ui.renderer.dp(18));
        titleView.setY((Ui.renderer.dp(50) - titleView.height) / 2);
        titleView.setX(Ui.renderer.dp(60));

        addView(titleView);

        // Placeholder that is shown only while the adapter is empty; updateEmptyState sets its
        // alpha.
        emptyView = PlayerBarIcon.create(getContext(), false);
        emptyView.centerAt(screenWidth - Ui.renderer.dp(14), screenHeight - Ui.renderer.dp(50));
        emptyView.setY(Ui.renderer.dp(70));
        emptyView.setClickable(false);
        emptyView.setAlpha(0);

        addView(emptyView);

        // Builds the first strip and the first empty state from the adapter's data.
        refreshSections();
        updateEmptyState();
    }

    void showSearchBar() {
        // selectionOverlay is reused for the search bar, so onHidden and onShown close the
        // search the same way they close selection mode.
        selectionOverlay = HeaderBar.create(getContext(), false);
        selectionOverlay.setSize(Ui.renderer.screenWidth, Ui.renderer.dp(50));

        addView(selectionOverlay);

        //Add Search Field
        final SearchField searchField = new SearchField(getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
            }
        };
        searchField.setTextSize(18);

        searchField.setLayoutParams(new FrameLayout.LayoutParams(Ui.renderer.screenWidth - Ui.renderer.dp(100), Ui.renderer.dp(50)));
        searchField.setX(Ui.renderer.dp(50));
        searchField.setY(Ui.renderer.dp(14));
        addView(searchField);
        final RippleClipView acceptButton;
        acceptButton = CheckedToggleIcon.create(getContext(), false);
        acceptButton.setRipple(true);
        acceptButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept only calls processNext on the shared task queue, where the teardown below
                // was enqueued.
                Ui.taskQueue.processNext();

            }
        });
        acceptButton.setX(width - acceptButton.width);

        addView(acceptButton);

        final RippleClipView menu;
        menu = MenuButtonFactory.create(getContext(), false);

        addView(menu);

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the adapter and rebuilds the strip from the filtered
                // letterIndex.
                filter(searchField.getText().toString());
                refreshSections();
            }
        });

        searchField.setFocusableInTouchMode(true);
        searchField.requestFocus();
        searchField.setTextColor(0xffd35d69);
        searchField.getPaint().setTypeface(Ui.renderer.typeface);
        // Raises the soft keyboard for the newly focused field.
        InputMethodManager imm = (InputMethodManager) Ui.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);



        // Teardown of the search bar, left on Ui.taskQueue; it removes the bar's views and
        // restores the unfiltered list and strip.
        Ui.taskQueue.enqueue(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {

                removeView(selectionOverlay);
                selectionOverlay = null;
                removeView(searchField);
                removeView(acceptButton);
                removeView(menu);

                //clear the filter and show the full list again
                artistList.setAdapter(null);
                artistAdapter.clearFilter();
                artistList.setAdapter(artistAdapter);

                refreshSections();
                updateEmptyState();
            }
        });

    }


    void refreshSections() {

        sectionKeys = new ArrayList<String>(artistAdapter.letterIndex.keySet());
        Collections.sort(sectionKeys, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });

        // The zero guard keeps the division from running with no keys.
        scrollUnit = (sectionKeys.size() == 0 ? 0 : scrollThumb.height / sectionKeys.size());

        scrollThumb.removeAllViews();
        // letterIndex.size() equals sectionKeys.size() here because sectionKeys was just copied
        // from its keys.
        for (int i = 0; i < artistAdapter.letterIndex.size(); i++) {
            TextLabel chLabel = TextItem.create(getContext(), sectionKeys.get(i), Ui.renderer.dp(12));
            chLabel.setClickable(false);
            // Each label is centred in the first slot and then shifted down by i slots. Example:
            // with scrollUnit 30, label 2 moves down 60px.
            chLabel.centerAt(scrollThumb.width, scrollUnit);
            chLabel.setY(chLabel.getY() + i * scrollUnit);
            chLabel.label.setColor(0x66ffffff);
            scrollThumb.addView(chLabel);
        }
    }

    void filter(String filterString) {

        artistList.setAdapter(null);
        artistAdapter.filter(filterString);
        artistList.setAdapter(artistAdapter);

        // After filtering, the sticky letter or the empty placeholder is shown depending on
        // whether rows remain.
        updateEmptyState();
    }

    @Override
    public void onShown(boolean closeOverlays) {
        // When the caller asks for overlays to be closed, an open search or selection bar is
        // dismissed through the task queue before the position is restored.
        if ( selectionOverlay != null && closeOverlays) {
            Ui.taskQueue.processNext();
        }

        artistList.setSelectionFromTop(firstVisible, scrollOffset);

    }

    /**
     * The first call builds the selection bar; later calls only update the count shown on it.
     */
    void showSelectionMode() {
        if ( selectionLabel == null) {
            // Any open search bar is kept here so that it can be put back into selectionOverlay
            // when this bar closes.
            final RippleClipView searchBar = selectionOverlay;
            //Add selection bar
            selectionOverlay = HeaderBar.create(getContext(), false);
            selectionOverlay.setSize(Ui.renderer.screenWidth, Ui.renderer.dp(50));

            addView(selectionOverlay);

            // The initial text assumes one item, since this runs on the first startSelection.
            selectionLabel = TextItem.create(getContext(), "( 1 ) SONG SELECTED", Ui.renderer.dp(16));
            selectionLabel.alignTo(selectionOverlay);
            selectionLabel.setX(Ui.renderer.dp(50));

            addView(selectionLabel);

            final RippleClipView accept = CheckedToggleIcon.create(getContext(), false);
            accept.setRipple(true);
            accept.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Ui.taskQueue.processNext();
                }
            });
            accept.setX(width - accept.width);

            addView(accept);

            final RippleClipView menu = MenuButtonFactory.create(getContext(), false);

            addView( menu );

            Ui.taskQueue.enqueue(new RepeatableTask() {
                @Override
                public void execute(boolean fromQueue) {

                    // Clears the checks and redraws the visible rows so their checked state
                    // disappears.
                    artistAdapter.clearSelection();
                    artistList.invalidateViews();

                    removeView(selectionOverlay);
                    removeView(selectionLabel);
                    removeView(accept);
                    removeView(menu);

                    // Cleared so the next selection builds a new bar; an open search bar is
                    // handed back so back and onShown still close it.
                    selectionOverlay = searchBar;
                    // Cleared so that the next selection builds a new bar.
                    selectionLabel = null;

                }
            });


        } else {
            // Later selection changes rewrite the label with the adapter's checked count.
            selectionLabel.setText( "( " + artistAdapter.getCheckedCount() + " )  SONGS SELECTED" );
        }
    }

    void updateEmptyState() {
        // With no rows, the sticky letter is hidden and the empty placeholder is shown in its
        // place.
        if (artistAdapter.getCount() == 0) {
            letterBubble.setAlpha(0);
            emptyView.setAlpha(1);
        } else {
            letterBubble.setAlpha(1);
            emptyView.setAlpha(0);

        }

    }

    @Override
    public void onHidden() {
        // Leaving the screen dismisses any open search or selection bar through the task queue.
        if ( selectionOverlay != null)
            Ui.taskQueue.processNext();
    }
}
