/*
 * Runs a full-screen video player for one file chosen by the caller and lets the user step through
 * the other videos that MediaStore lists for the same folder. onCreate finds the views, queries a
 * cursor of matching videos and turns the caller's index into a cursor row. It hands the chosen
 * path to CustmVidoPlyr and wires every button, gesture and dialog as an anonymous listener that
 * reads and writes the activity's fields. A progressUpdater runnable is reposted on the seek bar
 * once a second to move the bar and time labels, and to restart the video when it stops unless the
 * user paused it. Static flags in AppConstants are shared by lock, bar toggling, sizing and pause
 * handling: screenLockState, barToggleState, fullScreenTrimmed and pausedByUser. The cursor,
 * position and views must be set in onCreate before any handler fires, since next, previous,
 * delete and properties all move the cursor to position and read its DATA column.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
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
 * One activity holds all player state in plain fields, and every listener built in onCreate closes
 * over this instance, so a field a handler changes is seen by all the other handlers on their next
 * call.
 */
@SuppressLint("NewApi")
public class MyVideosFile extends Activity {

    TextView titleText;
    /**
     * The player view that every handler drives. It is assigned inside the first try block of
     * onCreate, and listeners registered earlier only read it when clicked, after setup has run.
     */
    CustmVidoPlyr videoView;
    ImageButton unlockButton;

    ImageButton previousButton;
    ImageButton captureButton;
    TextView startTime;
    TextView endTime;
    SeekBar seekBar;
    View dialogView;
    Bitmap frame;
    TextView batteryText;
    TextView forwardText;
    ImageButton lockButton;
    ImageButton orientationButton;
    ImageButton backButton;
    ImageButton deleteButton, audioTrackButton,
            volumeButton;
    ImageView nextButton, playPauseButton;
    LinearLayout topLayout, bottomLayout;
    /**
     * MediaStore rows for the current folder, newest first. Next, previous, delete and properties
     * each move it to a row and read the DATA column, so the row they use depends on position
     * alone.
     */
    Cursor cursor;
    File shotsDir;
    String timeStamp;
    AlertDialog brightnessDialog, volumeDialog;
    private AudioManager audioManager;
    String currentPath;
    String externalDir;
    File savedFile;
    String imageName;
    private FileOutputStream outputStream;
    String savedPath;
    /**
     * Time of the last fling that was accepted, in milliseconds. onFling ignores a fling until
     * 1000 ms have passed since this value, and it is seeded in onCreate so the first check has a
     * value to compare with.
     */
    Long lastFlingTime = null;
    ImageButton zoomButton, brightnessButton, propertiesButton;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;



    /**
     * Static so that the static extractFrame can read it. The capture click writes it in
     * microseconds just before it calls extractFrame, and nothing else writes it.
     */
    public static long captureTime;
    /**
     * Index of the item last picked in the audio track dialog, 0 for the track and 1 for
     * "Disable". It is passed back to the list so that the dialog opens with that row checked.
     */
    public int audioTrack;
    /**
     * Index of the zoom item last picked, 0 for "Orignal" through 4 for "100%". It matches the
     * item's position in the dialog list and is used to check that row when the dialog is next
     * opened.
     */
    public int zoomMode = 0;
    /**
     * Written only by the prepared listener installed at the end of onCreate, and read when the
     * Properties dialog builds its Resolution row. The listeners that next and previous install in
     * its place do not write these two fields.
     */
    public int videoWidth;
    public int videoHeight;

    LayoutInflater inflater;
    /**
     * itemCount is the number of cursor rows and position is the current row, from 0 to itemCount
     * - 1. playIconState is flipped between 0 and 1 only by the listener installed when previous
     * wraps from the first row to the last.
     */
    int itemCount, position, playIconState = 0;
    /**
     * touchDownX and touchDownY are the anchor for drag seeking. ACTION_DOWN sets both, and each
     * ACTION_MOVE moves the x anchor to the newest point.
     */
    private float touchDownX, touchDownY;
    private int touchStartX, touchStartY;
    /**
     * Tracks which icon the play/pause button shows, not the player's own state. The play button
     * and delete flip it, and the listeners from next and from previous-without-wrap clear it when
     * they start playback.
     */
    boolean isPaused = false;

