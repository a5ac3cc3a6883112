/*
 * Queries the device's audio equalizer once, when the class is first used, and keeps the results
 * as static constants: band count, preset count with their names, each band's center frequency and
 * the allowed band level range. A throwaway MediaPlayer supplies an audio session for a temporary
 * Equalizer. Both are released before the fields are set. Any failure during the queries releases
 * them and makes class initialization fail.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.audio;

import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;

public class EqualizerInfo {
    public static final int bandCount, presetCount;
    public static final short minBandLevel, maxBandLevel;
    public static final Preset[] presets;
    public static final int[] bandCenterFreqs;

    // Reads the device equalizer capabilities once through a temporary player session.
    static {
        MediaPlayer mediaPlayer = null;
        Equalizer eq = null;
        try {
            mediaPlayer = new MediaPlayer();
            // Priority 0 on the player's own session; the equalizer exists only to read
            // capabilities.
            eq = new Equalizer(0, mediaPlayer.getAudioSessionId());

            short bandCount_ = eq.getNumberOfBands();
            short presetCount_ = eq.getNumberOfPresets();
            Preset presets_[] = new Preset[presetCount_];
            for (short i = 0; i < presetCount_; i++) {
                Preset preset = presets_[i] = new Preset();
                // Each preset is selected in turn on the temporary equalizer; only its index and
                // name are kept.
                eq.usePreset(i);
                preset.index = i;
                preset.name = eq.getPresetName(preset.index);
            }

            int[] bandCenterFreqs_ = new int[bandCount_];
            for (short i = 0; i < bandCount_; i++) {
                bandCenterFreqs_[i] = eq.getCenterFreq(i);
            }

            // Two entries, minimum then maximum, in millibels.
            short[] bandLevelRange = eq.getBandLevelRange();

            // A failure while releasing is swallowed, so the fields are still assigned below.
            try { eq.release(); } catch (Exception e) { /* ignore */ }
            try { mediaPlayer.release(); } catch (Exception e) { /* ignore */ }

            bandCount = bandCount_;
            presetCount = presetCount_;
            presets = presets_;
            bandCenterFreqs = bandCenterFreqs_;

            minBandLevel = bandLevelRange[0];
            maxBandLevel = bandLevelRange[1];
        } catch (Throwable t) {
            if (eq != null) { try { eq.release(); } catch (Exception e) { /* ignore */ } }
            if (mediaPlayer != null) { try { mediaPlayer.release(); } catch (Exception e) { /* ignore */ } }
            throw t;
        }
    }

    public static final class Preset {
        public short index;
        public String name;
    }
}
