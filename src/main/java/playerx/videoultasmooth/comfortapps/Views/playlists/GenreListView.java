/*
 * Shows the genre list with a letter fast scroller on the right, a sticky section header and
 * overlay bars for search and multi-selection. Scrolling feeds onScroll, which records the
 * position that onShown restores and moves the sticky header. Touches on the scroller map the
 * finger's height to an index in the sorted section keys and jump the list to that section's
 * adapter position. Search and selection each add their views and enqueue a RepeatableTask on
 * Ui.taskQueue that removes them again, so accept buttons, onHidden and onShown close an overlay
 * by calling processNext. refreshSections must run whenever the adapter's sections change, because
 * the scroller labels and sectionHeight come from it.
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

import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.GenresTabIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons2.CheckedToggleIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.buttons.common.CloseButtonFactory;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.SquareIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.PlayerBarIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.controls.icons.MenuButtonFactory;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.shapes.HeaderBar;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.BlankIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.SearchIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.screens.playlists.songs.GenreAdapter;
import playerx.videoultasmooth.comfortapps.Views.playlists.index.LetterBubble;
import playerx.videoultasmooth.comfortapps.Views.playlists.index.LetterPopup;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.SearchField;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

/**
 * Genre screen: a 50-unit top bar, the genre list, a 14-unit fast scroller on the right edge, a
 * sticky section letter, and a search or selection bar that opens over the top bar. Every size
 * goes through Ui.renderer.scale.
 */
public class GenreListView extends BaseScreen {


    /**
     * Row list; it leaves the right 14 units for the fast scroller and starts below the 50-unit
     * top bar.
     */
    ListView genreList;
    GenreAdapter genreAdapter;
    RippleLayout fastScroller;
    LetterBubble stickyHeader;
    RippleClipView emptyLabel, searchButton, artwork;
    TextLabel titleLabel;
    /**
     * Written by onScroll: the adapter position of the first visible row and that row's top y in
     * pixels, which turns negative as it scrolls partly off; onShown passes both to
     * setSelectionFromTop to return to the same spot.
     */
    int scrollFirstItem, scrollOffset;
    /**
     * Whichever header bar is open on top, or null when neither search nor selection is open;
     * onHidden and onShown test it to decide whether to close an overlay.
     */
    RippleClipView selectionBar;
    /**
     * Non-null only while the selection bar is open, which is how showSelectionMode tells a first
     * selection from a later one.
     */
    TextLabel selectionCountLabel;

