/*
 * Lists the device's music artists from the media store in a scrolling list, with a search filter
 * and a multi-select mode. The constructor loads every artist once into allItems. filter swaps in
 * a narrower items list that shares the same row arrays, and clearFilter swaps the full list back.
 * Each row view, ArtistItemView, finds its artist's place in allItems so that checked marks
 * survive filtering, and it opens a songs panel or a menu panel on tap. A long press starts
 * selection mode, which stays on until clearSelection.
 */
package playerx.videoultasmooth.comfortapps.Views.artistoptions;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.provider.MediaStore.Audio.Artists;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.CardIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.SquareIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.OutlineIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.StackedIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.FilledRect;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.ripple.FirstLetter;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

public class ArtistAdapter extends BaseAdapter {
	
	/**
	 * Each entry holds the artist name, media store id, track count and the section letter (or
	 * null). items is what the list shows, while allItems keeps the full load.
	 */
	public List<String[]> items = new ArrayList<String[]>();
	public List<String[]> allItems = items;
	/**
	 * Maps an upper-cased first letter to the position of its first row in items. It is rebuilt
	 * against the filtered list by filter.
	 */
	public HashMap<String, Integer> letterIndex = new HashMap<String, Integer>();
	public HashMap<String, Integer> allLetterIndex = letterIndex;
	boolean filtering = false;
	/**
	 * One flag per artist in allItems order, not per visible row, so the array never needs
	 * resizing when a filter changes items.
	 */
	public boolean[] checked;
	boolean selecting = false;
	
	
	public ArtistAdapter() {
		String[] columns = {Artists.ARTIST, Artists._ID, Artists.NUMBER_OF_TRACKS};
		// Rows come back sorted case-insensitively by name, which lets the loop below treat the
		// first row seen for each letter as the start of that letter's section.
		Cursor cursor = Ui.activity.getBaseContext().getContentResolver().query(
				Artists.EXTERNAL_CONTENT_URI, columns, null, null, Artists.ARTIST + " COLLATE NOCASE ASC ");
		// Each cursor row adds exactly one entry, so the cursor index i stored in letterIndex
		// equals that row's index in items.
		for (int i = 0; i < cursor.getCount(); i ++) {
			cursor.moveToNext();
			String firstChar = FirstLetter.firstCharOf(cursor.getString(0)).toUpperCase();
			// Only the first artist of each letter carries the letter as its fourth entry
			if (!firstChar.equals("") && !letterIndex.containsKey(firstChar)) {
				items.add(new String[] {cursor.getString(0), cursor.getString(1), cursor.getString(2), firstChar});
				letterIndex.put(firstChar, i);
			} else {
				items.add(new String[] {cursor.getString(0), cursor.getString(1), cursor.getString(2), null});
			}
		}
		
		// Sized after loading so that indexes into checked line up with allItems.
		checked = new boolean[items.size()];
		cursor.close();
	}
	
	public void startSelection() {
		selecting = true;
	}
	
	public void filter(String query) {
		// Concatenating with an empty string turns a null query into the text "null" rather than
		// throwing.
		String keyword = "" + query;
		keyword = keyword.toUpperCase();
		filtering = true;
		// A new list is assigned instead of clearing the old one, because items may still be the
		// same object as allItems.
		items = new ArrayList<String[]>();
		letterIndex = new HashMap<String, Integer>();
		int length = allItems.size();
		for (int i = 0; i < length; i ++) {
			String artist = allItems.get(i)[0];
			// Matching is a case-insensitive substring test. For example, "ac" matches "AC/DC" and
			// "Black Sabbath".
			if (artist.toUpperCase().contains(keyword)) {
				String firstChar = FirstLetter.firstCharOf(artist).toUpperCase();
				if (!firstChar.equals("") && !letterIndex.containsKey(firstChar)) {
					// The same array objects from allItems are added, so their fourth entry still
					// reflects the letter sections of the full list.
					items.add(allItems.get(i));
					letterIndex.put(firstChar, items.size() - 1);
				} else {
					items.add(allItems.get(i));
				}
			}
		}
	}
	
