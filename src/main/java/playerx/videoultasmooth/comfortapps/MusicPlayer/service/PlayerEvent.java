package playerx.videoultasmooth.comfortapps.MusicPlayer.service;

/**
 * Keys the player dispatches through PlayerController.events. They stay clear of Ui's own keys
 * (101-104), which share Ui's dispatcher with the forwarded ones.
 */
public class PlayerEvent {
    /** The service is going away; Ui finishes. */
    public static final int closeEvent = 1;
    /** Another song of the queue was loaded: queuePosition and currentSongId changed. */
    public static final int TRACK_CHANGED = 2;
    /** Songs were added to the queue. */
    public static final int QUEUE_CHANGED = 3;
    /** Shuffle or repeat was saved. */
    public static final int TOGGLES_CHANGED = 4;
    /** Playback started, paused or stopped. */
    public static final int PLAYBACK_STATE = 5;
    /** The position jumped (a seek completed). */
    public static final int PROGRESS_CHANGED = 6;
}