    public GenreListView(Context context, int w, int h, int padding) {
        super(context, w, h, padding);

        contentPanel = new IconButton(context, w, h - Ui.renderer.dp(50));
        contentPanel.setY(Ui.renderer.dp(50));


        //genre list view
        genreList = new ListView(getContext());
        genreList.setLayoutParams(new FrameLayout.LayoutParams(w - Ui.renderer.dp(14), h - Ui.renderer.dp(50)));
        genreList.setY(Ui.renderer.dp(50));
        genreList.setDivider(null);
        genreList.setBackgroundColor(BlankIcon.fillColor);


        // Every selection change goes through showSelectionMode, which builds the selection bar
        // the first time and only updates its count after that.
        genreAdapter = new GenreAdapter() {
            @Override
            public void onSelectionChanged() {
                super.onSelectionChanged();
                showSelectionMode();
            }
        };

        genreList.setAdapter(genreAdapter);
        addView(genreList);


        //sticky header
        stickyHeader = new LetterBubble(getContext());
        stickyHeader.centerAt(Ui.renderer.dp(30), 0.0f);
        stickyHeader.setY(Ui.renderer.dp(50));

        //section popup
        final LetterPopup popup = new LetterPopup(getContext());
        popup.setClickable(false);

        genreList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The first two attached children are the top two visible rows; with no rows
                // attached nothing below changes and the header keeps its last letter.
                scrollFirstItem = firstVisibleItem;
                // Every row view must be a GenreRow, or these casts throw.
                GenreAdapter.GenreRow first = (GenreAdapter.GenreRow) view.getChildAt(0);
                GenreAdapter.GenreRow second = (GenreAdapter.GenreRow) view.getChildAt(1);
                if (first != null) {
                    float firstY = first.getY();
                    scrollOffset = (int) firstY;
                    stickyHeader.setChar(first.sectionKey);
                    first.setChar(false);

                    // The first row always gets setChar(false); when the second row starts a new
                    // section it gets setChar(true) and may push the header up, otherwise the
                    // header stays pinned just under the top bar.
                    boolean pastLetter = second != null && !first.sectionKey.equals(second.sectionKey);
                    if (pastLetter) {
                        second.setChar(true);
                        // Once the visible part of the first row is shorter than the header, the
                        // header's bottom follows the row's bottom. For example, with a row height
                        // of 60, y of -40 and a header of 30, only 20 is visible, so the header
                        // moves to 50 + 20 - 30 = 40.
                        if (first.height + firstY < stickyHeader.height) {
                            stickyHeader.setY(first.height + firstY - stickyHeader.height + Ui.renderer.dp(50));
                        } else {
                            stickyHeader.setY(Ui.renderer.dp(50));
                        }
                    } else {
                        stickyHeader.setY(Ui.renderer.dp(50));
                    }
                }
            }

        });


        //fast scroller
        fastScroller = new RippleLayout(context, Ui.renderer.dp(14), h - Ui.renderer.dp(50)) {
            // Touch y at finger-down, the reference point for the 10-unit drag threshold.
            int startY;
            // False until the finger travels more than 10 units from startY; until then the popup
            // stays invisible and moves do not scroll the list.
            boolean moved = false;

            @Override
            public void onRippleDown(MotionEvent event) {
                startY = (int) event.getY();
                // Each gesture takes its own sorted snapshot of the keys, because onRippleUp sets
                // the shared field to null and refreshSections may have changed the sections.
                sectionKeys = new ArrayList<>(genreAdapter.sectionPositions.keySet());
                Collections.sort(sectionKeys, new Comparator<String>() {

                    @Override
                    public int compare(String entry1, String entry2) {

                        return compareKeys(entry1, entry2);
                    }

                    public int compareKeys(String key1, String key2) {
                        return key1.compareTo(key2);
                    }

                });
                // -1 means no section picked yet; the down handler only forwards to the base move,
                // so the first pick comes from the overridden onRippleMove.
                selectedSectionIndex = -1;

                // The popup is attached only for the length of a gesture and starts transparent;
                // the parent check keeps it from being added twice.
                if (popup.getParent() == null) {
                    popup.setAlpha(0);
                    GenreListView.this.addView(popup);
                }
                super.onRippleDown(event);
                super.onRippleMove(event);
                moved = false;
            }

            @Override
            public void onRippleUp(MotionEvent event) {
                super.onRippleUp(event);
                // On release the last picked section is applied even if the finger never passed
                // the drag threshold, so a tap or short drag still jumps the list once.
                if (selectedSectionIndex > -1) {
                    Integer position = genreAdapter.sectionPositions.get(sectionKeys.get(selectedSectionIndex));
                    genreList.setSelection(position);
                }
                super.onRippleMove(event);
                popup.setAlpha(0);
                GenreListView.this.removeView(popup);
                selectedSectionIndex = -1;
                // The next onRippleDown or refreshSections rebuilds the key list.
                sectionKeys = null;
            }

            @Override
            public void onRippleMove(MotionEvent event) {
                super.onRippleMove(event);
                int y = (int) event.getY();
                // Maps finger height to a section index: with sectionHeight 50, y = 130 gives 2,
                // and y = -20 gives -0.4, which the cast truncates to 0. With no sections
                // sectionHeight is 0, the float division gives infinity, the cast yields
                // Integer.MAX_VALUE, and the range check below rejects it.
                final int selection = (int) (y / sectionHeight);
                if (!moved) {
                    boolean fingerMoved = Math.abs(y - startY) > Ui.renderer.dp(10);
                    if (fingerMoved) {
                        popup.setAlpha(1);
                        moved = true;
                    }
                }
                // Centres the popup on the finger, then clamps it to stay 5 units inside the
                // scroller's top and bottom; adding 50 afterwards turns scroller coordinates into
                // screen coordinates below the top bar.
                int popupOffset = y - popup.height / 2;
                if (popupOffset < Ui.renderer.dp(5)) {
                    popupOffset = Ui.renderer.dp(5);
                } else if (popupOffset > height - popup.height - Ui.renderer.dp(5)) {
                    popupOffset = height - popup.height - Ui.renderer.dp(5);
                }
                popup.setY(popupOffset + Ui.renderer.dp(50));

                // Only a change of section updates the popup letter and, once the drag threshold
                // has been passed, scrolls the list to the first adapter position of that section.
                if (selection > -1 && selection < sectionKeys.size() && selection != selectedSectionIndex) {
                    selectedSectionIndex = selection;
                    popup.setChar(sectionKeys.get(selectedSectionIndex));
                    if (selectedSectionIndex < 0) {
                        selectedSectionIndex = 0;
                    } else if (genreAdapter.sectionPositions.size() - 1 < selectedSectionIndex) {
                        selectedSectionIndex = genreAdapter.sectionPositions.size() - 1;
                    }
                    if (moved) {
                        Integer position = genreAdapter.sectionPositions.get(sectionKeys.get(selectedSectionIndex));
                        genreList.setSelection(position);
                    }
                }
            }
        };
        fastScroller.setBackgroundColor(SquareIcon.fillColor);
        // Pinned to the right edge under the top bar; the sticky header is added after it so the
        // header draws above the list.
        fastScroller.setX(w - fastScroller.width);
        fastScroller.setY(Ui.renderer.dp(50));
        addView(fastScroller);
        addView(stickyHeader);

        //place the popup
        popup.setY(Ui.renderer.dp(52));
        // The popup sits 10 units left of the scroller, so it floats beside the finger rather than
        // under it.
        popup.setX(w - popup.width - fastScroller.width - Ui.renderer.dp(10));
        popup.setAlpha(0);

        //top bar
        IconButton topBar = new IconButton(context, Ui.renderer.screenWidth, Ui.renderer.dp(50));
        topBar.setBackgroundColor(BlankIcon.fillColor);
        topBar.setX(w - topBar.width);
        topBar.setY(0);
        addView(topBar);

        //search
        searchButton = SearchIcon.create(context, true);
        searchButton.configureRipple(true,0.3f);
        // Right-aligned with a 5-unit margin from the edge and the top.
        searchButton.setX(w - (Ui.renderer.dp(5) + searchButton.width));
        searchButton.setY(Ui.renderer.dp(5));
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
        addView(searchButton);

        //close button
        addView(CloseButtonFactory.create(context, false));

        //nav button
        artwork = GenresTabIcon.create(context, true);
        artwork.setSize(Ui.renderer.dp(40), Ui.renderer.dp(40));
        artwork.setX(Ui.renderer.dp(5));
        artwork.setY(Ui.renderer.dp(5));
        addView(artwork);

        //title
        titleLabel = TextItem.create(context, "GENERS", Ui.renderer.dp(18));
        // Centres the title vertically in the 50-unit bar.
        titleLabel.setY((Ui.renderer.dp(50) - titleLabel.height) / 2);
        titleLabel.setX(Ui.renderer.dp(60));
        addView(titleLabel);


        //empty label
        emptyLabel = PlayerBarIcon.create(getContext(), false);
        emptyLabel.centerAt(w - Ui.renderer.dp(14), h - Ui.renderer.dp(50));
        emptyLabel.setY(Ui.renderer.dp(70));
        emptyLabel.setClickable(false);
        emptyLabel.setAlpha(0);
        addView(emptyLabel);


        // Must run after fastScroller exists, since sectionHeight is derived from its height;
        // updateEmptyState then reads the adapter count.
        refreshSections();
        updateEmptyState();
    }

    void filterGenres(String query) {
        // Detaching and reattaching the adapter makes the list drop its rows and rebuild them from
        // the filtered data; sections are not refreshed here, so the caller follows with
        // refreshSections.
        genreList.setAdapter(null);
        genreAdapter.filter(query);
        genreList.setAdapter(genreAdapter);
        updateEmptyState();
    }

    @Override
    public void onShown(boolean closeOverlays) {
        // With closeOverlays set, one queued close task runs and removes the top overlay; the
        // saved scroll position is restored either way.
        if (selectionBar != null && closeOverlays) {
            Ui.taskQueue.processNext();
        }
        genreList.setSelectionFromTop(scrollFirstItem, scrollOffset);
    }


    /**
     * Pixel height of one scroller slot, or 0 when there are no sections.
     */
    float sectionHeight;
    /**
     * Sorted section keys; scroller slot i shows key i, and onRippleMove indexes into this list.
     */
    ArrayList<String> sectionKeys;
    /**
     * Index into sectionKeys picked during the current gesture, or -1 when none.
     */
    int selectedSectionIndex = -1;


    void refreshSections() {
        // Keys sort with String.compareTo, so the order is by UTF-16 code unit and case-sensitive,
        // e.g. "B" before "a".
        sectionKeys = new ArrayList<>(genreAdapter.sectionPositions.keySet());
        Collections.sort(sectionKeys, new Comparator<String>() {
            @Override
            public int compare(String entry1, String entry2) {
                return compareKeys(entry1, entry2);
            }

            public int compareKeys(String key1, String key2) {
                return key1.compareTo(key2);
            }

        });

        // Height and size are both ints, so the division truncates before the float store: a
        // height of 500 with 3 sections gives 166, leaving 2 pixels unused at the bottom.
        sectionHeight = sectionKeys.size() == 0 ? 0 : fastScroller.height / sectionKeys.size();
        fastScroller.removeAllViews();
        // One label per key, stacked at sectionHeight steps; removeAllViews above keeps labels
        // from piling up across refreshes.
        for (int i = 0; i < genreAdapter.sectionPositions.size(); i++) {
            TextLabel label = TextItem.create(getContext(), sectionKeys.get(i), Ui.renderer.dp(12));
            label.setClickable(false);
            label.centerAt(fastScroller.width, sectionHeight);
            label.setY(label.getY() + i * sectionHeight);
            // Translucent white: alpha 0x66 is about 40 percent.
            label.label.setColor(0x66FFFFFF);
            fastScroller.addView(label);
        }
    }


    IconButton contentPanel;

    void showSelectionMode() {

        // The searchBar capture below records what selectionBar held before this bar replaced it.
        if (selectionCountLabel == null) {
            // An open search bar stays under this one and is handed back when it closes.
            final RippleClipView searchBar = selectionBar;
            selectionBar = HeaderBar.create(getContext(), false);
            selectionBar.setSize(Ui.renderer.screenWidth, Ui.renderer.dp(50));
            addView(selectionBar);

            // The first selection always reads one song; the adapter's count is read only on later
            // changes.
            selectionCountLabel = TextItem.create(getContext(), "( 1 ) SONG SELECTED", Ui.renderer.dp(16));
            selectionCountLabel.alignTo(selectionBar);
            selectionCountLabel.setX(Ui.renderer.dp(50));
            addView(selectionCountLabel);

            //accept
            final RippleClipView acceptButton = CheckedToggleIcon.create(getContext(), false);
            acceptButton.setRipple(true);
            acceptButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Ui.taskQueue.processNext();
                }
            });
            acceptButton.setX(width - acceptButton.width);
            addView(acceptButton);

            //menu button
            final RippleClipView menuButton = MenuButtonFactory.create(getContext(), false);
            addView(menuButton);

            // Running this task is the only way the selection bar is torn down; it clears the
            // adapter selection and redraws the rows so their selected state disappears.
            Ui.taskQueue.enqueue(new RepeatableTask() {
                @Override
                public void execute(boolean fromQueue) {
                    //when we pop
                    genreAdapter.clearSelection();
                    genreList.invalidateViews();
                    removeView(selectionBar);
                    removeView(selectionCountLabel);
                    removeView(acceptButton);
                    removeView(menuButton);
                    // Clearing the label lets the next selection build a fresh bar; handing back
                    // the search bar (or null) tells onHidden what is still open.
                    selectionBar = searchBar;
                    selectionCountLabel = null;
                }
            });
        } else {
            // Built from the adapter's current count, e.g. 3 gives "( 3 )  SONGS SELECTED".
            selectionCountLabel.setText("( " + genreAdapter.selectedCount() + " )  SONGS SELECTED");
        }


    }

    void openSearch() {
        // The search bar is kept in selectionBar, so a selection started while searching saves it
        // and hands it back when the selection's task runs.
        selectionBar = HeaderBar.create(getContext(), false);
        selectionBar.setSize(Ui.renderer.screenWidth, Ui.renderer.dp(50));
        addView(selectionBar);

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

        //accept
        final RippleClipView acceptButton = CheckedToggleIcon.create(getContext(), false);
        acceptButton.setRipple(true);
        acceptButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Ui.taskQueue.processNext();
            }
        });
        acceptButton.setX(width - acceptButton.width);
        addView(acceptButton);

        //menu button
        final RippleClipView menuButton = MenuButtonFactory.create(getContext(), false);
        addView(menuButton);


        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-filters first and only then rebuilds the scroller labels,
                // since refreshSections reads the filtered section positions.
                filterGenres(searchField.getText().toString());
                refreshSections();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchField.setFocusableInTouchMode(true);

        // Focus is taken first so showSoftInput has a focused field to bring the keyboard up for.
        searchField.requestFocus();
        searchField.setTextColor(0xffd35d69);
        searchField.getPaint().setTypeface(Ui.renderer.typeface);

        InputMethodManager mgr = (InputMethodManager) Ui.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);

        // Closing search removes its four views, clears the filter through reset with the adapter
        // detached, and rebuilds sections and the empty state.
        Ui.taskQueue.enqueue(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                removeView(selectionBar);
                selectionBar = null;
                removeView(searchField);
                removeView(acceptButton);
                removeView(menuButton);
                genreList.setAdapter(null);
                genreAdapter.reset();
                genreList.setAdapter(genreAdapter);
                refreshSections();
                updateEmptyState();
            }
        });
    }

    @Override
    public void onHidden() {
        // Leaving the screen runs one queued close task, closing the top overlay.
        if (selectionBar != null) {
            Ui.taskQueue.processNext();
        }
    }

    void updateEmptyState() {
        // With no rows the sticky header is hidden and the empty label shown; with any rows it is
        // the reverse.
        if (genreAdapter.getCount() == 0) {
            stickyHeader.setAlpha(0);
            emptyLabel.setAlpha(1);
        } else {
            stickyHeader.setAlpha(1);
            emptyLabel.setAlpha(0);
        }
    }
}