	public void clearFilter() {
		filtering = false;
		// Restoring the saved references brings back the full list and index without reloading
		// from the media store.
		items = allItems;
		letterIndex = allLetterIndex;
	}
	
	public int getCheckedCount() {
		int count = 0;
		for (int i = 0; i < checked.length; i ++) {
			if (checked[i]) count ++;
		}
		return count;
	}
	
	/**
	 * Leaves selection mode and unchecks every artist, including those hidden by a current filter.
	 */
	public void clearSelection() {
		selecting = false;
		for (int i = 0; i < checked.length; i ++) {
			checked[i] = false;
		}
	}
	
	@Override
	public int getCount() {
		return items.size();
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
		ArtistItemView view;
	    // A recycled row is rebound with setData instead of being rebuilt, so every per-position
	    // value must be refreshed there.
	    if (convertView == null) {
	        view = new ArtistItemView(parent.getContext(), position);
	    } else {
	        view = (ArtistItemView) convertView;
	        view.setData(position);
	    }
	    return view;
	}
	
	public class ArtistItemView extends RippleLayout {
		TextLabel titleText;
		TextLabel countText;
		TextLabel indexText;
		public FilledRect background;
		int position;
		// The row's place in allItems, which checked follows while a filter is on
		int artistIndex;
		public String sectionKey;
		public RoundedRect normalOverlay;
		public RoundedRect checkedOverlay;
		public FilledRect thumbBackground;
		RippleClipView badgeIcon;
		TextLabel badgeText;
		