    /**
     * Opens the file at path in a new MediaMetadataRetriever and returns a frame at captureTime,
     * which getFrameAtTime reads as microseconds. The one-argument form may return a nearby key
     * frame rather than the exact instant, and a path it cannot open throws from setDataSource.
     */
    public static Bitmap extractFrame(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(path);
        return mediaMetadataRetriever.getFrameAtTime(captureTime);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and pads the smaller units with zeros.
     * 3,725,000 ms gives "1:02:05" and 65,000 ms gives "01:05". A negative value is not clamped:
     * -5,000 ms gives seconds -5 and "00:-5".
     */
    public static String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        stringBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Minutes are not split into hours: 3,725,000 ms gives 62 minutes and 5 seconds, shown as
     * "62:05". The zero prefix applies only under 10 minutes, so 65,000 ms gives "01:05" with it
     * and "1:05" without.
     */
    public static String formatDuration(final int duration, boolean withZeroPrefix) {
        int minutes = duration / (1000 * 60);
        // Takes the whole minutes off before dividing, so seconds stays in 0 to 59: 125,000 ms
        // gives minutes 2, then (125,000 - 120,000) / 1000 = 5.
        int seconds = (duration - (minutes * 60 * 1000)) / 1000;
        return (withZeroPrefix && minutes < 10 ? "0" : "") + minutes + ":"
                + (seconds < 10 ? "0" + seconds : seconds);
    }

    /**
     * Builds the whole screen. It sets window flags and the layout, creates the scale detector,
     * wires the buttons, resolves the cursor row and path to play, then starts loading the file
     * and installs the prepared listener that starts playback. Failures inside each try block are
     * printed and the steps that follow still run.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; Android throws if a
        // window feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.play_screen);
        playIconState = 0;
        // Created before any touch can arrive, because both the video view's touch listener and
        // onTouchEvent pass every event to it.
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        unlockButton = (ImageButton) findViewById(R.id.unsreecnlock);

        captureButton = (ImageButton) findViewById(R.id.btncaputreimage);
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getFrameAtTime takes microseconds, so the millisecond position is multiplied by
                // 1000: 12,345 ms becomes 12,345,000 µs. The long product also holds positions past
                // 2,147,483 ms, about 35.8 minutes.
                captureTime = videoView.getCurrentPosition() * 1000L;
                // The frame is decoded from the file on disk at the current path, not read from
                // what the view is showing, so it reflects the stream at captureTime.
                // saveScreenshot then writes the frame field.
                frame = extractFrame(nameHolder.getName());
                saveScreenshot();
            }
        });
        // Goes to the next cursor row, or wraps to row 0 from the last row. Each branch sets the
        // title, installs a new prepared listener that replaces the one before it, then sets the
        // path so that listener handles the new file. position changes at once, while the player
        // prepares the file afterwards.
        nextButton = (ImageView) findViewById(R.id.btnnext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (position < itemCount - 1) {
                        String videoPath;

                        cursor.getColumnNames();
                        int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                        // Moves to the following row: from row 3 of 10 the cursor goes to row 4,
                        // and position becomes 4 after the path is set.
                        cursor.moveToPosition(position + 1);
                        videoPath = cursor.getString(dataColumn);
                        nameHolder.setName(videoPath);
                        File file = new File(videoPath);
                        titleText.setText(file.getName());
                        // This listener replaces the one from onCreate for all later prepares. It
                        // starts playback, resets the play icon if the user had paused, sizes the
                        // view to the display, sets the seek bar range to the new duration and
                        // posts an update.
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                if (videoView.isPlaying()) {
                                    videoView.pause();
                                } else {
                                    videoView.start();
                                    if (isPaused) {
                                        isPaused = false;
                                        playPauseButton.setImageResource(R.drawable.iconstop);
                                    }
                                }
                                fitVideoToScreen();
                                seekBar.setMax(videoView.getDuration());
                                endTime.setText(formatDuration(videoView.getDuration(), true));
                                // Starts the once-a-second update loop for the new file, so the
                                // bar and start label follow the new video.
                                seekBar.postDelayed(progressUpdater, 1000);
                            }
                        });
                        videoView.setVideoPath(nameHolder.getName());
                        position++;
                    } else {

                        String videoPath;
                        cursor.getColumnNames();
                        int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                        // Reached when position is the last row: with 10 rows and position 9, the
                        // next video is row 0 and position becomes 0.
                        cursor.moveToPosition(0);
                        videoPath = cursor.getString(dataColumn);
                        nameHolder.setName(videoPath);
                        File file = new File(videoPath);
                        titleText.setText(file.getName());
                        // Unlike the listener above, this one leaves isPaused and the icon as they
                        // are when it starts playback.
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                if (videoView.isPlaying()) {

                                    videoView.pause();
                                } else
                                    videoView.start();
                                fitVideoToScreen();
                                seekBar.setMax(videoView.getDuration());
                                endTime.setText(formatDuration(videoView.getDuration(), true));
                                seekBar.postDelayed(progressUpdater, 1000);
                            }
                        });
                        videoView.setVideoPath(nameHolder.getName());
                        position = 0;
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
        });
        // Mirrors next: it goes to the row before, or wraps from row 0 to the last row. It
        // installs a fresh prepared listener before setting the path, so that listener handles the
        // new file.
        previousButton = (ImageButton) findViewById(R.id.btnprevise);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (position > 0) {
                        String videoPath;

                        cursor.getColumnNames();
                        int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                        cursor.moveToPosition(position - 1);
                        videoPath = cursor.getString(dataColumn);
                        nameHolder.setName(videoPath);
                        File file = new File(videoPath);
                        titleText.setText(file.getName());
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                if (videoView.isPlaying()) {
                                    videoView.pause();
                                } else {
                                    videoView.start();
                                    if (isPaused) {
                                        isPaused = false;
                                        playPauseButton.setImageResource(R.drawable.iconstop);
                                    }
                                }
                                fitVideoToScreen();
                                seekBar.setMax(videoView.getDuration());
                                endTime.setText(formatDuration(videoView.getDuration(), true));
                                seekBar.postDelayed(progressUpdater, 1000);
                            }
                        });
                        videoView.setVideoPath(nameHolder.getName());
                        position--;

                    } else {
                        String videoPath;
                        cursor.getColumnNames();
                        int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                        // From row 0 with 10 rows, this loads row 9, and position is set to
                        // itemCount - 1 = 9 once the path is set.
                        cursor.moveToPosition(itemCount - 1);
                        videoPath = cursor.getString(dataColumn);
                        nameHolder.setName(videoPath);
                        File file = new File(videoPath);
                        titleText.setText(file.getName());
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                            // Only this wrap-around listener touches playIconState. When the
                            // player is already running it pauses the player and swaps the icon
                            // according to that field, otherwise it starts playback.
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                if (videoView.isPlaying()) {
                                    videoView.pause();
                                    if (playIconState == 0) {
                                        playPauseButton.setImageResource(R.drawable.play);
                                        playIconState = 1;
                                    } else if (playIconState == 1) {
                                        playPauseButton.setImageResource(R.drawable.iconstop);
                                        playIconState = 0;
                                    }
                                } else
                                    videoView.start();

                                fitVideoToScreen();
                                seekBar.setMax(videoView.getDuration());
                                endTime.setText(formatDuration(videoView.getDuration(), true));
                                seekBar.postDelayed(progressUpdater, 1000);
                            }
                        });
                        videoView.setVideoPath(nameHolder.getName());
                        position = itemCount - 1;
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
        });

        // Flips the icon and isPaused first, then pauses or starts according to the player's real
        // state, so the icon follows the flag while the action follows the player.
        playPauseButton = (ImageView) findViewById(R.id.puaseplay);
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPaused) {
                    playPauseButton.setImageResource(R.drawable.play);
                    isPaused = true;
                } else {
                    isPaused = false;
                    playPauseButton.setImageResource(R.drawable.iconstop);
                }
                try {
                    if (videoView.isPlaying()) {
                        if (videoView == null) {
                            return;
                        } else {
                            // pausedByUser 1 stops progressUpdater from restarting the player. The
                            // update posted below runs once, sees a stopped player and returns
                            // without reposting.
                            AppConstants.pausedByUser = 1;
                            videoView.pause();
                            seekBar.postDelayed(progressUpdater, 1000);
                            // setBackgroundDrawable sets the view's background, while
                            // setImageResource above sets its foreground image, so the play
                            // drawable can appear in both layers.
                            playPauseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.play));
                        }
                    } else {
                        if (videoView == null) {
                            return;
                        } else {
                            // pausedByUser 0 lets the update loop restart the video at its end
                            // again. The post below restarts the loop that onPause removed.
                            AppConstants.pausedByUser = 0;
                            videoView.start();
                            seekBar.postDelayed(progressUpdater, 1000);
                            playPauseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.iconstop));
                        }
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
        });

       // Seeding with the creation time means a fling within the first second is ignored: created
       // at t, a fling at t + 500 fails the t + 1000 check.
       lastFlingTime = System.currentTimeMillis();
        gestureDetector	= new GestureDetector(new GestureListener());
        try {
            bottomLayout = (LinearLayout) findViewById(R.id.linearlayoutbottm);
            forwardText = (TextView) findViewById(R.id.forward_text);
            forwardText.setVisibility(View.GONE);
            topLayout = (LinearLayout) findViewById(R.id.linearlayouttop);
            // A click listener makes a bar clickable, so taps on the bars are taken by the bar and
            // do not reach the activity's onTouchEvent; the bar just stays visible.
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            });
            topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topLayout.setVisibility(View.VISIBLE);
                }
            });
            orientationButton = (ImageButton) findViewById(R.id.switch_to_portrait);
            // With no extras, getExtras returns null and the NullPointerException is caught, which
            // skips the rest of this setup block.
            Bundle extras = getIntent().getExtras();
            position = extras.getInt("songpostion");
            Log.e("anInt1", "posssssss" + position);
            String[] proj = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};
            // This path only supplies the folder name for the query: a path ending in
            // "/Movies/a.mp4" gives the parent name "Movies" and the pattern "%Movies%".
            File file = new File(getIntent().getStringExtra("path"));
            File parentDirectory = file.getParentFile();
            String directoryName = parentDirectory.getName();

            Log.e("dir", directoryName);
            // The ? placeholder is filled from selectionArgs by the content provider, so the
            // folder name is bound as a value and not pasted into the SQL text.
            String selection = MediaStore.Video.Media.DATA + " like?";

            String[] selectionArgs = new String[]{"%" + directoryName + "%"};
            // LIKE with "%name%" matches every path that contains the parent folder's name
            // anywhere. A folder "Camera" also matches "/OldCamera/a.mp4". Rows come newest
            // DATE_TAKEN first, and position is moved below to the row that holds the chosen video.
            cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, MediaStore.Video.Media.DATE_TAKEN + " DESC");

            // With no matching rows itemCount is 0, and the row moves in next, previous, delete
            // and properties then find no data to read.
            itemCount = cursor.getCount();
            Log.e("myCntxt", String.valueOf(cursor));
            cursor.getColumnNames();
            // DATA is in the projection, so the index found here is valid for every later read of
            // the path column.
            int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            // The caller's index is a row of its own list: next, previous, delete and properties
            // work from the cursor row, so position becomes the row that holds the chosen video.
            position = VideoPathFinder.rowOf(cursor, dataColumn, AppConstants.selectedVideoPath, position);
            cursor.moveToPosition(position);
            // The first video played comes from AppConstants.selectedVideoPath, the file at that row.
            currentPath = AppConstants.selectedVideoPath;
            nameHolder.setName(currentPath);
            seekBar = (SeekBar) findViewById(R.id.seekBar1);
            titleText = (TextView) findViewById(R.id.songname);

            zoomButton = (ImageButton) findViewById(R.id.zoominout);

            File currentFile = new File(currentPath);
            // A missing "alpha.ttf" asset makes createFromAsset throw a RuntimeException, which
            // the general catch below prints; title text and video setup that follow are then
            // skipped.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "alpha.ttf");
            titleText.setTypeface(typeface);
            titleText.setText(currentFile.getName());
            videoView = (CustmVidoPlyr) findViewById(R.id.video_view);

            // Landscape is requested before the first sizing call, and the orientation button
            // below compares against this requested value.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fitVideoToScreen();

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


        // Compares the requested orientation, not the current one. Since onCreate requested
        // landscape, the first tap asks for portrait and the next one for landscape.
        orientationButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        // Pauses playback, then asks for confirmation. YES deletes the file at cursor row
        // position, asks the media scanner to refresh that path, clears the shared video list and
        // restarts MainPage in a fresh task. NO only closes the dialog, and the player stays
        // paused.
        deleteButton = (ImageButton) findViewById(R.id.btndelete);
        final Activity activity = this;
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // pausedByUser 1 keeps the update posted below from restarting the player
                    // while the dialog is open.
                    AppConstants.pausedByUser = 1;
                    videoView.pause();
                    if (!isPaused) {
                        playPauseButton.setImageResource(R.drawable.play);
                        isPaused = true;
                    } else {
                        isPaused = false;
                        playPauseButton.setImageResource(R.drawable.iconstop);
                    }
                    seekBar.postDelayed(progressUpdater, 1000);
                    playPauseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.play));

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Confirm Delete...");
                    builder.setMessage("Are you sure you want delete this video?");

                    builder.setPositiveButton(
                            "YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    String videoPath;
                                    cursor.getColumnNames();
                                    int dataColumn = cursor
                                            .getColumnIndex(MediaStore.Video.Media.DATA);
                                    // The file deleted is the cursor row at position, the row next
                                    // and previous moved to. It is not the currentPath field.
                                    cursor.moveToPosition(position);
                                    videoPath = cursor.getString(dataColumn);
                                    File file = new File(videoPath);

                                    // delete returns false rather than throwing when the file is
                                    // missing or cannot be removed, and each case shows its own
                                    // toast.
                                    if (file.delete()) {
                                        Toast.makeText(getApplicationContext(), "Video Delete Successfully", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Not Video Delete Successfully", Toast.LENGTH_SHORT).show();
                                    }
                                    // The scan request for the deleted path lets MediaStore drop
                                    // the row for a file that no longer exists.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    Uri uri = Uri.fromFile(new File(videoPath));
                                    intent.setData(uri);
                                    VideoFragment.videoList.clear();
                                    getApplicationContext().sendBroadcast(intent);
                                    // finishAffinity finishes this activity and the activities
                                    // below it in the task that share its affinity, before
                                    // MainPage is started with NEW_TASK and CLEAR_TOP.
                                    finishAffinity();
                                    Intent startapp = new Intent(getApplicationContext(), MainPage.class);
                                    startapp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startapp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(startapp);
                                    VideoFragment.adapter.notifyDataSetChanged();
                                    finish();
                                }
                            });

                    builder.setNegativeButton(
                            "NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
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
        });
        try {
            batteryText = (TextView) findViewById(R.id.bettrycharger);
            registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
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

        // Offers five sizes. The index picked is stored in zoomMode and matches the list position,
        // so the next opening checks the same row. "25%" is a fixed 350 by 350 px, and "50%",
        // "75%" and "100%" use full display width with heights of 500, 800 and 1500 px.
        zoomButton = (ImageButton) findViewById(R.id.zoominout);
        zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final CharSequence items[] = {"Orignal", "25%", "50%", "75%", "100%"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyVideosFile.this);
                    builder.setTitle("Select Screen Size");
                    // Starting with -1 checks no row; the setItemChecked call after show then
                    // marks the last choice.
                    builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (items[which] == "Orignal") {
                                if (AppConstants.originalSizeTrimmed == 1) {
                                    // With originalSizeTrimmed 1, "Orignal" sets fullScreenTrimmed 1, so
                                    // fitVideoToScreen leaves 500 px off the height. Otherwise the
                                    // full screen height is used.
                                    AppConstants.fullScreenTrimmed = 1;
                                    fitVideoToScreen();
                                    dialog.dismiss();
                                    zoomMode = 0;
                                    return;
                                } else {
                                    // Without originalSizeTrimmed 1, the flag is cleared so
                                    // fitVideoToScreen uses the whole display height.
                                    AppConstants.fullScreenTrimmed = 0;
                                    fitVideoToScreen();
                                    dialog.dismiss();
                                    zoomMode = 0;
                                    return;
                                }
                            } else if (items[which] == "25%") {
                                videoView.setVideoSize(350, 350);
                                dialog.dismiss();
                                zoomMode = 1;
                            } else if (items[which] == "50%") {
                                setVideoSize50();
                                dialog.dismiss();
                                zoomMode = 2;
                            } else if (items[which] == "75%") {
                                setVideoSize75();
                                dialog.dismiss();
                                zoomMode = 3;
                            } else if (items[which] == "100%") {
                                setVideoSize100();
                                dialog.dismiss();
                                zoomMode = 4;
                            }
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    ListView lv = alert.getListView();
                    lv.setItemChecked(zoomMode, true);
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
        });
        // Opens a dialog whose slider starts at the system SCREEN_BRIGHTNESS value, or 0 if that
        // setting is not found. Releasing the slider writes the slider's value back as the
        // system-wide setting, so it changes the device brightness and not only this window, then
        // closes the dialog.
        brightnessButton = (ImageButton) findViewById(R.id.btnplayerbrithness);
        brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                dialogView = inflater.inflate(R.layout.brightlight, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(MyVideosFile.this);
                builder.setView(dialogView);
                SeekBar seekBar = (SeekBar) dialogView.findViewById(R.id.seekBar12);
                float curBrightnessValue = 0;
                try {
                    curBrightnessValue = android.provider.Settings.System.getInt(
                            getContentResolver(),
                            android.provider.Settings.System.SCREEN_BRIGHTNESS);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                seekBar.setProgress((int) curBrightnessValue);
                seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

                    // Starts at the current brightness: the setProgress call above ran before this
                    // listener was attached, so its value never reached onProgressChanged.
                    int progress = seekBar.getProgress();

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Writing a system setting requires the WRITE_SETTINGS grant; without it
                        // nothing is written.
                        try {
                            android.provider.Settings.System.putInt(getContentResolver(),
                                    android.provider.Settings.System.SCREEN_BRIGHTNESS,
                                    progress);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        // brightnessDialog is assigned below before the dialog is shown, so it is
                        // set by the time a touch can end.
                        brightnessDialog.dismiss();
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        this.progress = progresValue;

                    }
                });

                brightnessDialog = builder.create();
                brightnessDialog.show();
            }
        });
        // Closing the activity runs onPause and onDestroy, which stop the update loop and
        // unregister the battery receiver.
        backButton = (ImageButton) findViewById(R.id.btnback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                try {
                    MyVideosFile.this.finish();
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
        });
        // Opens a slider whose range is the music stream's maximum volume and whose start is its
        // current volume. Each change sets that stream's volume at once with no flags, so no
        // system volume UI appears, and releasing the slider closes the dialog.
        volumeButton = (ImageButton) findViewById(R.id.btnplaervolume);
        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                dialogView = inflater.inflate(R.layout.sounds, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(MyVideosFile.this);
                builder.setView(dialogView);
                SeekBar seekBar = (SeekBar) dialogView.findViewById(R.id.seekBar12);
                audioManager = (AudioManager) MyVideosFile.this.getSystemService(Context.AUDIO_SERVICE);
                seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                // The progress is set before the listener is attached, so opening the dialog does
                // not write the volume.
                seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        volumeDialog.dismiss();
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                progress, 0);
                    }
                });
                volumeDialog = builder.create();
                volumeDialog.show();
            }
        });
        // Builds a dialog describing the file at cursor row position: name, folder, size, modified
        // date, the width and height stored in the fields, and the duration read from the file's
        // metadata. The dialog is not cancelable, so only Ok closes it.
        propertiesButton = (ImageButton) findViewById(R.id.btnpropeties);
        propertiesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    forwardText.setVisibility(View.GONE);
                    String videoPath;
                    cursor.getColumnNames();
                    int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    cursor.moveToPosition(position);
                    videoPath = cursor.getString(dataColumn);
                    File file = new File(videoPath);
                    String fileName = file.getName();
                    String folderPath = file.getParent();
                    // Converts bytes to MB by dividing by 1024 * 1024, then rounds to two decimals
                    // in the size row: 5,000,000 bytes gives 4.768..., shown as 4.77 MB.
                    double mb = file.length();
                    mb = (mb / 1024) / 1024;
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "MM/dd/yyyy HH:mm:ss");
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyVideosFile.this);
                    builder.setTitle("Properties");
                    LinearLayout ll = new LinearLayout(MyVideosFile.this);
                    ll.setOrientation(LinearLayout.VERTICAL);
                    TextView fileHeading = new TextView(getApplicationContext());
                    fileHeading.setTextColor(Color.BLACK);
                    fileHeading.setText("\tFile");
                    fileHeading.setTextSize(20);
                    ll.addView(fileHeading);
                    TextView nameRow = new TextView(getApplicationContext());
                    nameRow.setSingleLine();
                    nameRow.setTextColor(Color.BLACK);
                    nameRow.setText("\t\t\tFile\t\t\t\t\t" + fileName);
                    nameRow.setTextSize(15);
                    ll.addView(nameRow);
                    TextView locationRow = new TextView(getApplicationContext());
                    locationRow.setSingleLine();
                    locationRow.setTextColor(Color.BLACK);
                    locationRow.setText("\t\t\tLocation\t\t" + folderPath);
                    locationRow.setTextSize(15);
                    ll.addView(locationRow);
                    TextView sizeRow = new TextView(getApplicationContext());
                    sizeRow.setSingleLine();
                    sizeRow.setTextColor(Color.BLACK);
                    sizeRow.setText("\t\t\tSize\t\t\t\t" + Math.round(mb * 100) / 100.0 + " MB");
                    sizeRow.setTextSize(15);
                    ll.addView(sizeRow);
                    TextView dateRow = new TextView(getApplicationContext());
                    dateRow.setSingleLine();
                    dateRow.setTextColor(Color.BLACK);
                    // lastModified is in milliseconds and SimpleDateFormat formats it in the
                    // default time zone with a 24-hour clock.
                    dateRow.setText("\t\t\tDate\t\t\t\t" + sdf.format(file.lastModified()));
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
                    resolutionRow.setText("\t\t\tResolution\t" + videoWidth + "*" + videoHeight);
                    resolutionRow.setTextSize(15);
                    ll.addView(resolutionRow);
                    // A file with no duration tag gives a null string, and Long.parseLong(null)
                    // throws NumberFormatException, which is caught, so no dialog appears.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(videoPath);
                    String time = retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    long duration = Long.parseLong(time);
                    double seconds = duration;
                    seconds = (seconds / 1000);
                    // Splits the duration with no zero padding: 3,725,000 ms gives hours 1,
                    // minutes 125 / 60 = 2 and seconds 5, shown as 1:2:5.
                    long hours = (long) (seconds / 3600);
                    long minutes = (long) (seconds % 3600);
                    minutes /= 60;
                    long remainingSeconds = (long) (seconds % 3600) % 60;
                    TextView durationRow = new TextView(getApplicationContext());
                    durationRow.setTextColor(Color.BLACK);
                    durationRow.setSingleLine();
                    durationRow.setText("\t\t\tDuration\t\t" + hours + ":" + minutes + ":" + remainingSeconds);
                    durationRow.setTextSize(15);
                    ll.addView(durationRow);
                    builder.setView(ll).setCancelable(false)
                            .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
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

        });


        // Two choices: the first unmutes the music stream and "Disable" mutes it. This acts on
        // STREAM_MUSIC as a whole, not on a track inside the file, and the choice is kept in
        // audioTrack to check that row next time.
        audioTrackButton = (ImageButton) findViewById(R.id.btnaudiotrack);
        audioTrackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final CharSequence items[] = {"Audio track #1 -English", "Disable"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyVideosFile.this);
                    builder.setTitle("Select audio track");
                    builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                        AudioManager audioManager;

                        public void onClick(DialogInterface dialog, int which) {
                            if (items[which].equals("Audio track #1 -English")) {
                                audioTrack = which;
                                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                            } else {
                                audioTrack = which;
                                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                            }
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    ListView lv = alert.getListView();
                    lv.setItemChecked(audioTrack, true);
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
        });

        // Toggles both bars with the same animations as the hiding path of the video touch
        // handler, shows the unlock button, and sets the lock value. While locked, the video touch
        // listener, onTouchEvent and the scale listener do nothing.
        lockButton = (ImageButton) findViewById(R.id.screenlock);
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    forwardText.setVisibility(View.GONE);
                    Animation bottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.downpage);
                    bottomLayout.startAnimation(bottomAnimation);
                    if (bottomLayout.getVisibility() == View.VISIBLE)
                        bottomLayout.setVisibility(View.GONE);
                    else
                        bottomLayout.setVisibility(View.VISIBLE);
                    Animation topAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.upprupslide);
                    topLayout.startAnimation(topAnimation);
                    if (topLayout.getVisibility() == View.VISIBLE)
                        topLayout.setVisibility(View.GONE);
                    else
                        topLayout.setVisibility(View.VISIBLE);
                    unlockButton.setVisibility(View.VISIBLE);
                    // 55 marks the touch controls as locked
                    AppConstants.screenLockState = 55;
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
        });
        // Starts loading the first file before the prepared listener below is installed; that
        // listener starts playback and sizes the seek bar.
        videoView.setVideoPath(nameHolder.getName());
        // When the screen is not locked, every event goes to the scale detector, and horizontal
        // movement seeks. It returns false, so the view does not claim the event here.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (AppConstants.screenLockState != 55) {
                    scaleDetector.onTouchEvent(motionEvent);
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    switch (motionEvent.getAction()) {
                        // ACTION_DOWN sets the drag anchor so the first move measures from the
                        // finger's starting point.
                        case MotionEvent.ACTION_DOWN:
                            touchDownX = x;
                            touchDownY = y;
                            touchStartX = (int) x;
                            touchStartY = (int) y;
                            break;
                        case MotionEvent.ACTION_UP:
                            break;

                        case MotionEvent.ACTION_MOVE:
                            float currentX = x;
                            float currentY = y;
                            // The delta is measured from the previous move (at first the
                            // ACTION_DOWN point), and each move seeks from the current position,
                            // so a drag 10 px to the right adds 500 ms once.
                            float deltaX = currentX - touchDownX;
                            float deltaY = currentY - touchDownY;
                            float absDeltaX = Math.abs(deltaX);
                            float absDeltaY = Math.abs(deltaY);
                            if (deltaX > 0)
                                seekForward(absDeltaX);
                            else if (deltaX < 0)
                                seekBackward(absDeltaX);
                            touchDownX = currentX;
                            break;
                    }
                    // Runs on every touch event, not only on taps, so down, move and up each
                    // toggle the bars and flip barToggleState between 0 and 1.
                    if (AppConstants.barToggleState == 0) {

                        forwardText.setVisibility(View.GONE);
                        Animation bottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.uppage);
                        bottomLayout.startAnimation(bottomAnimation);
                        if (bottomLayout.getVisibility() == View.VISIBLE)
                            bottomLayout.setVisibility(View.GONE);
                        else
                            bottomLayout.setVisibility(View.VISIBLE);
                        Animation topAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.upprdownslide);
                        topLayout.startAnimation(topAnimation);
                        if (topLayout.getVisibility() == View.VISIBLE)
                            topLayout.setVisibility(View.GONE);
                        else
                            topLayout.setVisibility(View.VISIBLE);
                        AppConstants.barToggleState = 1;
                    } else {

                        forwardText.setVisibility(View.GONE);
                        Animation bottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.downpage);
                        bottomLayout.startAnimation(bottomAnimation);
                        if (bottomLayout.getVisibility() == View.VISIBLE)
                            bottomLayout.setVisibility(View.GONE);
                        else
                            bottomLayout.setVisibility(View.VISIBLE);
                        Animation topAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.upprupslide);
                        topLayout.startAnimation(topAnimation);
                        if (topLayout.getVisibility() == View.VISIBLE)
                            topLayout.setVisibility(View.GONE);
                        else
                            topLayout.setVisibility(View.VISIBLE);
                        AppConstants.barToggleState = 0;
                    }
                }
                return false;
            }
        });

        // Hides the unlock button, toggles the bars with the showing animations, clears the lock
        // and sets barToggleState 1, so the next touch on the video hides the bars again.
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    unlockButton.setVisibility(View.GONE);
                    forwardText.setVisibility(View.GONE);
                    Animation bottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.uppage);
                    bottomLayout.startAnimation(bottomAnimation);
                    if (bottomLayout.getVisibility() == View.VISIBLE)
                        bottomLayout.setVisibility(View.GONE);
                    else
                        bottomLayout.setVisibility(View.VISIBLE);
                    Animation topAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.upprdownslide);
                    topLayout.startAnimation(topAnimation);
                    if (topLayout.getVisibility() == View.VISIBLE)
                        topLayout.setVisibility(View.GONE);
                    else
                        topLayout.setVisibility(View.VISIBLE);
                    AppConstants.screenLockState = 0;
                    AppConstants.barToggleState = 1;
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
        });

        // The two time labels are found here. The prepare callback and progressUpdater write them,
        // and those run only after onCreate returns.
        try {
            startTime = (TextView) findViewById(R.id.start);
            endTime = (TextView) findViewById(R.id.end);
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
        // Only user drags seek the player. setProgress calls from progressUpdater and from the
        // seek helpers arrive with fromUser false, so they do not start another seek.
        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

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
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                try {
                    // isPlaying is false on a first prepare, so this branch records the size shown
                    // under Properties and starts playback. barToggleState 1 makes the next touch
                    // play the same hiding animations as the lock button.
                    if (videoView.isPlaying())
                        videoView.pause();
                    else {
                        videoWidth = mediaPlayer.getVideoWidth();
                        videoHeight = mediaPlayer.getVideoHeight();
                        AppConstants.barToggleState = 1;
                        videoView.start();
                    }
                    seekBar.setMax(videoView.getDuration());
                    endTime.setText(formatDuration(videoView.getDuration(), true));
                    seekBar.postDelayed(progressUpdater, 1000);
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
        });
    }

    /**
     * Moves playback forward by a distance in pixels converted at 50 ms per pixel. It updates the
     * seek label, the seek bar and the player together.
     */
    public void seekForward(float distance) {
        if (videoView!=null){
            int currentPos = videoView.getCurrentPosition();
            // The cast binds before the division: distance 3.7 gives (int) 370.0 / 2 = 185 ms, and a
            // 400 px fling gives 20,000 ms.
            int value = (int) (distance*100)/2;
            int futurePos = currentPos+ value;
            forwardText.setText(formatTime(futurePos));
            Log.d("TAG","videoforward: "+currentPos+" +  "+value+" ==== "+futurePos+" ------------- "+distance +" ---- "+videoView.getDuration());
            // The seek bar keeps its progress within 0 and its max, so a value past the duration
            // shows as a full bar.
            seekBar.setProgress(futurePos);
            videoView.seekTo(futurePos);

        }
    }

    /**
     * Same conversion as seekForward, subtracted: a 400 px fling moves back 20,000 ms. No lower
     * bound is applied here, so from 12,000 ms the result is -8,000, passed as is to formatTime
     * and seekTo.
     */
    public void seekBackward(float distance) {
        if (videoView!=null){
            int currentPos = videoView.getCurrentPosition();
            int value = (int) (distance*100)/2;
            int futurePos = currentPos-value;
            forwardText.setText(formatTime(futurePos));
            Log.d("TAG","videoforward: "+currentPos+" +  "+value+" ==== "+futurePos+" ------------- "+distance);
            seekBar.setProgress(futurePos);
            videoView.seekTo(futurePos);

        }
    }


    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current value at
     * once and the label fills without waiting for a change. A missing "level" extra shows as 0%.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            batteryText.setText(String.valueOf(intent
                    .getIntExtra("level", 0)) + "%");
        }
    };
    /**
     * Initialized with the instance, before onCreate runs, so it can take the first path during
     * setup.
     */
    private  NameItem nameHolder = new NameItem();
    /**
     * Runs on the main thread through seekBar.postDelayed. Each run copies the player position to
     * the bar and the start label, then reposts itself while the player is running, so one chain
     * ticks about once a second.
     */
    private Runnable progressUpdater = new Runnable() {
        public void run() {
            try {
                if (seekBar != null) {
                    seekBar.setProgress(videoView.getCurrentPosition());
                   startTime.setText(formatDuration(videoView.getCurrentPosition(),true));

                }
                if (videoView.isPlaying()) {
                    seekBar.postDelayed(progressUpdater, 1000);
                } else {
                    // pausedByUser 1 means the user paused or a delete dialog is open, and only
                    // then does a stopped player stay stopped. Any other value makes a stopped
                    // player restart from 0, which is what loops a video once it reaches its end.
                    if (AppConstants.pausedByUser == 1)
                        return;
                    videoView.seekTo(0);
                    videoView.start();
                    seekBar.postDelayed(progressUpdater, 1000);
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
    };

    /**
     * Pauses the player every time the activity comes to the foreground, before super.onResume
     * runs.
     */
    @Override
    protected void onResume() {
        if (videoView != null)
            videoView.pause();
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (videoView != null)
            videoView.pause();
        // A queued update would see the player stopped and restart it from 0 in the background;
        // the play button posts it again.
        seekBar.removeCallbacks(progressUpdater);
        super.onPause();
    }

    /**
     * Pairs with the registerReceiver call in onCreate, so the battery receiver does not outlive
     * the activity.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    /**
     * Reads the display's current pixel size each time, so the result follows the orientation in
     * force when it is called. It runs from onCreate, from each prepare listener and from the
     * "Orignal" zoom item.
     */
    public void fitVideoToScreen() {
        try {
            if (AppConstants.fullScreenTrimmed == 1) {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                int width = dm.widthPixels;
                // fullScreenTrimmed 1 takes 500 px off the height: a 1080 x 2340 display gives 1080 x
                // 1840.
                videoView.setVideoSize(width, screenHeight - 500);
            } else {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                int width = dm.widthPixels;
                videoView.setVideoSize(width, screenHeight);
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
     * Despite the label, this is a fixed height: any display width by 800 px, so a 1080 px wide
     * screen gives 1080 by 800.
     */
    public void setVideoSize75() {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int screenHeight = 800;
            videoView.setVideoSize(width, screenHeight);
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
     * Fixed height of 500 px at full display width: a 1080 px wide screen gives 1080 by 500.
     */
    public void setVideoSize50() {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int screenHeight = 500;
            videoView.setVideoSize(width, screenHeight);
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
     * Fixed height of 1500 px at full display width: a 1080 px wide screen gives 1080 by 1500.
     */
    public void setVideoSize100() {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int screenHeight = 1500;
            videoView.setVideoSize(width, screenHeight);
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
     * Writes the frame captured last to a "VideoShots" folder at the external storage root. It
     * creates the folder with mkdir, which makes one level only, names the file from the current
     * time, and then asks the media scanner to index it so galleries can list it.
     */
    public void saveScreenshot() {
        externalDir = Environment.getExternalStorageDirectory().toString();
        shotsDir = new File(Environment.getExternalStorageDirectory()
                + "/VideoShots/");
        // mkdir's result is not checked; if the folder cannot be made, opening the stream throws
        // and the outer catch ends the method with no toast.
        if (!shotsDir.exists()) {

            shotsDir.mkdir();
        }
        Calendar calendar = Calendar.getInstance();
        int seconds = calendar.get(Calendar.SECOND);
        int minute = calendar.get(Calendar.MINUTE);
        // The year, the day of the year and the 24-hour clock keep names apart, nothing zero
        // padded: 15:04:09 on 18 December 2026 gives "Image2026-352-15-4-9.jpg", so no other
        // day's capture is overwritten.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        timeStamp = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.DAY_OF_YEAR) + "-" + hour + "-" + minute + "-" + seconds;
        // Names are unique only to the second, so two captures in the same second produce the same
        // name and the second one overwrites the first.
        imageName = "Image" + timeStamp + ".jpg";
        savedFile = new File(shotsDir + "/" + imageName);
        savedPath = savedFile.getAbsolutePath();
        // Any failure here, including a null frame when extraction failed, is swallowed by the
        // empty catch, so the user sees no toast and no file.
        try {
            outputStream = new FileOutputStream(savedFile);
            frame.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            Toast.makeText(getApplicationContext(),
                    "Saved" + "\n" + savedPath, Toast.LENGTH_LONG).show();

            try {
                MediaScannerConnection.scanFile(this,
                        new String[]{shotsDir + "/" + imageName}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {

                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
        }

    }

    /**
     * finishActivity(1) finishes an activity this one started with request code 1, if there is
     * one, before this activity finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            super.onBackPressed();
            this.finishActivity(1);
            this.finish();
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
     * Gets touches that no view consumed. When unlocked, it feeds them to the pinch detector and
     * the fling detector, and it always reports them handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (AppConstants.screenLockState != 55) {

            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Resizes the video by pinching. The size starts from the view's current size when a pinch
     * begins and is multiplied by each step's scale factor, truncating to whole pixels.
     */
    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener{

        private int width;
        private int height;


        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            if(AppConstants.screenLockState != 55){
                forwardText.setVisibility(View.GONE);
                // A 1000 by 600 view with factor 1.1 becomes 1100 by 660; the next step multiplies
                // from those values, not from the view.
                width = (int) (width * scaleGestureDetector.getScaleFactor());
                height = (int) (height * scaleGestureDetector.getScaleFactor());

                // Shrinking below 300 px wide resets to the view's current size: 320 times 0.9
                // gives 288, so the width goes back to the view's width.
                if(width < 300){
                    width = videoView.getWidth();
                    height = videoView.getHeight();
                }

                Log.d("onScale", "scale="+scaleGestureDetector.getScaleFactor()+", w="+width+", h="+height);
                videoView.setVideoSize(width, height);

                // The existing layout params object is changed in place, which assumes the view's
                // parent is a RelativeLayout; any other parent makes the cast throw.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // When the screen is locked, the size is not captured here, and onScale ignores the
            // pinch as well.
            if(AppConstants.screenLockState != 55){
                forwardText.setVisibility(View.GONE);
                width = videoView.getWidth();
                height = videoView.getHeight();
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            forwardText.setVisibility(View.GONE);
            Log.d("onScaleEnd", "scale="+scaleGestureDetector.getScaleFactor()+", w="+width+", h="+height);


        }
    }



    /**
     * Turns a quick horizontal swipe into a seek. onScroll keeps the default behavior, and onFling
     * does the seeking.
     */
    class GestureListener extends SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            try {
                float diffX = e2.getX() - e1.getX();
                long currentFlingTime = System.currentTimeMillis();
                // Needs more than 100 px of horizontal travel and more than 100 px/s of horizontal
                // speed; vertical motion is not checked.
                if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                    if (currentFlingTime >= lastFlingTime + 1000) {
                        lastFlingTime = currentFlingTime;
                        // A 400 px swipe to the right shows the seek label and moves 20,000 ms
                        // forward, and a swipe to the left moves back by the same rule.
                        if (diffX > 0) {
                            forwardText.setVisibility(View.VISIBLE);
                            seekForward(Math.abs(diffX));

                        } else {
                            forwardText.setVisibility(View.VISIBLE);
                            seekBackward(Math.abs(diffX));
                        }

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

}
