/*
 * Plays an acknowledge tone, or a rejection tone for NOT_ENOUGH_DIAMONDS. It keeps one
 * ToneGenerator and rebuilds it only when the volume changes.
 */
package app.selbezo.ui;

import android.media.AudioManager;
import android.media.ToneGenerator;

import app.dialog.PackDialogResult;
import app.prefs.AppPreferences;

/** Sound feedback of the pack/diamond dialogs, played at the volume set in the settings. */
public final class SoundEvents {
    public PackDialogResult last;
    private ToneGenerator tone;
    private int toneVolume = -1;

    public void post(PackDialogResult result) {
        last = result;
        // A soundVolume of 0.5 gives 50; zero or less stays silent, though last is still recorded.
        int volume = Math.round(AppPreferences.getInstance().soundVolume * 100);
        if (volume <= 0) {
            return;
        }
        if (tone == null || toneVolume != volume) {
            if (tone != null) {
                // The old generator is released before its replacement, and Math.min caps the
                // volume at 100.
                tone.release();
            }
            tone = new ToneGenerator(AudioManager.STREAM_MUSIC, Math.min(volume, 100));
            toneVolume = volume;
        }
        tone.startTone(result == PackDialogResult.NOT_ENOUGH_DIAMONDS ? ToneGenerator.TONE_PROP_NACK : ToneGenerator.TONE_PROP_ACK, 150);
    }
}