		public ArtistItemView(Context context, int pos) {
			super(context, Ui.renderer.screenWidth - Ui.renderer.dp(14), Ui.renderer.dp(60));
			setLayoutParams(new AbsListView.LayoutParams(width, Ui.renderer.dp(60)));
			configureRipple(true, 0.3f);
			setRippleDown(false);
			
			position = pos;
			// indexOf compares arrays by identity, which works because filtered rows are the very
			// arrays held in allItems. It costs a linear scan on each bind.
			artistIndex = allItems.indexOf(items.get(pos));
			
			setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					// A long press toggles this artist and turns on selection mode, so later taps
					// toggle instead of opening panels.
					if (checked[artistIndex]) {
						checked[artistIndex] = false;
					} else {
						checked[artistIndex] = true;
					}
					invalidate();
					startSelection();
					return true;
				}
			});
			
			final RippleClipView menuIcon = CardIcon.create(context, true);
			menuIcon.configureRipple(true, 0.3f);
			menuIcon.setRippleDown(false);
			// Pins the menu button to the row's right edge.
			menuIcon.setX(width - menuIcon.width);
			menuIcon.setRippleListener(new RepeatableTask() {
				@Override
				public void execute(boolean fromQueue) {
					// Opens the artist's menu panel and enqueues the task that removes it again.
					// When that task runs is decided by Ui.taskQueue.
					DialogHost.PanelManager.PlayerControls.onPanelOpened();
					final ArtistMenuPanel panel = new ArtistMenuPanel(getContext(), Ui.renderer.screenWidth, Ui.renderer.screenHeight, items.get(position));
					DialogHost.PanelManager.addPanel(panel);
					panel.setClickable(true);
					Ui.taskQueue.enqueue(new RepeatableTask() {
						@Override
						public void execute(boolean fromQueue) {
							DialogHost.PanelManager.PlayerControls.onPanelClosed();
							DialogHost.PanelManager.removePanel(panel);
						}
					});
				}
			});
			setRippleListener(new RepeatableTask() {
				@Override
				public void execute(boolean fromQueue) {
					// In selection mode a tap only flips this artist's check mark. Otherwise it
					// opens the artist's songs panel.
					if (selecting) {
						if (checked[artistIndex]) {
							checked[artistIndex] = false;
						} else {
							checked[artistIndex] = true;
						}
						invalidate();
						startSelection();
					} else {
						DialogHost.PanelManager.PlayerControls.onPanelOpened();
						final ArtistSongsPanel panel = new ArtistSongsPanel(context, Ui.renderer.screenWidth, Ui.renderer.screenHeight, items.get(position));
						DialogHost.PanelManager.addPanel(panel);
						panel.setClickable(true);
						// The queued task closes the songs panel, makes the player controls
						// visible and animates them back in.
						Ui.taskQueue.enqueue(new RepeatableTask() {
							@Override
							public void execute(boolean fromQueue) {
								DialogHost.PanelManager.removePanel(panel);
								DialogHost.PanelManager.PlayerControls.setVisibility(View.VISIBLE);
								DialogHost.PanelManager.PlayerControls.onPanelClosed();
								DialogHost.PanelManager.PlayerControls.animateTo(1, true);
							}
						});
					}
				}
			});
			addView(menuIcon);
			
			// Shows the 1-based position in the current list, so numbers restart from 1 under a
			// filter.
			indexText = TextItem.create(context, (position + 1) + ".", Ui.renderer.dp(14));
			indexText.setX(Ui.renderer.dp(38));
			indexText.setY(Ui.renderer.dp(13));
			indexText.label.paint.setColor(0x33FFFFFF);
			indexText.setClickable(false);
			addView(indexText);
			
			titleText = TextItem.create(context, items.get(position)[0], Ui.renderer.sp(18));
			titleText.setX(indexText.width + Ui.renderer.dp(5) + indexText.getX());
			titleText.setY(Ui.renderer.dp(12));
			// Titles wider than the row minus 120dp are clipped to the row minus 100dp and faded
			// out by a gradient. For example, in a 346dp row, a 260dp title exceeds 226dp and is
			// cut to 246dp.
			if (width - Ui.renderer.dp(120) < titleText.width) {
				titleText.setSize(width - Ui.renderer.dp(100), titleText.height);
				titleText.label.setGradient(new int[] {0x66FFFFFF, 0x66FFFFFF, 0x00FFFFFF});
			} else {
				titleText.label.paint.setColor(0x66FFFFFF);
			}
			titleText.setClickable(false);
			addView(titleText);
			
			countText = TextItem.create(context, items.get(position)[2] + " TRACKS", Ui.renderer.dp(14));
			countText.setX(titleText.getX());
			countText.setY(Ui.renderer.dp(34));
			countText.setClickable(false);
			if (width - Ui.renderer.dp(120) < countText.width) {
				// The height is taken from titleText, so a clipped count line gets the title's
				// height.
				countText.setSize(width - Ui.renderer.dp(100), titleText.height);
				countText.label.setGradient(new int[] {0x33FFFFFF, 0x33FFFFFF, 0x00FFFFFF});
			} else {
				countText.label.paint.setColor(0x33FFFFFF);
			}
			addView(countText);
			
			// Rows with a position inside the list get the fill colour, and any other row is made
			// fully transparent.
			if (position < items.size()) {
				setBackgroundColor(SquareIcon.fillColor);
			} else {
				setAlpha(0);
			}
			
			background = new FilledRect(width, Ui.renderer.dp(2), Ui.renderer.dp(30), Ui.renderer.dp(58));
			background.setColor(0x22000000);
			
			normalOverlay = new RoundedRect(width - Ui.renderer.dp(30), height - Ui.renderer.dp(2), Ui.renderer.dp(30), 0, 0);
			normalOverlay.setColor(OutlineIcon.fillColor);
			// The checked overlay sits inset by 2dp on each side inside the normal overlay,
			// leaving a border around a selected row.
			checkedOverlay = new RoundedRect(width - Ui.renderer.dp(34), height - Ui.renderer.dp(6), Ui.renderer.dp(32), Ui.renderer.dp(2), 0);
			checkedOverlay.setColor(0x99000000);
			thumbBackground = new FilledRect(Ui.renderer.dp(30), Ui.renderer.dp(60), 0, 0);
			thumbBackground.setColor(0x33000000);
			
			badgeIcon = StackedIcon.createView(getContext(), false);
			badgeIcon.setX(Ui.renderer.dp(0));
			badgeIcon.setY(Ui.renderer.dp(0));
			addView(badgeIcon);
			
			badgeText = TextItem.create(getContext(), "", Ui.renderer.dp(18));
			badgeText.label.setColor(0x88FFFFFF);
			addView(badgeText);
			
			// The letter badge appears only on rows whose entry carries a section letter.
			if (items.get(position)[3] != null) {
				badgeIcon.setVisibility(View.VISIBLE);
				badgeText.setVisibility(View.VISIBLE);
				badgeText.setText(items.get(position)[3]);
				badgeText.setSize(badgeIcon.width, badgeIcon.width);
			} else {
				badgeIcon.setVisibility(View.GONE);
				badgeText.setVisibility(View.GONE);
			}
			
			// sectionKey is taken from the name itself, so it is set on every row, unlike the
			// badge letter.
			sectionKey = FirstLetter.firstCharOf(items.get(position)[0]).toUpperCase();
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			// The normal overlay is always drawn, and the darker checked overlay is drawn over it
			// when this artist is selected.
			if (checked[artistIndex]) {
				normalOverlay.draw(canvas);
				checkedOverlay.draw(canvas);
			} else {
				normalOverlay.draw(canvas);
			}
			super.scaleRipple(canvas);
			// Clipping the ripple to the overlay's path keeps the touch effect inside the rounded
			// shape.
			super.clipRipple(canvas, normalOverlay.path);
		}
		
		public void setChar(boolean shown) {
			// The null check covers calls made before the badge views are created in the
			// constructor.
			if (badgeText != null) {
				badgeIcon.setVisibility(shown ? View.VISIBLE : View.GONE);
				badgeText.setVisibility(shown ? View.VISIBLE : View.GONE);
			}
		}
		
		/**
		 * Repeats the constructor's binding for a reused row. It must recompute artistIndex,
		 * because the same view may now show a different artist or a filtered list.
		 */
		public void setData(int pos) {
			position = pos;
			artistIndex = allItems.indexOf(items.get(pos));
			indexText.setText((position + 1) + ".");
			titleText.setText(items.get(position)[0]);
			titleText.setX(indexText.width + Ui.renderer.dp(5) + indexText.getX());
			if (width - Ui.renderer.dp(120) < titleText.width) {
				titleText.setSize(width - Ui.renderer.dp(100), titleText.height);
				titleText.label.setGradient(new int[] {0x66FFFFFF, 0x66FFFFFF, 0x00FFFFFF});
			} else {
				titleText.label.setColor(0x66FFFFFF);
			}
			countText.setText(items.get(position)[2] + " TRACKS");
			countText.setX(titleText.getX());
			if (width - Ui.renderer.dp(120) < countText.width) {
				countText.setSize(width - Ui.renderer.dp(100), titleText.height);
				countText.label.setGradient(new int[] {0x33FFFFFF, 0x33FFFFFF, 0x00FFFFFF});
			} else {
				countText.label.setColor(0x33FFFFFF);
			}
			if (items.get(position)[3] != null) {
				badgeIcon.setVisibility(View.VISIBLE);
				badgeText.setVisibility(View.VISIBLE);
				badgeText.setText(items.get(position)[3]);
				badgeText.setSize(badgeIcon.width, badgeIcon.width);
			} else {
				badgeIcon.setVisibility(View.GONE);
				badgeText.setVisibility(View.GONE);
			}
			sectionKey = FirstLetter.firstCharOf(items.get(position)[0]).toUpperCase();
			// Redraws so the check overlay follows the new artist's checked state.
			invalidate();
		}
	}

}
