/*
 * Builds an album list screen: a ListView of albums below a 50 dp top bar, a thin letter index
 * strip on the right, a floating letter bubble over the list, and header overlays for search and
 * multi-selection. Scrolling sets the bubble from the first visible row and saves the scroll
 * position, which onShown restores. Dragging on the index strip maps the touch height to a sorted
 * section key and jumps the list to that key's row in the adapter's sectionIndex map. Search and
 * selection each add header views and enqueue a RepeatableTask on Ui.taskQueue that removes them.
 * While selectionBar is set, onShown and onHidden call processNext.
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

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.SquareIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons2.CheckedToggleIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.PlayerBarIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.shapes.HeaderBar;
import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.controls.icons.MenuButtonFactory;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.SearchField;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;
import playerx.videoultasmooth.comfortapps.Views.albums.AlbumAdapter;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.playlists.index.LetterBubble;
import playerx.videoultasmooth.comfortapps.Views.playlists.index.LetterPopup;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.ScreenBackground;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.SearchIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.buttons.common.CloseButtonFactory;
import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.AlbumsTabIcon;

public class AlbumListView extends BaseScreen {
	ListView listView;
	RippleLayout fastScroller;
	AlbumAdapter albumAdapter;
	IconButton contentPanel;
	TextLabel titleView;
	RippleClipView searchButton;
	RippleClipView artwork;
	RippleClipView emptyView;
	LetterBubble letterBubble;
	/**
	 * Height in pixels that each index letter takes on the strip, set by refreshSections; it is 0
	 * when there are no sections.
	 */
	float sectionHeight;
	/**
	 * Section keys in ascending String order, so position i on the strip matches key i; it is null
	 * after a strip touch ends until the next refresh or touch.
	 */
	ArrayList<String> sectionKeys;
	/**
	 * Section picked during the current strip drag; -1 means none has been picked yet.
	 */
	int sectionIndex = -1;
	public AlbumListView(Context context, int w, int h, int padding) {
		super(context, w, h, padding);
		// The panel and the list start at 50 dp so they sit under the top bar.
		contentPanel = new IconButton(context, w, h - Ui.renderer.dp(50));
		contentPanel.setY(Ui.renderer.dp(50));
		
		listView = new ListView(getContext());
		// The list is 14 dp narrower than the screen, which leaves room for the index strip placed
		// at the right edge.
		listView.setLayoutParams(new FrameLayout.LayoutParams(w - Ui.renderer.dp(14), h - Ui.renderer.dp(50)));
		listView.setY(Ui.renderer.dp(50));
		listView.setDivider(null);
		listView.setBackgroundColor(ScreenBackground.fillColor);
		
		// Turning on selection mode in the adapter also builds or updates this screen's selection
		// header.
		albumAdapter = new AlbumAdapter() {
			@Override
			public void enableSelectionMode() {
				super.enableSelectionMode();
				enterSelectionMode();
			}
		};
		listView.setAdapter(albumAdapter);
		addView(listView);
		
		letterBubble = new LetterBubble(getContext());
		letterBubble.centerAt(Ui.renderer.dp(30), 0.0F);
		letterBubble.setY(Ui.renderer.dp(50));
		
		final LetterPopup letterPopup = new LetterPopup(getContext());
		letterPopup.setClickable(false);
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The first row and its offset are saved so onShown can return to
				// the same place.
				firstVisible = firstVisibleItem;
				
				// These casts need every row the adapter returns to be an AlbumItemView.
				AlbumAdapter.AlbumItemView firstView = (AlbumAdapter.AlbumItemView) view.getChildAt(0);
				AlbumAdapter.AlbumItemView secondView = (AlbumAdapter.AlbumItemView) view.getChildAt(1);
				if (firstView != null) {
					float firstViewY = firstView.getY();
					firstVisibleOffset = (int) firstViewY;
					letterBubble.setChar(firstView.albumKey);
					
					// Only the first row is set with false; a second row that starts a new section
					// is set with true just below.
					firstView.setChar(false);
					// The next section's header pushes the floating letter up as it reaches the top
					if (secondView != null && ! firstView.albumKey.equals(secondView.albumKey)) {
						secondView.setChar(true);
						// Once the first row's bottom edge is above the bubble's height, the
						// bubble's bottom follows that edge off screen. For example, a 60 px row at
						// y = -40 has its bottom at 20. That is less than a 30 px bubble, so the
						// bubble moves to 50 + 20 - 30.
						if (firstView.height + firstViewY < letterBubble.height) {
							letterBubble.setY(Ui.renderer.dp(50) + firstView.height + firstViewY - letterBubble.height);
						}
						else {
							letterBubble.setY(Ui.renderer.dp(50));
						}
					}
					else {
						// With no section change between the first two rows, the bubble stays
						// pinned at the top of the list.
						letterBubble.setY(Ui.renderer.dp(50));
					}
				}
			}
		});
		
		
		fastScroller = new RippleLayout(context, Ui.renderer.dp(14), h - Ui.renderer.dp(50)) {
			int startY;
			@Override
			public void onRippleDown(MotionEvent e) {
				// The press point is kept so the popup only appears once the finger has moved more
				// than 10 dp from it.
				startY = (int) e.getY(); 
				// The keys are rebuilt and sorted on each press, so the strip follows the
				// adapter's current, possibly filtered, sections.
				sectionKeys = new ArrayList<String>(albumAdapter.sectionIndex.keySet());
				Collections.sort(sectionKeys, new Comparator<String>() {
					public int compare(String lhs, String rhs) {
						return lhs.compareTo(rhs);
					}
				}); 
				sectionIndex = -1;
				
				// The popup is added only while the strip is touched and is removed again in
				// onRippleUp.
				if (letterPopup.getParent() == null) {
					letterPopup.setAlpha(0);
					AlbumListView.this.addView(letterPopup);
				}
				
				super.onRippleDown(e);
				super.onRippleMove(e);
				// The super calls are the parent RippleLayout's, not the overrides here, so the
				// drag flag is reset after them and each press starts as not moved.
				moved = false;
			}
			@Override
			public void onRippleUp(MotionEvent e) {
				super.onRippleUp(e);
				// Releasing jumps to the last picked section even if the finger barely moved.
				if (sectionIndex > -1) {
					int selectionIndex = albumAdapter.sectionIndex.get(sectionKeys.get(sectionIndex));
					listView.setSelection(selectionIndex);
				}
				super.onRippleMove(e);
				letterPopup.setAlpha(0);
				AlbumListView.this.removeView(letterPopup);
				sectionIndex = -1;
				sectionKeys = null;
			}
			
			boolean moved = false;
			@Override
			public void onRippleMove(MotionEvent e) {
				super.onRippleMove(e);
				int y = (int) e.getY(); 
				// The touch height picks a section by whole slices; for example, a 500 px strip
				// with 5 keys gives 100 px slices, so y = 250 picks key 2.
				int currentSectionIndex = (int) (y / sectionHeight); 
				
				if ( ! moved && Math.abs(y - startY) > Ui.renderer.dp(10)) {
					letterPopup.setAlpha(1);
					moved = true;
				}
				
				// The popup is centred on the finger, then kept 5 dp inside the strip's ends; for
				// example, y = 20 with a 40 px popup gives 0, which is raised to 5 dp.
				y -= letterPopup.height / 2;
				
				if (y < Ui.renderer.dp(5)) y = Ui.renderer.dp(5);
				else if (y > height - letterPopup.height - Ui.renderer.dp(5)) {
					y = height - letterPopup.height - Ui.renderer.dp(5);
				}
				// The strip starts 50 dp down the screen, so the popup's screen position adds that
				// offset.
				letterPopup.setY(y + Ui.renderer.dp(50));
				
				// A touch outside the slices, or in the slice already picked, changes nothing
				// more.
				if (currentSectionIndex <= -1 || currentSectionIndex >= sectionKeys.size() || currentSectionIndex == AlbumListView.this.sectionIndex) {
					return;
				}
				AlbumListView.this.sectionIndex = currentSectionIndex;
				letterPopup.setChar(sectionKeys.get(AlbumListView.this.sectionIndex));
				
				if (AlbumListView.this.sectionIndex < 0) {
					AlbumListView.this.sectionIndex = 0;
				}
				else if (albumAdapter.sectionIndex.size() - 1 < AlbumListView.this.sectionIndex) {
					AlbumListView.this.sectionIndex = albumAdapter.sectionIndex.size() - 1;
				}
				
				// Before a 10 dp drag the list does not jump; the pick is still applied on
				// release.
				if (moved) {
					int selectionIndex = albumAdapter.sectionIndex.get(sectionKeys.get(AlbumListView.this.sectionIndex));
					listView.setSelection(selectionIndex);
				}
			}
			
		};
		fastScroller.setBackgroundColor(SquareIcon.fillColor);
		// The strip is placed flush with the right edge, beside the narrowed list.
		fastScroller.setX(w - fastScroller.width);
		fastScroller.setY(Ui.renderer.dp(50));
		addView(fastScroller);

		addView(letterBubble);
		letterPopup.setY(Ui.renderer.dp(52));
		// The popup sits just left of the strip, 10 dp from it.
		letterPopup.setX(w - letterPopup.width - fastScroller.width - Ui.renderer.dp(10));
		letterPopup.setAlpha(0);
		

		final IconButton topBar = new IconButton(context, Ui.renderer.screenWidth, Ui.renderer.dp(50));
		topBar.setBackgroundColor(ScreenBackground.fillColor);
		topBar.setX(w - topBar.width);
		topBar.setY(0);
		addView(topBar);
		
		searchButton = SearchIcon.create(context, true);
		searchButton.configureRipple(true, .3f);
		searchButton.setX(w - (Ui.renderer.dp(5) + searchButton.width));
		searchButton.setY(Ui.renderer.dp(5));
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSearch();
			}
		});
		addView(searchButton);
		addView(CloseButtonFactory.create(context, false));
		
		
		artwork = AlbumsTabIcon.create(context, true);
		artwork.setSize(Ui.renderer.dp(40), Ui.renderer.dp(40));
		artwork.setX(Ui.renderer.dp(5));
		artwork.setY(Ui.renderer.dp(5));
		addView(artwork);
		
		titleView = TextItem.create(context, "ALBUMS", Ui.renderer.dp(18));
		// The title is centred vertically inside the 50 dp top bar.
		titleView.setY((Ui.renderer.dp(50) - titleView.height) / 2);
		titleView.setX(Ui.renderer.dp(60));
		addView(titleView);
		
		emptyView = PlayerBarIcon.create(getContext(), false);
		// The empty-state icon starts hidden; updateEmptyState shows it when the adapter has no
		// rows.
		emptyView.centerAt(w - Ui.renderer.dp(14), h - Ui.renderer.dp(50));
		emptyView.setY(Ui.renderer.dp(70));
		emptyView.setClickable(false);
		emptyView.setAlpha(0);
		addView(emptyView);
		
		// The index strip and the empty state are set from the adapter's initial data.
		refreshSections();
		updateEmptyState();
	}
	RippleClipView selectionBar;
	TextLabel selectionLabel;
	/**
	 * Saved by onScroll and used by onShown to restore the list position.
	 */
	int firstVisible;
	int firstVisibleOffset;
	/**
	 * Opens the search header. selectionBar, set here, marks the overlay as open for onShown and
	 * onHidden. The queued task closes it, clears the filter and rebuilds the list, strip and
	 * empty state.
	 */
	void openSearch() {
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

		final RippleClipView acceptButton = CheckedToggleIcon.create(getContext(), false);
		acceptButton.setRipple(true);
		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The accept button only asks the task queue to run its next task; it closes
				// nothing by itself.
				Ui.taskQueue.processNext();
			}
		});
		acceptButton.setX(width - acceptButton.width);
		addView(acceptButton);
		
		final RippleClipView menuButton = MenuButtonFactory.create(getContext(), false);
		addView(menuButton);

		searchField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each edit filters the adapter from the full current text and then rebuilds the
				// index strip, so the letters match the filtered albums.
				applyFilter(searchField.getText().toString());
				refreshSections();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		searchField.setFocusableInTouchMode(true);
		searchField.requestFocus();
		
		searchField.setTextColor(0xFFD35D69);
		searchField.getPaint().setTypeface(Ui.renderer.typeface);
		
		InputMethodManager imm = (InputMethodManager) Ui.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown for the field that was just given focus.
		imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);

		Ui.taskQueue.enqueue(new RepeatableTask() {
			@Override
			public void execute(boolean fromQueue) {
				removeView(selectionBar);
				selectionBar = null;

				removeView(searchField);
				removeView(acceptButton);
				removeView(menuButton);

				// Detaching and attaching the adapter again makes the ListView build its rows
				// again from the cleared data.
				listView.setAdapter(null);
				albumAdapter.clearFilter();
				listView.setAdapter(albumAdapter);
				refreshSections();
				updateEmptyState();
			}
		});
	}
	/**
	 * Rebuilds the sorted keys and one label per key on the strip. Each label is centred in a
	 * strip-wide slice of sectionHeight and moved down i slices; for example, with 100 px slices
	 * key 3 is centred at 350 px.
	 */
	void refreshSections() {
		sectionKeys = new ArrayList<String>(albumAdapter.sectionIndex.keySet());
		Collections.sort(sectionKeys, new Comparator<String>() {
			public int compare(String lhs, String rhs) {
				return lhs.compareTo(rhs);
			}
		}); 
		// With no keys the height is set to 0, which avoids dividing by zero; the loop below then
		// adds no labels.
		sectionHeight = sectionKeys.size() == 0 ? 0 : fastScroller.height / sectionKeys.size();
		fastScroller.removeAllViews();
		for (int i = 0; i < albumAdapter.sectionIndex.size(); i++) {
			TextLabel label = TextItem.create(getContext(), sectionKeys.get(i), Ui.renderer.dp(12));
			label.setClickable(false);
			label.centerAt(fastScroller.width, sectionHeight);
			label.setY(label.getY() + i * sectionHeight);
			label.label.setColor(0x66ffffff);
			fastScroller.addView(label);
		}
	}
	/**
	 * Applies the text filter to the adapter and resets the list the same way, then updates the
	 * empty state; callers refresh the strip.
	 */
	void applyFilter(String filter) {
		listView.setAdapter(null);
		albumAdapter.filter(filter);
		listView.setAdapter(albumAdapter);
		updateEmptyState();
	}
	@Override
	public void onShown(boolean closeOverlays) {
		// An open overlay is closed only when the caller asks for it with closeOverlays.
		if (selectionBar != null && closeOverlays) {
			Ui.taskQueue.processNext();
		}
		listView.setSelectionFromTop(firstVisible, firstVisibleOffset);
	}
	
	/**
	 * Called each time the adapter enables selection mode. The first call builds the selection
	 * header and queues its close task; later calls only update the count.
	 */
	void enterSelectionMode() {
		if (selectionLabel == null) {
			// Any open search bar is kept so the close task can put it back into selectionBar.
			final RippleClipView searchBar = selectionBar;
			selectionBar = HeaderBar.create(getContext(), false);
			selectionBar.setSize(Ui.renderer.screenWidth, Ui.renderer.dp(50));
			addView(selectionBar);
			
			selectionLabel = TextItem.create(getContext(), "( 1 ) SONG SELECTED", Ui.renderer.dp(16));
			selectionLabel.alignTo(selectionBar);
			selectionLabel.setX(Ui.renderer.dp(50));
			addView(selectionLabel);

			final RippleClipView acceptButton = CheckedToggleIcon.create(getContext(), false);
			acceptButton.setRipple(true);
			acceptButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Ui.taskQueue.processNext();
				}
			});
			acceptButton.setX(width - acceptButton.width);
			addView(acceptButton);
			
			final RippleClipView menuButton = MenuButtonFactory.create(getContext(), false);
			addView(menuButton);
			
			Ui.taskQueue.enqueue(new RepeatableTask() {
				@Override
				public void execute(boolean fromQueue) {
					// Closing clears the adapter's checked items and redraws the visible rows so
					// their marks go away.
					albumAdapter.clearSelection();
					listView.invalidateViews();
					
					removeView(selectionBar);
					removeView(selectionLabel);
					removeView(acceptButton);
					removeView(menuButton);
					
					// Clearing the label lets the next selection build a fresh bar; an open
					// search bar is handed back so back and onShown still close it.
					selectionBar = searchBar;
					selectionLabel = null;
				}
			});
			
		}
		else {
			// The text shows the adapter's current checked count.
			selectionLabel.setText("( " + albumAdapter.countChecked() + " )  SONGS SELECTED");
		}
	}

	/**
	 * With no rows, the letter bubble is hidden and the empty-state icon is shown; with rows, the
	 * reverse.
	 */
	void updateEmptyState() {
		if (albumAdapter.getCount() == 0) {
			letterBubble.setAlpha(0);
			emptyView.setAlpha(1); 
		}
		else {
			letterBubble.setAlpha(1);
			emptyView.setAlpha(0);
		}
	}
	@Override
	public void onHidden() {
		// Leaving the screen runs the next queued task while a search or selection header is open.
		if (selectionBar != null) {
			Ui.taskQueue.processNext();
		}
	}
}
