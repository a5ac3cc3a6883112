/*
 * Runs a full-screen video player over the videos that a MediaStore query finds under
 * AppConstants.selectedPath, and steps through the query's rows with next, previous and delete.
 * onCreate wires every control: each navigation moves videoCursor to a row, stores that row's path
 * in mediaSource, installs a fresh prepared listener and then calls setVideoPath, so videoIndex,
 * videoCursor and mediaSource must move together. The progressUpdater runnable is posted on
 * progressBar and refreshes the seek bar and start time once a second. Static AppConstants flags
 * (screenLockState, barToggleState, fullScreenTrimmed, pausedByUser) are shared between the touch
 * handlers, the buttons and the updater. Swipes and flings seek, pinches resize, and dialogs set
 * volume, brightness, size presets and muting, capture a frame or show file properties.
 */
package playerx.videoultasmooth.comfortapps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;

/**
 * The fields hold the views, the cursor over the folder's videos and the playback state that the
 * listeners created in onCreate share; most are assigned there, so they stay null or 0 until
 * onCreate has run.
 */
@SuppressLint("NewApi")
public class MyPlyrFoldrFile extends Activity {

	/**
	 * Every playback, seek and size call goes through this view; it is assigned inside onCreate's
	 * first try block, so a failure earlier in that block leaves it null.
	 */
	CustmVidoPlyr videoView;
	/**
	 * Fed by the video view's touch listener and by onTouchEvent, each only while the screen is
	 * not locked; its callbacks go to ScaleListener.
	 */
	private ScaleGestureDetector scaleDetector;
	/**
	 * forwardText shows the seek target during swipes and flings and is hidden again by touches,
	 * pinches, the lock and the properties button; startTimeText and endTimeText show position and
	 * duration.
	 */
	TextView startTimeText, endTimeText, titleText,forwardText;
	private AudioManager audioManager;
	/**
	 * Receives only the events that reach onTouchEvent, that is, touches no child view consumed;
	 * FlingGestureListener turns fast horizontal flings into seeks.
	 */
	private GestureDetector gestureDetector;
	LayoutInflater inflater;
	/**
	 * Inflated afresh on every volume or brightness tap, so each tap's dialog holds its own copy.
	 */
	View dialogView;
	/**
	 * Kept in fields so the seek bar listener inside each dialog can close it when the finger
	 * lifts.
	 */
	AlertDialog volumeDialog, brightnessDialog;
	/**
	 * Opened for each capture in saveScreenshot and closed there after the bitmap is written.
	 */
	private FileOutputStream imageStream;
	/**
	 * touchDownX is the x of the previous touch event, not of the first press, because each move
	 * resets it.
	 */
	private float touchDownX, touchDownY;
	private int touchX, touchY;
	/**
	 * Epoch milliseconds of the last accepted fling; onCreate sets it to the creation time, so a
	 * fling within the first second is refused by the 1000 ms gap check.
	 */
	Long lastGestureTime = null;
	ImageView nextButton;
	ImageButton volumeButton,orientationButton, zoomButton, previousButton, audioTrackButton, captureButton,deleteButton,
			unlockButton, propertiesButton, brightnessButton, backButton,screenLockButton;
	TextView batteryText;
	LinearLayout topLayout, bottomLayout;
	/**
	 * Row count of videoCursor, taken once in onCreate; next and previous wrap at 0 and at
	 * videoCount - 1.
	 */
	int videoCount;
	ImageView playPauseButton;
	/**
	 * Its max is set to the duration and its progress to the position, both in milliseconds; it is
	 * also the view on which progressUpdater is posted and from which onPause removes it.
	 */
	SeekBar progressBar;
	/**
	 * Natural frame size, shown by the properties dialog; only the first prepared listener sets
	 * them, the listeners installed by next and previous leave them as they are, and both are 0
	 * before the first prepare.
	 */
	public int videoWidth, videoHeight;
	/**
	 * Query result whose position next, previous, delete and properties each move before reading
	 * the DATA column; they go by videoIndex, not by where the cursor was left.
	 */
	Cursor videoCursor;
	/**
	 * Set by the capture button just before saveScreenshot compresses it.
	 */
	Bitmap frameBitmap;
	/**
	 * In microseconds; it is static and read by extractFrame rather than passed in, so it must be
	 * set before each extractFrame call.
	 */
	public static long frameTime;
	String  videoPath;
	File screenshotDir;
	String screenshotPath,timeStamp;
	/**
	 * Remember the last choices of the audio and zoom dialogs so that reopening one pre-checks
	 * that item; both start at 0.
	 */
	public int audioTrackIndex,zoomIndex = 0;
	String videoExtra,imageFileName;
	/**
	 * Row of the playing video in videoCursor, kept between 0 and videoCount - 1 by next and
	 * previous.
	 */
	int videoIndex;
	File screenshotFile;
	String storageDir;
	/**
	 * Chooses the play/pause icon; each play/pause and delete tap flips it and the non-wrapping
	 * branches of next and previous clear it, whatever the player reports.
	 */
	boolean isPaused = false;

	/**
	 * Holds the path of the current video: set in onCreate and by next and previous, and read by
	 * setVideoPath and by the capture button.
	 */
	private NameItem mediaSource = new NameItem();

	/**
	 * Opens the file with a new MediaMetadataRetriever and returns the frame at frameTime; the
	 * one-argument getFrameAtTime may return a nearby frame rather than the exact one, and null
	 * when no frame can be retrieved.
	 */
	public static Bitmap extractFrame(String videoPath) {
		MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
		mRetriever.setDataSource(videoPath);
		return mRetriever.getFrameAtTime(frameTime);
	}
	// =====================================================================//
	public static String formatTime(int timeMs) {
		// Splits milliseconds into parts with hours uncapped: 3,725,000 ms gives 1 h, 2 min and 5
		// s and "1:02:05", while 65,000 ms gives "01:05". A negative input, which seekBackward can
		// pass, keeps its sign in each part: -2,000 ms gives "00:-2".
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		StringBuilder stringBuilder = new StringBuilder();
		Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
		stringBuilder.setLength(0);
		// Hours appear only when nonzero, so the text goes from "59:59" straight to "1:00:00" at
		// one hour.
		return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
				: mFormatter.format("%02d:%02d", minutes, seconds).toString();
	}
	// =====================================================================//
	public static String formatDuration(int duration, boolean withZeroPrefix) {
		// Minutes are not capped at 60, so 3,725,000 ms gives "62:05". With withZeroPrefix true,
		// minutes under 10 get a leading zero ("01:05" rather than "1:05"). Seconds always have
		// two digits.
		int minutes = duration / 60000;
		duration -= minutes * 60 * 1000;
		int seconds = duration / 1000;
		String time = (withZeroPrefix && minutes < 10 ? "0" : "") + minutes + ":";
		return seconds < 10 ? time + 0 + seconds : time + seconds;
	}
	// =====================================================================//

