/*
 * Shows the list of playlists under a title bar, with a rounded "NEW PLAYLIST" button near the
 * bottom. The button opens an InputDialog on DialogHost.PanelManager whose canSubmit creates the
 * playlist through PlaylistManager and reloads the adapter. Closing the dialog goes through
 * Ui.taskQueue: a click on the dialog calls processNext, which runs the enqueued task that hides
 * the keyboard and removes the panel.
 */
package playerx.videoultasmooth.comfortapps.Views.playlists;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons2.CheckedToggleIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.SquareIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.OutlineIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.BlankIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.media.PlaylistManager;
import playerx.videoultasmooth.comfortapps.Views.RoundedRect;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.dialogs.InputDialog;
import playerx.videoultasmooth.comfortapps.Views.screens.playlists.entries.PlaylistAdapter;
import playerx.videoultasmooth.comfortapps.Views.playlist.PlaylistTitleView;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;

public class PlaylistView extends BaseScreen {

	ListView playlistList;
	PlaylistAdapter playlistAdapter;
	PlaylistTitleView topBar;
	IconButton newPlaylistButton;
	RoundedRect addShape;
	RoundedRect addShapeShadow;
	TextItem newPlaylistLabel;
	
	public PlaylistView(Context context, int w, int h, int padding) {
		super(context, w, h, padding);
		setBackgroundColor(BlankIcon.fillColor);
		topBar = new PlaylistTitleView(context, Ui.renderer.dp(25), Ui.renderer.dp(60));
		topBar.setBackgroundColor(0xffffff);
		topBar.setX((w-topBar.width)/2);
		addView(topBar);
		
		// Draws itself in a fixed order: the rounded fill, then children, then a shadow shape
		// inset by 2 units, then the label and ripple clipped to the rounded path so neither
		// spills past the corners.
		newPlaylistButton = new IconButton(getContext(), (int) (w*0.35f), Ui.renderer.dp(50)) {
			
			@Override
			protected void onDraw(Canvas canvas){
				addShape.draw(canvas);
				super.drawChildren(canvas);
				addShapeShadow.draw(canvas);
				canvas.clipPath(addShape.path);
				newPlaylistLabel.draw(canvas);
				super.clipRipple(canvas, addShape.path);
				
			}
		};

		newPlaylistButton.setBackgroundColor(0xcccccc);
		newPlaylistButton.centerAt(w, 0.0f);
		// Sits 20 units above the bottom edge, since the button is 50 tall and placed at h minus
		// 70.
		newPlaylistButton.setY(h-Ui.renderer.dp(70));
		newPlaylistButton.configureRipple(true, 0.3f);
		
		addShape = new RoundedRect(newPlaylistButton.width, newPlaylistButton.height, 0, 0, Ui.renderer.dp(13));
		
		// Inset by 2 on each side with corner radius 13 - 2 = 11, so its corners stay concentric
		// with the outer shape.
		addShapeShadow = new RoundedRect(newPlaylistButton.width-Ui.renderer.dp(4), newPlaylistButton.height-Ui.renderer.dp(4), 
				Ui.renderer.dp(2), Ui.renderer.dp(2), Ui.renderer.dp(11));
		
		newPlaylistLabel = new TextItem(newPlaylistButton.width, newPlaylistButton.height, 0, 0, Ui.renderer.dp(14));
		
		newPlaylistLabel.setText("NEW PLAYLIST" , true);
		
		addShape.setColor(CheckedToggleIcon.fillColor);
		addShapeShadow.setColor(OutlineIcon.fillColor);
		
		
		playlistList = new ListView(getContext()){
			@Override
			protected void onDraw(Canvas canvas){
				super.onDraw(canvas);
			}
		};
		// Fills the area below the 60-unit title bar; the button is added after the list, so it
		// draws over it.
		playlistList.setLayoutParams(new FrameLayout.LayoutParams(w, h-Ui.renderer.dp(60)));
		playlistList.setY(Ui.renderer.dp(60));
		playlistList.setDivider(null);
		playlistList.setBackgroundColor(SquareIcon.fillColor);
		playlistAdapter = new PlaylistAdapter(){
			@Override
			public void onDataChanged(){
				// Data changes only redraw the rows already on screen.
				if(playlistList != null){
					playlistList.invalidateViews();
				}
			}
		};
		playlistList.setAdapter(playlistAdapter);
		addView(playlistList);
		addView(newPlaylistButton);
		
		newPlaylistButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final InputDialog dialog = new InputDialog(context, Ui.renderer.screenWidth, Ui.renderer.screenHeight, "ENTER TEXT FOR PLAYLIST"){
					// An unused, non-blank name creates the playlist right here and reloads the
					// list. A blank or taken name is refused and the dialog stays open.
					@Override
					public boolean canSubmit(String input){
						// trim keeps names made only of spaces from passing, while isNameTaken and
						// createPlaylist receive the untrimmed input.
						if(input.trim().length() > 0 && !playlistAdapter.isNameTaken(input)){
							PlaylistManager.createPlaylist(Ui.activity.getContentResolver(), input);
							playlistAdapter.reload();
							return true;
						}
						return false;
					}
				};
				DialogHost.PanelManager.addPanel(dialog);
				dialog.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Ui.taskQueue.processNext();
					}
				});
				
				// Enqueued when the dialog opens; the dialog click's processNext runs it, hiding
				// the keyboard before the panel is removed.
				Ui.taskQueue.enqueue(new RepeatableTask(){
					@Override
					public void execute(boolean fromQueue){
						InputMethodManager mgr = (InputMethodManager) Ui.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
						mgr.hideSoftInputFromWindow(DialogHost.PanelManager.getWindowToken(), 0);
						DialogHost.PanelManager.removePanel(dialog);
					}
				});
				
			}
		});
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}	
}
