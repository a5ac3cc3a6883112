package playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import playerx.videoultasmooth.comfortapps.MusicPlayer.service.PlayerEvent;
import playerx.videoultasmooth.comfortapps.MusicPlayer.service.binding.PlayerBinder;

/**
 * Ui starts and binds this service, so the music goes on while no screen is open. controller
 * plays the queue; queue fills it.
 */
public class musicPlayer extends Service {
    public PlayerController controller;
    public QueueManager queue;

    PlayerBinder binder = new PlayerBinder(this);

    @Override
    public void onCreate() {
        super.onCreate();
        controller = new PlayerController(this);
        queue = new QueueManager(controller);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        controller.events.dispatch(PlayerEvent.closeEvent);
        controller.release();
        super.onDestroy();
    }
}