	@SuppressWarnings("deprecation")
	public void setVideoSizeMedium() {
		// Width comes from the display and the height is fixed at 800 px; the zoom dialog's "75%"
		// choice calls this, so on a 1080 px wide display the view becomes 1080 x 800 whatever the
		// video's own size.
		try {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			// The display metrics follow the current rotation, so the width used here differs
			// between landscape and portrait.
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int screenwidth = displaymetrics.widthPixels;
			int screenheight = 800;
			videoView.setVideoSize(screenwidth, screenheight);
		} catch (NumberFormatException e) {
			// Each catch only prints the trace, so a failed call leaves the view at its previous
			// size.
			e.printStackTrace();
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// =====================================================================//
	public void seekForward(float distance) {
		// The touch listener calls this with the horizontal distance since its previous event, and
		// FlingGestureListener with the whole fling distance; the target is not limited to the
		// clip's length here.
		if (null != videoView) {
			int now = videoView.getCurrentPosition();
			// distance is in pixels, and the result is added to a millisecond
			// position. A 200 px drag gives (int)(100 * 200) / 2 = 10000, i.e. 10 s. The cast
			// applies before the integer division: 201.5 px gives 20150 / 2 = 10075.
			int delta = (int) (100 * distance) / 2;
			int targetPosition = now + delta;
			// forwardText gets the target, but only the fling path makes it visible; during swipes
			// the touch listener hides it again on every event.
			forwardText.setText(formatTime(targetPosition));
			Log.d("TAG", "videoforward: " + now + " +  " + delta + " ==== " + targetPosition + " ------------- "
					+ distance + " ---- " + videoView.getDuration());
			// The bar moves first so it reacts at once; setProgress from code reports fromUser
			// false, so the bar's own listener does not seek a second time, and a target past the
			// bar's max is clamped on the bar but still passed to seekTo.
			progressBar.setProgress(targetPosition);
			videoView.seekTo(targetPosition); 

		}
	}

	// =====================================================================//

	@SuppressWarnings("deprecation")
	public void setVideoSizeLarge() {
		try {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int screenwidth = displaymetrics.widthPixels;
			// Same as the medium preset with a fixed height of 1500 px, used by the "100%" choice;
			// on a display under 1500 px tall the view is taller than the screen.
			int screenheight = 1500;
			videoView.setVideoSize(screenwidth, screenheight);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// =====================================================================//
	public void seekBackward(float distance) {
		if (null != videoView) {
			int now = videoView.getCurrentPosition();
			// Same scaling as seekForward, subtracted: at 3,000 ms a 100 px drag takes off 5,000
			// ms for a target of -2,000, which the bar shows as 0 and forwardText as "00:-2".
			int delta = (int) (100 * distance) / 2;
			int targetPosition = now - delta;
			forwardText.setText(formatTime(targetPosition));
			Log.d("TAG", "videoforward: " + now + " +  " + delta + " ==== " + targetPosition + " ------------- "
					+ distance);
			progressBar.setProgress(targetPosition);
			videoView.seekTo(targetPosition);
		}
	}
	
	//=====================================================================//
	@SuppressWarnings("deprecation")
	public void setVideoSizeSmall(){
		try {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int screenwidth = displaymetrics.widthPixels;
			// Display width with a fixed 500 px height, used by the "50%" choice.
			int screenheight = 500;
			videoView.setVideoSize(screenwidth, screenheight);	
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	// =====================================================================//
	public void setVideoSizeFullScreen() {
		try 
		{
			// onCreate and the prepared listeners of next and previous call this method, so each
			// newly loaded video gets this size again, replacing any zoom preset or pinch size.
			if (AppConstants.fullScreenTrimmed == 1) 
			{
				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				int screenwidth = displaymetrics.widthPixels;
				// With fullScreenTrimmed 1 the view is 500 px shorter than the display: on a display
				// 1920 px tall the height is 1420.
				int screenheight = displaymetrics.heightPixels-500;
				videoView.setVideoSize(screenwidth, screenheight);
			
			} 
			else
			{
				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				int screenwidth = displaymetrics.widthPixels;
				int screenheight = displaymetrics.heightPixels;
				videoView.setVideoSize(screenwidth, screenheight);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes frameBitmap to a file in a VideoShots folder on external storage, shows the path in a
	 * toast and asks the media scanner to index the file so it shows up in media queries.
	 */
	public void saveScreenshot(){
		storageDir = Environment.getExternalStorageDirectory().toString();
		// mkdir creates only the last folder and its result is not checked; if the folder cannot
		// be made, opening the stream fails and the empty catch below swallows it.
		screenshotDir = new File(Environment.getExternalStorageDirectory()+"/VideoShots/");
			if(!screenshotDir.exists()){
				screenshotDir.mkdir();
				
			}
			Calendar calendar = Calendar.getInstance();
			int seconds = calendar.get(Calendar.SECOND);
			// The year, the day of the year and the 24-hour clock keep names apart: 3:07:09 PM on
			// 18 December 2026 gives "Image2026-352-15-7-9.jpg", so no other day's capture is
			// overwritten.
			int hours = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);

			timeStamp = calendar.get(Calendar.YEAR)+"-"+calendar.get(Calendar.DAY_OF_YEAR)+"-"+hours+"-"+minute+"-"+seconds;
			
			// Fields are not zero-padded and the finest unit is the second, so two captures in the
			// same second get the same name and the later one replaces the earlier.
			imageFileName = "Image" + timeStamp + ".jpg";
			screenshotFile = new File(screenshotDir + "/" + imageFileName);
			screenshotPath =screenshotFile.getAbsolutePath();
			try {
				imageStream = new FileOutputStream(screenshotFile);
				// PNG is lossless and ignores the quality value 90; a null frameBitmap throws here
				// and lands in the empty catch, so no toast appears.
				frameBitmap.compress(Bitmap.CompressFormat.PNG, 90, imageStream);
				// The toast and the scan request come before the stream is flushed and closed.
				Toast.makeText(getApplicationContext(), "Saved\n" + screenshotPath, Toast.LENGTH_LONG).show();
				try {
					// The scan callback is empty; the call only gets the new image into the media
					// store.
					MediaScannerConnection.scanFile(MyPlyrFoldrFile.this, new String[] {screenshotDir + "/" + imageFileName}, null,
							new MediaScannerConnection.OnScanCompletedListener() {

						public void onScanCompleted(String path, Uri uri) {

						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				imageStream.flush();
				imageStream.close();
			} catch (Exception e) {
				
			}
		
	}
	//=====================================================================// 
	@Override
	public void onBackPressed() {
		// Lets the platform finish this screen, then finishActivity(1) closes any activity this
		// one started with request code 1, and finish() is called explicitly as well.
		super.onBackPressed();
		try {
			super.onBackPressed();
			finishActivity(1);
			finish();
		} 
		catch (NumberFormatException e) 
		{
			e.printStackTrace();
		}	
		catch (NoSuchMethodError e)
		{
			e.printStackTrace();
		} 
		catch (IllegalArgumentException e) 
		{
			e.printStackTrace();
		} 
		catch (NullPointerException e) 
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// ============================================================================//
	private Runnable progressUpdater = new Runnable() 
	{
		// Each post schedules one run, and play/pause, delete and every prepared listener post it
		// without removing earlier posts, so several chains can run side by side, each refreshing
		// once a second; only onPause removes all pending runs.
		@Override
		public void run() 
		{ 
			try
			{
				if (progressBar != null) 
				{
					// Position is in milliseconds, matching the max that each prepared listener
					// sets from getDuration.
					progressBar.setProgress(videoView.getCurrentPosition());
					// Uses the same format as endTimeText, so 65,000 ms shows "01:05".
					startTimeText.setText(formatDuration(videoView.getCurrentPosition(), true));
				}
				// The updater reposts itself every 1000 ms while playing. If playback has stopped
				// and AppConstants.pausedByUser is not 1, it treats that as the end of the clip and
				// restarts from 0, so clips loop. pausedByUser 1 marks a user pause and ends the
				// chain.
				if (videoView.isPlaying()) {
					progressBar.postDelayed(progressUpdater, 1000);
				} else {
					// Returning here ends this chain without reposting; play/pause posts a new run
					// when playback resumes.
					if (AppConstants.pausedByUser == 1) {
						return;
					}
					videoView.seekTo(0);
					videoView.start();
					progressBar.postDelayed(progressUpdater, 1000);
				}
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			catch (NoSuchMethodError e)
			{
				e.printStackTrace();
			}
			catch (IllegalArgumentException e) 
			{
				e.printStackTrace();
			} 
			catch (NullPointerException e)
			{
				e.printStackTrace();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	};

	// ============================================================================//

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Click and touch listeners set up here run only on later input, after onCreate returns.
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws; the
		// fullscreen flag hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.play_screen);
		isPaused = false;
		scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
		unlockButton = (ImageButton)findViewById(R.id.unsreecnlock);
		captureButton = (ImageButton)findViewById(R.id.btncaputreimage);
		
		// Capture takes the frame at the current playback position of the file in mediaSource, so
		// after next or previous it reads the newly loaded file.
		captureButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// getFrameAtTime takes microseconds and getCurrentPosition gives milliseconds,
				// hence the factor 1000: 12,345 ms becomes 12,345,000 µs. frameTime is a long, so
				// positions past 2,147,483 ms (about 35.8 minutes) do not wrap around.
				frameTime = videoView.getCurrentPosition()*1000L;
				// extractFrame reads the static frameTime set on the line above, so these two
				// steps must stay in this order.
				frameBitmap = extractFrame(mediaSource.getName());
				saveScreenshot();
			}
		});
		
		lastGestureTime = System.currentTimeMillis();
		gestureDetector = new GestureDetector(new FlingGestureListener());
		// Each catch in this block only prints the trace, so a failure part way, such as missing
		// extras or a missing font asset, skips the rest of the block and leaves later fields like
		// videoView null for the code after it.
		try 
		{
			
			bottomLayout = (LinearLayout)findViewById(R.id.linearlayoutbottm);
			forwardText = (TextView)findViewById(R.id.forward_text);
			// The seek label starts hidden; only flings show it.
			forwardText.setVisibility(View.GONE);
			topLayout = (LinearLayout)findViewById(R.id.linearlayouttop);

			// Clicks on the bar itself only set it visible, so a tap on its background never hides
			// it.
			bottomLayout.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					bottomLayout.setVisibility(View.VISIBLE);
				}
			});
			
			topLayout.setOnClickListener(new OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					topLayout.setVisibility(View.VISIBLE);
				}
			});
			
			
			orientationButton = (ImageButton)findViewById(R.id.switch_to_portrait);
			// Position from the caller's list; getExtras returns null when the intent has no
			// extras, which throws here and ends this block.
			videoIndex = getIntent().getExtras().getInt("songpostion");
			Log.e("anInt1", "posssssss" + videoIndex);
			videoExtra = getIntent().getExtras().getString("video");
			Log.e("anInt1", "possss" + videoExtra);
			String[] projection = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
					MediaStore.Video.Media.SIZE
					, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED };
			// The path is wrapped in % on both sides for LIKE, so any file whose DATA contains
			// selectedPath anywhere matches, including files in subfolders; a % or _ inside the
			// path also acts as a wildcard.
			String selection[] = { "%" + AppConstants.selectedPath + "%" };

			// managedQuery leaves the cursor's lifecycle to the activity; rows come newest first
			// by DATE_TAKEN, and that order defines what next and previous load.
			videoCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA
					+ " like?", selection, MediaStore.Video.Media.DATE_TAKEN + " DESC");
			// videoIndex serves as a row position in this cursor for next, previous, delete and
			// properties, so it becomes the row that holds the chosen video in the DATE_TAKEN DESC
			// order used here, whatever index the caller's list gave.
			videoCount = videoCursor.getCount();
			videoCursor.getColumnNames();
			int videoColumnIndex = videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
			videoIndex = VideoPathFinder.rowOf(videoCursor, videoColumnIndex, AppConstants.selectedVideoPath, videoIndex);
			videoCursor.moveToPosition(videoIndex);
			// The first video played comes from AppConstants.selectedVideoPath, the file at that row.
			videoPath = AppConstants.selectedVideoPath;
			// Storing the path here lets capture and the later setVideoPath read the same value.
			mediaSource.setName(videoPath);
			progressBar = (SeekBar) findViewById(R.id.seekBar1);
			titleText = (TextView) findViewById(R.id.songname);
			zoomButton =(ImageButton)findViewById(R.id.zoominout);
			File file = new File(videoPath);
			// createFromAsset throws when alpha.ttf is missing, which ends this block before
			// videoView is found.
			Typeface alphaTypeface = Typeface.createFromAsset(getAssets(), "alpha.ttf");
			titleText.setTypeface(alphaTypeface);
			// Only the file name is shown, without its folder.
			titleText.setText(file.getName());
			videoView = (CustmVidoPlyr) findViewById(R.id.video_view);
			// Playback starts in landscape; orientationButton switches between landscape and
			// portrait.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			// Sizes the view before the video is set, using the static fullScreenTrimmed flag,
			// which can still hold a choice made on an earlier visit to this screen.
			setVideoSizeFullScreen();
		} 
		catch (NumberFormatException e) 
		{
			e.printStackTrace();
		} 
		catch (NoSuchMethodError e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e) 
		{
			e.printStackTrace();
		} 
		catch (NullPointerException e)
		{
			e.printStackTrace();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}

		playPauseButton = (ImageView) findViewById(R.id.puaseplay);
		playPauseButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// The icon flips by isPaused alone; whether to pause or start is then decided from
				// isPlaying.
				if (!isPaused) 
				{
					playPauseButton.setImageResource(R.drawable.play);
					isPaused = true;
				} else 
				{
					isPaused = false;
					playPauseButton.setImageResource(R.drawable.iconstop);
				}
				try 
				{
					if (videoView.isPlaying()) {
						if (null == videoView) {
							return;
						}
						// Marks the pause as the user's, so progressUpdater ends its chain instead
						// of restarting the clip.
						AppConstants.pausedByUser = 1;
						videoView.pause();
						// This run updates the bar once at the paused position and then stops.
						progressBar.postDelayed(progressUpdater, 1000);
					} else {
						// Clearing the flag lets the updater restart the clip at its end again;
						// the post starts a new chain.
						AppConstants.pausedByUser = 0;
						videoView.start();
						progressBar.postDelayed(progressUpdater, 1000);
					}
				}
				catch (NumberFormatException e) 
				{
					e.printStackTrace();
				}
				catch (NoSuchMethodError e) 
				{
					e.printStackTrace();
				} 
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (NullPointerException e) 
				{
					e.printStackTrace();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});

		// Next moves one row down the newest-first list and wraps to row 0 after the last row.
		nextButton = (ImageView)findViewById(R.id.btnnext);
		nextButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try 
				{
					// With videoCount 5 and videoIndex 4 the else branch loads row 0; with an
					// empty cursor the check fails too, and reading row 0 in the else branch
					// throws into the catch below.
					if (videoIndex < videoCount - 1)
					{
						videoCursor.getColumnNames();
						int videoColumnIndex = videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
						// videoIndex is incremented only after setVideoPath, so a throw before
						// that leaves it on the old row.
						videoCursor.moveToPosition(videoIndex + 1);
						String rowPath = videoCursor.getString(videoColumnIndex);
						mediaSource.setName(rowPath);
						titleText.setText(new File(rowPath).getName());
						// The new prepared listener is installed before setVideoPath so that the
						// preparation started there reports to it.
						videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
						{
							@Override
							public void onPrepared(MediaPlayer mp)
							{
								// Starts the new video and, if the icon shows play, switches it to
								// the stop icon and clears isPaused.
								if (videoView.isPlaying())
								{
									videoView.pause();
								} else 
								{
									videoView.start();
									if (isPaused) 
									{
										isPaused = false;
										playPauseButton.setImageResource(R.drawable.iconstop);
									}
								}
								setVideoSizeFullScreen();
								// The bar's range becomes the new clip's length in milliseconds.
								progressBar.setMax(videoView.getDuration());
								endTimeText.setText(formatDuration(videoView.getDuration(), true));
								// Starts a fresh update chain for this clip.
								progressBar.postDelayed(progressUpdater, 1000);
							}
						});
						videoView.setVideoPath(mediaSource.getName());
						videoIndex++;
					} 
					else
					{
						// In this wrap branch the listener leaves isPaused and the icon unchanged,
						// unlike the branch above.
						videoCursor.getColumnNames();
						int videoColumnIndex = videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
						videoCursor.moveToPosition(0);
						String rowPath = videoCursor.getString(videoColumnIndex);
						mediaSource.setName(rowPath);
						titleText.setText(new File(rowPath).getName());
						videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() 
						{
							@Override
							public void onPrepared(MediaPlayer mp)
							{
								if (videoView.isPlaying()) 
								{
									videoView.pause();
								} 
								else 
								{
									videoView.start();
								}
								setVideoSizeFullScreen();
								progressBar.setMax(videoView.getDuration());
								endTimeText.setText(formatDuration(videoView.getDuration(), true));
								progressBar.postDelayed(progressUpdater, 1000);
							}
						});
						videoView.setVideoPath(mediaSource.getName());
						// Set only after setVideoPath returns, matching the row just loaded.
						videoIndex = 0;
					}
				}
				catch (NumberFormatException e) 
				{
					e.printStackTrace();
				} 
				catch (NoSuchMethodError e) 
				{
					e.printStackTrace();
				} 
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (NullPointerException e) 
				{
					e.printStackTrace();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});

		// Delete pauses first, asks for confirmation, and on YES removes the playing file and
		// returns to ListOfFiles.
		deleteButton = (ImageButton)findViewById(R.id.btndelete);
		final Activity activity = this;

		deleteButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				try 
				{
					// The user-pause flag keeps the updater from restarting the clip while the
					// dialog is open.
					AppConstants.pausedByUser = 1;
					videoView.pause();
					
					// Flips isPaused and the icon exactly as a play/pause tap would, whatever the
					// player's state, then also sets the play image as the background.
					if (!isPaused) 
					{
						playPauseButton.setImageResource(R.drawable.play);
						isPaused = true;
					} 
					else
					{
						isPaused = false;
						playPauseButton.setImageResource(R.drawable.iconstop);
					}
					// With the user-pause flag set, the posted run refreshes the bar once and ends
					// there.
					progressBar.postDelayed(progressUpdater, 1000);
					playPauseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.play));

					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					// Setting Dialog Title
					builder.setTitle("Confirm Delete...");
					// Setting Dialog Message
					builder.setMessage("Are you sure you want delete this video?");
					builder.setPositiveButton("YES", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							videoCursor.getColumnNames();
							int videoColumnIndex = videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
							// The file deleted is the one at videoIndex, which next and previous
							// keep on the playing row.
							videoCursor.moveToPosition(videoIndex);
							String rowPath = videoCursor.getString(videoColumnIndex);
							File myFile = new File(rowPath);
							// File.delete returns false instead of throwing when the file cannot
							// be removed; only the toast differs, and the rest runs either way.
							if (myFile.delete())
							{
								Toast.makeText(getApplicationContext(), "Video Delete Successfully", Toast.LENGTH_SHORT).show();
							} 
							else
							{
								Toast.makeText(getApplicationContext(), "Not Video Delete Successfully", Toast.LENGTH_SHORT).show();
							}
							// The scan request for the removed path lets the media store update
							// its entry for it.
							final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							intent.setData(Uri.fromFile(new File(rowPath)));
							getApplicationContext().sendBroadcast(intent);
							// If a ListOfFiles is already in the task, FLAG_ACTIVITY_CLEAR_TOP
							// closes the activities above it; finish then closes this screen.
							Intent intentVideoPlay = new Intent(getApplicationContext(), ListOfFiles.class);
							intentVideoPlay.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intentVideoPlay);
							finish();
						}
					});
					builder.setNegativeButton("NO", new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int which) 
						{
							// NO leaves the video paused with the user-pause flag set, so the play
							// button is needed to resume.
							dialog.cancel();
						}
					});
					builder.show();
				} 
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				} 
				catch (NoSuchMethodError e)
				{
					e.printStackTrace();
				} 
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				} 
				catch (NullPointerException e)
				{
					e.printStackTrace();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});

		orientationButton.setOnClickListener(new OnClickListener()
		{

			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) 
			{
				// Compares against the last requested orientation, not the current one; onCreate
				// requests landscape, so the first tap goes to portrait. The view size is not
				// recomputed here.
				if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) 
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				else
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				
			}
		});
		// Previous mirrors next: one row up, wrapping from row 0 to the last row.
		previousButton = (ImageButton) findViewById(R.id.btnprevise);
		previousButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					// With videoCount 5 and videoIndex 0 the else branch loads row 4; with an
					// empty cursor it moves to -1 and getString throws into the catch.
					if (videoIndex > 0) 
					{
						videoCursor.getColumnNames();
						int videoColumnIndex = videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
						videoCursor.moveToPosition(videoIndex-1);
						String rowPath = videoCursor.getString(videoColumnIndex);
						mediaSource.setName(rowPath);
						titleText.setText(new File(rowPath).getName());
						videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() 
						{
							public void onPrepared(MediaPlayer mp) 
							{
								if (videoView.isPlaying())
								{
									videoView.pause();
								}
								else 
								{
									videoView.start();
									if (isPaused)
									{
										isPaused = false;
										playPauseButton.setImageResource(R.drawable.iconstop);
									}
								}
								setVideoSizeFullScreen();
								progressBar.setMax(videoView.getDuration());
								endTimeText.setText(formatDuration(videoView.getDuration(),true));
								progressBar.postDelayed(progressUpdater, 1000);
							}
						});
						videoView.setVideoPath(mediaSource.getName());
						videoIndex--;
					} 
					else 
					{
						videoCursor.getColumnNames();
						int videoColumnIndex = videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
						videoCursor.moveToPosition(videoCount - 1);
						String rowPath = videoCursor.getString(videoColumnIndex);
						mediaSource.setName(rowPath);
						titleText.setText(new File(rowPath).getName());
						videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() 
						{
							@Override
							public void onPrepared(MediaPlayer mp) 
							{
								if (videoView.isPlaying())
								{
									videoView.pause();
								} 
								else 
								{
									videoView.start();
								}
								setVideoSizeFullScreen();
								progressBar.setMax(videoView.getDuration());
								endTimeText.setText(formatDuration(videoView.getDuration(),true));
								progressBar.postDelayed(progressUpdater, 1000);
							}
						});
						videoView.setVideoPath(mediaSource.getName());
						// As in next, the index changes only after setVideoPath.
						videoIndex = videoCount - 1;
					}
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				} 
				catch (NoSuchMethodError e)
				{
					e.printStackTrace();
				} 
				catch (IllegalArgumentException e) 
				{
					e.printStackTrace();
				} 
				catch (NullPointerException e)
				{
					e.printStackTrace();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});

		try 
		{
			// code runs inside a try catch
			batteryText = (TextView) this.findViewById(R.id.bettrycharger);
			// ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level at once;
			// onDestroy unregisters the receiver.
			this.registerReceiver(this.batteryReceiver,
					new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		} 
		catch (NoSuchMethodError e) 
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		} 
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		// Neither choice switches tracks: the first unmutes the music stream and the second mutes
		// it.
		audioTrackButton = (ImageButton) findViewById(R.id.btnaudiotrack);
		audioTrackButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{

					// The labels are compared with equals, so the text in this array decides
					// between mute and unmute.
					final CharSequence[] audioTrack = { "Audio track #1 -English", "Disable"};      

					AlertDialog.Builder builder = new AlertDialog.Builder(MyPlyrFoldrFile.this);
					builder.setTitle("Select audio track");        
					builder.setSingleChoiceItems(audioTrack, -1, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							AudioManager mgr  = null;

							if(audioTrack[which].equals("Audio track #1 -English")) {
								// The chosen index is kept so the dialog checks it next time.
								audioTrackIndex = which;  
								mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
								// setStreamMute acts on STREAM_MUSIC itself rather than only on
								// this player's output.
								mgr.setStreamMute(AudioManager.STREAM_MUSIC, false);

							} else{
								audioTrackIndex = which; 
								mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
								mgr.setStreamMute(AudioManager.STREAM_MUSIC, true);

							}    
							dialog.dismiss();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
					ListView listView= alert.getListView();
					// The dialog is built with no checked item (-1), so the remembered choice is
					// checked on its list after show.
					listView.setItemChecked(audioTrackIndex, true);
				}catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (NoSuchMethodError e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// The zoom presets set fixed pixel sizes, not percentages of the video: on a 1080 px wide
		// display "25%" gives 350 x 350, "50%" 1080 x 500, "75%" 1080 x 800 and "100%" 1080 x
		// 1500.
		zoomButton = (ImageButton)findViewById(R.id.zoominout);
		zoomButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				try{
					final CharSequence[] zoomoption = { "Orignal" , "25%", "50%" , "75%" , "100%"};      

					AlertDialog.Builder zoomoutBuilder = new AlertDialog.Builder(MyPlyrFoldrFile.this);
					zoomoutBuilder.setTitle("Select Screen Size");        
					zoomoutBuilder.setSingleChoiceItems(zoomoption, -1, new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// == compares references; it matches because the array entries and the
							// compared strings are the same literals, which Java interns, so a
							// renamed label must change in both places.
							if(zoomoption[which] == "Orignal")
							{
								// AppConstants.originalSizeTrimmed decides whether "Orignal" leaves 500
								// px off the height (fullScreenTrimmed 1) or fills the screen
								// (fullScreenTrimmed 0).
								if (AppConstants.originalSizeTrimmed == 1) 
								{
									AppConstants.fullScreenTrimmed = 1;
									setVideoSizeFullScreen();
									dialog.dismiss();
									// zoomIndex records the pick so the dialog pre-checks it next
									// time.
									zoomIndex = 0;
								}else {
									AppConstants.fullScreenTrimmed = 0;
									setVideoSizeFullScreen();
									dialog.dismiss();
									zoomIndex = 0;
								}
							}
							else if( zoomoption[which] == "25%") {	
								// The only preset that fixes the width as well.
								videoView.setVideoSize(350, 350);
								dialog.dismiss();
								zoomIndex = 1;
							} 
							else if( zoomoption[which] == "50%") {	

								setVideoSizeSmall();
								dialog.dismiss();
								zoomIndex = 2;
							} 

							else if( zoomoption[which] == "75%") {	

								setVideoSizeMedium();
								dialog.dismiss();
								zoomIndex = 3;
							} 

							else if( zoomoption[which] == "100%") {
								setVideoSizeLarge();
								dialog.dismiss();
								zoomIndex = 4;
							}
						}
					});
					AlertDialog alert = zoomoutBuilder.create();
					alert.show();
					ListView listViewzoom= alert.getListView();
					listViewzoom.setItemChecked(zoomIndex, true);
				}catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (NoSuchMethodError e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});


		// Locking toggles both bars, shows unlockButton and sets the lock state that the touch
		// handlers check.
		screenLockButton = (ImageButton)findViewById(R.id.screenlock);
		screenLockButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				
				try 
				{
					forwardText.setVisibility(View.GONE);
					// Each bar gets its animation and then flips visibility, so a bar that is
					// hidden when the lock is pressed is shown instead.
					Animation bottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.downpage);
					bottomLayout.startAnimation(bottomAnimation);
					if(bottomLayout.getVisibility() == View.VISIBLE){
						bottomLayout.setVisibility(View.GONE);
					}else
					{
						bottomLayout.setVisibility(View.VISIBLE);
					}

					Animation topAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.upprupslide);
					topLayout.startAnimation(topAnimation);

					if(topLayout.getVisibility() == View.VISIBLE){
						topLayout.setVisibility(View.GONE);
					}else
					{
						topLayout.setVisibility(View.VISIBLE);
					}

					unlockButton.setVisibility(View.VISIBLE);
					AppConstants.screenLockState  = 55;
				}catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (NoSuchMethodError e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}
		});

		volumeButton = (ImageButton) findViewById(R.id.btnplaervolume);
		volumeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				// A new dialog and seek bar are built on each tap.
				inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				dialogView = inflater.inflate(R.layout.sounds,null);

				AlertDialog.Builder builder = new AlertDialog.Builder(MyPlyrFoldrFile.this);
				builder.setView(dialogView);
				SeekBar sb = (SeekBar) dialogView.findViewById(R.id.seekBar12);
				audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				// The bar spans the device's music-stream volume steps and starts at the current
				// volume; progress is set before the listener is attached, so opening the dialog
				// writes nothing.
				sb.setMax(audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				sb.setProgress(audioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC));
				sb.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// Lifting the finger closes the dialog; the volume itself changes live
						// during the drag.
						volumeDialog.dismiss();
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Flags 0 keep the system volume panel from appearing.
						audioManager.setStreamVolume(
								AudioManager.STREAM_MUSIC, progress, 0);
					}

				});
				volumeDialog = builder.create();
				volumeDialog.show();

			}

		});

		backButton = (ImageButton)findViewById(R.id.btnback);
		backButton.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				try {
					// Back returns to ListOfFiles the same way a confirmed delete does.
					Intent intentVideoPlay = new Intent(getApplicationContext(), ListOfFiles.class);
					intentVideoPlay.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentVideoPlay);
					finish();
				}
				catch (NumberFormatException e) 
				{
					e.printStackTrace();
				}
				catch (NoSuchMethodError e) 
				{
					e.printStackTrace();
				}
				catch (IllegalArgumentException e) 
				{
					e.printStackTrace();
				}
				catch (NullPointerException e) 
				{
					e.printStackTrace();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		// Brightness shows the system SCREEN_BRIGHTNESS setting on a bar and writes it back when
		// the finger lifts.
		brightnessButton  = (ImageButton)findViewById(R.id.btnplayerbrithness);
		brightnessButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				dialogView = inflater.inflate(R.layout.brightlight, null);

				AlertDialog.Builder builder = new AlertDialog.Builder(MyPlyrFoldrFile.this);
				builder.setView(dialogView);
				SeekBar sb = (SeekBar) dialogView.findViewById(R.id.seekBar12);

				// Get the current system brightness
				float curBrightnessValue =0;
				try {
					// When the setting is not found, the value stays 0 and the bar starts at 0.
					curBrightnessValue = android.provider.Settings.System.getInt(
							getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
				} catch (SettingNotFoundException e) {

					e.printStackTrace();
				}
				// No max is set here, so the bar uses the range given by the brightlight layout.
				sb.setProgress((int)curBrightnessValue);
				sb.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					// Read from sb when the listener is created, after setProgress, so lifting the
					// finger without moving writes the current value back unchanged.
					int brightness = sb.getProgress();

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// The system brightness is written once, when the finger lifts, using the
						// last progress value. Writing system settings needs the WRITE_SETTINGS
						// permission; without it nothing is written.
						try {
							android.provider.Settings.System.putInt(getContentResolver(),
									android.provider.Settings.System.SCREEN_BRIGHTNESS, brightness);
						} catch (SecurityException e) {
							e.printStackTrace();
						}
						brightnessDialog.dismiss();
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Only remembers the value; nothing is written while dragging.
						brightness = progress;

					}

				});
				brightnessDialog = builder.create();
				brightnessDialog.show();

			}
		});

		// Properties reads the file at videoIndex and builds a dialog of text rows in code.
		propertiesButton = (ImageButton)findViewById(R.id.btnpropeties);
		propertiesButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{

				try
				{
					forwardText.setVisibility(View.GONE);
					videoCursor.getColumnNames();
					int videoColumnIndex = videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
					videoCursor.moveToPosition(videoIndex);
					String rowPath = videoCursor.getString(videoColumnIndex);
					File file = new File(rowPath);
					String fileName = file.getName();
					String locationName = file.getParent();
					double length = file.length();
					// Bytes become megabytes by dividing by 1024 twice, then are rounded to two
					// decimals below: 1,500,000 bytes gives 1.4305 and shows "1.43 MB".
					double fileSizeInMb = length / 1024 /1024;
					// The date text uses the device's default locale and time zone; lastModified
					// is 0 for a missing file.
					SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
					AlertDialog.Builder propertiesbuild = new AlertDialog.Builder(MyPlyrFoldrFile.this);
					propertiesbuild.setTitle("Properties");
					LinearLayout ll = new LinearLayout(MyPlyrFoldrFile.this);
					ll.setOrientation(LinearLayout.VERTICAL);
					TextView fileHeading = new TextView(getApplicationContext());
					fileHeading.setTextColor(Color.BLACK);
					fileHeading.setText("\tFile");
					fileHeading.setTextSize(20);
					ll.addView(fileHeading);  

					TextView nameRow = new TextView(getApplicationContext());
					nameRow.setSingleLine();
					nameRow.setTextColor(Color.BLACK);
					nameRow.setText("\t\t\tFile\t\t\t\t\t"+fileName);
					nameRow.setTextSize(15);
					ll.addView(nameRow);
					TextView locationRow = new TextView(getApplicationContext());
					locationRow.setSingleLine();
					locationRow.setTextColor(Color.BLACK);
					locationRow.setText("\t\t\tLocation\t\t"+locationName);  
					locationRow.setTextSize(15);
					ll.addView(locationRow);
					TextView sizeRow = new TextView(getApplicationContext());
					sizeRow.setSingleLine();
					sizeRow.setTextColor(Color.BLACK);
					sizeRow.setText("\t\t\tSize\t\t\t\t"+Math.round(fileSizeInMb * 100.0) / 100.0 + " MB");   
					sizeRow.setTextSize(15);
					ll.addView(sizeRow);
					TextView dateRow = new TextView(getApplicationContext());
					dateRow.setSingleLine();
					dateRow.setTextColor(Color.BLACK);
					dateRow.setText("\t\t\tDate\t\t\t\t"+dateFormat.format(file.lastModified())); 
					dateRow.setTextSize(15);
					ll.addView(dateRow);

					TextView mediaHeading = new TextView(getApplicationContext());
					mediaHeading.setTextColor(Color.BLACK);
					mediaHeading.setText("\tMedia");
					mediaHeading.setTextSize(20);
					ll.addView(mediaHeading); 

					TextView resolutionRow = new TextView(getApplicationContext());
					resolutionRow.setTextColor(Color.BLACK);
					resolutionRow.setSingleLine();
					// Width and height come from the first prepare.
					resolutionRow.setText("\t\t\tResolution\t"+videoWidth +"*"+videoHeight);
					resolutionRow.setTextSize(15);
					ll.addView(resolutionRow);

					// Duration
					MediaMetadataRetriever mmr  = new MediaMetadataRetriever();
					// The duration metadata is a string of milliseconds; when it is absent,
					// parseLong throws NumberFormatException and no dialog is shown.
					mmr.setDataSource(rowPath);
					// 3,725,000 ms becomes 3725 s, then 1 h, 2 min and 5 s, shown without padding
					// as "1:2:5".
					long seconds = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
					long hour = seconds / 3600;
					seconds = seconds % 3600; 
					long minutes = seconds / 60; 
					seconds = seconds % 60;

					TextView durationRow = new TextView(getApplicationContext());
					durationRow.setTextColor(Color.BLACK);
					durationRow.setSingleLine();
					durationRow.setText("\t\t\tDuration\t\t"+hour+":"+minutes+":"+seconds);
					durationRow.setTextSize(15);
					ll.addView(durationRow);  

					// Not cancelable, so only Ok closes it.
					propertiesbuild.setView(ll)
					.setCancelable(false)
					.setNegativeButton("Ok",new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int id) 
						{
							dialog.cancel();
						}
					});
					AlertDialog properties = propertiesbuild.create();
					properties.show();
				} catch (NumberFormatException e)
				{
					e.printStackTrace();
				} 
				catch (NoSuchMethodError e) 
				{
					e.printStackTrace();
				}
				catch (IllegalArgumentException e) 
				{
					e.printStackTrace();
				}
				catch (NullPointerException e)
				{
					e.printStackTrace();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});

		
		//Setting the video path
		videoView.setVideoPath(mediaSource.getName());
		// The first video now loads from mediaSource's path; the prepared listener that starts its
		// playback is attached near the end of onCreate.
		Log.e("FinalPath", mediaSource.getName());
		// Swipes seek, and every event that reaches this listener also toggles the bars.
		videoView.setOnTouchListener(new OnTouchListener() 
		{
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View view, MotionEvent event) 
			{
				// AppConstants.screenLockState equal to 55 is the screen-lock state.
				// screenLockButton sets it and unlockButton resets it to 0. While it is 55, this
				// listener, onTouchEvent and ScaleListener ignore touches, so the bars and seeking
				// stay frozen.
				if (AppConstants.screenLockState  != 55)
				{
					// The scale detector sees the event first, and the x used below is the first
					// pointer's, so moving that finger during a pinch also seeks.
					scaleDetector.onTouchEvent(event);
					float currentX = event.getX();
					float currentY = event.getY();

					switch(event.getAction()) 
					{
					// On press the seek reference is reset, so the first move measures from the
					// touch point.
					case MotionEvent.ACTION_DOWN:
						touchDownX = currentX;
						touchDownY = currentY;
						touchX = (int) currentX; 
						touchY = (int) currentY; 
						break;

					case MotionEvent.ACTION_MOVE:
						// 20 px to the right gives a 1,000 ms seek, so a 200 px drag arriving as
						// ten 20 px moves makes ten 1,000 ms seeks; only x matters and vertical
						// movement does not seek.
						float changeX = currentX - touchDownX;
						float changeY = currentY - touchDownY;
						float absoluteChangeX = Math.abs(changeX);
						float absoluteChangeY = Math.abs(changeY);
						
						if (changeX > 0)
						{
							seekForward(absoluteChangeX);

						}else if (changeX < 0)
						{
							seekBackward(absoluteChangeX);
						}
						// The next move seeks only by the distance moved since this one.
						touchDownX = currentX;
						break;

					}
					// barToggleState picks the animation pair and flips on each run. Both bars also
					// flip visibility, so one pass hides bars that are shown and the next pass
					// shows them. This runs for every event that reaches the listener, down and
					// move included.
					if(AppConstants.barToggleState == 0)
					{
						forwardText.setVisibility(View.GONE);
						Animation bottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.uppage);
						bottomLayout.startAnimation(bottomAnimation);
						if(bottomLayout.getVisibility() == View.VISIBLE){
							bottomLayout.setVisibility(View.GONE);
						}else
						{
							bottomLayout.setVisibility(View.VISIBLE);
						}

						Animation topAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
								R.anim.upprdownslide);
						topLayout.startAnimation(topAnimation);
						if(topLayout.getVisibility() == View.VISIBLE){
							topLayout.setVisibility(View.GONE);
						}else 
						{
							topLayout.setVisibility(View.VISIBLE);
						}

						AppConstants.barToggleState = 1;

					}
					else
					{

						forwardText.setVisibility(View.GONE);
						Animation bottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.downpage);
						bottomLayout.startAnimation(bottomAnimation);
						if(bottomLayout.getVisibility() == View.VISIBLE){
							bottomLayout.setVisibility(View.GONE);
						}else 
						{
							bottomLayout.setVisibility(View.VISIBLE);
						}

						Animation topAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
								R.anim.upprupslide);
						topLayout.startAnimation(topAnimation);
						if(topLayout.getVisibility() == View.VISIBLE)
						{
							topLayout.setVisibility(View.GONE);
						}
						else 
						{
							topLayout.setVisibility(View.VISIBLE);
						}
						AppConstants.barToggleState =0;
					}
				}
				// Returning false does not consume the event, so the view's own onTouchEvent still
				// receives it.
				return false;
			}
		});
		// ==============================================================================================//
		unlockButton.setOnClickListener(new OnClickListener() {

			// Unlock hides itself and toggles both bars with the uppage and upprdownslide
			// animations; setting barToggleState to 1 makes the next touch run the other animation
			// pair.
			@Override
			public void onClick(View v)
			{
				try 
				{
					unlockButton.setVisibility(View.GONE);
					forwardText.setVisibility(View.GONE);
					Animation bottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.uppage);
					bottomLayout.startAnimation(bottomAnimation);
					if(bottomLayout.getVisibility() == View.VISIBLE)
					{
						bottomLayout.setVisibility(View.GONE);
					}
					else
					{
						bottomLayout.setVisibility(View.VISIBLE);
					}

					Animation topAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
							R.anim.upprdownslide);
					topLayout.startAnimation(topAnimation);
					if(topLayout.getVisibility() == View.VISIBLE)
					{
						topLayout.setVisibility(View.GONE);
					}
					else 
					{
						topLayout.setVisibility(View.VISIBLE);
					}
					AppConstants.screenLockState  = 0;
					AppConstants.barToggleState =1;
				}catch (NumberFormatException e) 
				{
					e.printStackTrace();
				} 
				catch (NoSuchMethodError e) 
				{
					e.printStackTrace();
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (NullPointerException e)
				{
					e.printStackTrace();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		});
		
		// These are read by progressUpdater and the prepared listeners, so they must be assigned
		// before either first runs.
		try {
			// code runs inside a try catch
			startTimeText = (TextView) this.findViewById(R.id.start);
			endTimeText = (TextView) this.findViewById(R.id.end);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only the user's drags seek; setProgress calls from the updater and the seek helpers
		// report fromUser false and are skipped. Each step of a drag seeks.
		progressBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					videoView.seekTo(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		// The first video's listener records the frame size, starts playback and begins the update
		// chain; next and previous replace it with their own.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
		{
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				try 
				{
					if (videoView.isPlaying()) 
					{
						videoView.pause();
					} 
					else 
					{
						videoWidth = mp.getVideoWidth(); 
						videoHeight = mp.getVideoHeight(); 
						// barToggleState 1 makes the first touch run the downpage and upprupslide
						// animations.
						AppConstants.barToggleState = 1;
						videoView.start();
					}
					// The bar's range is the clip length in milliseconds, matching the positions
					// the updater writes.
					progressBar.setMax(videoView.getDuration());
					endTimeText.setText(formatDuration(videoView.getDuration(), true));
					progressBar.postDelayed(progressUpdater, 1000);
				}catch (NumberFormatException e) 
				{
					e.printStackTrace();
				} 
				catch (NoSuchMethodError e)
				{
					e.printStackTrace();
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (NullPointerException e) 
				{
					e.printStackTrace();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
			}
		});
	}

	@Override
	protected void onPause() {
		// Pauses playback when the screen leaves the foreground.
		if (null != videoView) {
			videoView.pause();
		}
		// A queued update would see the player stopped and restart it from 0 in the background;
		// the play button posts it again.
		progressBar.removeCallbacks(progressUpdater);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Resuming also pauses, so returning to the screen shows the video paused and the play
		// button is needed to continue; isPaused and the icon are not changed here.
		if (null != videoView) {
			videoView.pause();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}

	// ============================================================================//
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumed arrive here; both detectors get them unless the
		// screen is locked, and returning true marks them handled.
		if (AppConstants.screenLockState  != 55)
		{
			scaleDetector.onTouchEvent(event);
			gestureDetector.onTouchEvent(event);
		}
		return true;

	}

	// ============================================================================//
	private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener 
	{
		/**
		 * Current pinch size in pixels; onScaleBegin loads it from the view and each onScale
		 * multiplies it.
		 */
		private int width;

		private int height;
		@Override
		public boolean onScale(ScaleGestureDetector detector)
		{
			if (AppConstants.screenLockState  != 55) 
			{
				forwardText.setVisibility(View.GONE);
				// The compound assignment casts the product back to int, truncating: 1000 x 1.05
				// gives 1050, and 301 x 0.99 gives 297, which is under 300 and snaps the size back
				// to the view's current size.
				width *= detector.getScaleFactor();
				height *= detector.getScaleFactor();
				if (width < 300) {
					width = videoView.getWidth();
					height = videoView.getHeight();
				}

				Log.d("onScale", "scale=" + detector.getScaleFactor() + ", w=" + width + ", h=" + height);
				// Also edits the layout params in place; the cast assumes the view's parent is a
				// RelativeLayout and throws otherwise.
				videoView.setVideoSize(width, height);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
				params.width = width;
				params.height = height;
			}
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) 
		{
			if (AppConstants.screenLockState  != 55)
			{
				forwardText.setVisibility(View.GONE);
				// Captures the starting size, which onScale multiplies from. Until a scale begins,
				// width and height are 0.
				width = videoView.getWidth();
				height = videoView.getHeight();
			}
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) 
		{
			// Runs whatever the lock state; it only hides the seek label and logs the last size.
			forwardText.setVisibility(View.GONE);
			Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + width + ", h=" + height);
		}
	}

	/**
	 * Turns a horizontal fling into one seek proportional to the fling distance, at most one per
	 * second.
	 */
	class FlingGestureListener extends GestureDetector.SimpleOnGestureListener
	{

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			try 
			{
				// The same 100 is both the minimum distance in pixels and the minimum horizontal
				// speed in pixels per second.
				float sensitvity = 100;
				float change = e2.getX() - e1.getX();
				// below checks to prevent rapid fling actions
				long currentTime = System.currentTimeMillis();
				// A 250 px right fling at 800 px/s, two seconds after the last accepted one,
				// passes all three checks and calls seekForward(250), a 12,500 ms jump.
				if ((Math.abs(change) > sensitvity) && (Math.abs(velocityX) > sensitvity) &&
						(currentTime >= lastGestureTime + 1000)) {
					lastGestureTime = currentTime;
					if (change > 0) {
						forwardText.setVisibility(View.VISIBLE);
						seekForward(Math.abs(change));
					} else {
						forwardText.setVisibility(View.VISIBLE);
						seekBackward(Math.abs(change));
					}
				}
			}catch (Exception e) 
			{
				e.printStackTrace();
			}
			// Returning false reports the fling as not handled; onTouchEvent returns true anyway.
			return false;
		}
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			// Keeps the default behavior, so scrolls do not seek here.
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy; it updates batteryText on each battery
	 * broadcast.
	 */
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The raw "level" extra is shown with a percent sign, without dividing by the scale
			// extra; it is 0 when the extra is absent.
			int level = intent.getIntExtra("level", 0);
			batteryText.setText(String.valueOf(level) + "%");
		}
	};

}
