/*
 * Hosts the music player screen. onCreate loads the saved screen size. setupLayout then either
 * measures the window with a throwaway view or reuses the stored size, and creates the shared
 * renderer and task queue. startMusicService builds the main view, covers it with a
 * click-absorbing loading layer, and starts and binds the playback service. Once bound, the
 * activity subscribes to service events, announces connectEvent and removes the loading layer.
 * Lifecycle steps and service events are rebroadcast through eventDispatcher, and back presses
 * first drain taskQueue.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.EventDispatcher;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.EventQueue;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.IntEventListener;
import playerx.videoultasmooth.comfortapps.MusicPlayer.service.PlayerEvent;
import playerx.videoultasmooth.comfortapps.MusicPlayer.service.binding.PlayerBinder;
import playerx.videoultasmooth.comfortapps.MusicPlayer.service.storage.SettingsStore;
import playerx.videoultasmooth.comfortapps.MusicPlayer.state.Sentinel;
import playerx.videoultasmooth.comfortapps.R;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.ripple.AnimationConfig;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

public class Ui extends Activity {
    /**
     * Static so views such as PreviousButton.create can reach it; set in setupLayout before any
     * view is built.
     */
    public static AnimationConfig renderer;
    public static Ui activity;
    public static EventQueue taskQueue;
    public static Sentinel appState = new Sentinel();
    public DialogHost mainView;
    /**
     * Keys sent through eventDispatcher for lifecycle steps and the service connection.
     */
    public int pauseEvent = 101, resumeEvent = 102, destroyEvent = 103, connectEvent = 104;
    public EventDispatcher eventDispatcher = new EventDispatcher("Activity");
    public musicPlayer musicService;

    SettingsStore settingsStore;
    RippleLayout loadingView;
    boolean stopServiceOnDestroy = false;
    Intent serviceIntent;
    int viewWidth = 0, viewHeight = 0;
    /**
     * Null keys means every service event arrives here.
     */
    IntEventListener dispatchListener = new IntEventListener(null) {
        @Override
        public void onEvent(final int key) {
            if (key == PlayerEvent.closeEvent) {
                // A close event finishes the activity directly, without rebroadcasting.
                Ui.this.finish();
            } else {

                // Other keys are rebroadcast on the UI thread, so the activity's listeners can
                // touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Ui.this.eventDispatcher.dispatch(key);
                    }
                });

            }

        }
    };
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Ui.this.musicService = ((PlayerBinder) service).getService();
            // Subscribed before connectEvent is sent, so listeners reacting to it already receive
            // service events.
            Ui.this.musicService.controller.events.addListener(Ui.this.dispatchListener);
            Ui.this.eventDispatcher.dispatch(Ui.this.connectEvent);
            // The loading layer blocked touches until the service was available.
            Ui.this.mainView.removeView(Ui.this.loadingView);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    MediaPlayer tickSound;

    public void playTick() {
        tickSound.start();
    }

    /**
     * Closes the queue drawer.
     */
    public void collapse() {
        mainView.PlayerControls.closeDrawer();
    }

    /**
     * Request code 1; the result handler does not check it.
     */
    void checkPermission() {
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Permission is already granted
            setupLayout();
        } else {
            // Permission is missing and has to be asked for
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    void setupLayout() {
        // Zero width or height means no measured size is stored yet, so the window is measured
        // now; otherwise the stored size is reused.
        if ((viewWidth == 0) || (viewHeight == 0)) {
            final View v = new View(getBaseContext());
            setContentView(v);

            v.getRootView().setBackgroundResource(0);
            v.setBackgroundResource(0);

            // Measure the available area once the view is laid out.
            v.post(new Runnable() {
                @Override
                public void run() {
                    viewWidth = v.getWidth();
                    viewHeight = v.getHeight();
                    activity = Ui.this;
                    renderer = new AnimationConfig(getBaseContext(), v.getWidth(), v.getHeight());
                    // Saving here lets later launches skip the measuring step.
                    settingsStore.save();
                    taskQueue = new EventQueue();
                    startMusicService();
                }
            });
        } else {
            renderer = new AnimationConfig(getBaseContext(), viewWidth, viewHeight);
            taskQueue = new EventQueue();
            startMusicService();
        }
    }

    protected void startMusicService() {
        mainView = new DialogHost(getBaseContext());
        // Replaces the measuring view, if one was shown.
        setContentView(mainView);
        mainView.initialize();
        mainView.getRootView().setBackgroundResource(0);

        loadingView = new RippleLayout(getBaseContext(), renderer.screenWidth, renderer.screenHeight);
        // Clickable so touches stop at the overlay instead of reaching the views beneath.
        loadingView.setClickable(true);
        mainView.addView(loadingView);

        serviceIntent = new Intent(getBaseContext(), musicPlayer.class);
        startService(serviceIntent);
        // Starting before binding keeps the service alive after unbinding; onDestroy stops it only
        // when nothing is playing.
        bindService(serviceIntent, this.serviceConnection, Context.BIND_ADJUST_WITH_ACTIVITY);
    }

    @Override
    public void onBackPressed() {
        // processNext returns true only when the queue is empty, so each press first pops one
        // pending task and the activity closes only once none remain.
        if (taskQueue.processNext()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set early because checkPermission passes activity to the permission calls.
        activity = this;
        tickSound = MediaPlayer.create(getBaseContext(), R.raw.tick);

        settingsStore = new SettingsStore(getBaseContext(), "appSetting", "1") {
            @Override
            public void readData(DataInputStream dataInputStream) throws IOException {
                // Reads in the order writeData writes: width, then height.
                viewWidth = dataInputStream.readInt();
                viewHeight = dataInputStream.readInt();
            }

            @Override
            public void writeData(DataOutputStream dataOutputStream) throws IOException {
                dataOutputStream.writeInt(viewWidth);
                dataOutputStream.writeInt(viewHeight);
            }
        };
        settingsStore.load();
        // Layout starts only after storage permission is confirmed, here or in
        // onRequestPermissionsResult.
        checkPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Decided before unbinding: a service that is still playing, or not yet connected, is left
        // running.
        this.stopServiceOnDestroy = musicService != null && !musicService.controller.isPlaying();
        // Sent while the service is still bound, so listeners can still reach musicService.
        this.eventDispatcher.dispatch(this.destroyEvent);
        if (musicService != null)
            musicService.controller.events.removeListener(this.dispatchListener);
        // Without permission the service was never started nor bound.
        if (serviceIntent != null)
            unbindService(this.serviceConnection);
        if (this.stopServiceOnDestroy) {
            stopService(this.serviceIntent);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        this.eventDispatcher.dispatch(this.pauseEvent);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // setupLayout runs once permission is granted; a refusal closes the player instead of
        // asking again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            setupLayout();
        else
            finish();
    }

    @Override
    protected void onResume() {
        this.eventDispatcher.dispatch(this.resumeEvent);
        super.onResume();
    }
}
