package playerx.videoultasmooth.comfortapps.MusicPlayer.service.binding;

import android.os.Binder;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.musicPlayer;

/**
 * Hands the running service to the activity that binds it (same process).
 */
public class PlayerBinder extends Binder {
    musicPlayer service;

    public PlayerBinder(musicPlayer service) {
        this.service = service;
    }

    public musicPlayer getService() {
        return service;
    }
}
