/*
 * Keeps the sound volume in step with a seek bar and updates the bar's percent label. Each
 * progress step is a tenth of full volume: progress 7 stores 0.7 and shows 70%. When a drag ends,
 * UNLOCK_PACK is posted to the presenter's results.
 */
package app.gesture;

import android.widget.SeekBar;

import java.util.Locale;

import app.dialog.PackDialogResult;
import app.selbezo.ui.MainPresenter;
import app.prefs.AppPreferences;

import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Selbezo activity;

    public VolumeSeekListener(Selbezo activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Selbezo activity = this.activity;
        // Only user drags store a volume; a programmatic progress change updates only the label.
        if (fromUser) {
            MainPresenter presenter = activity.presenter;
            float value = progress;
            if (presenter.activityRef != null) {
                float volume = value / 10.0f;
                AppPreferences appPrefs = AppPreferences.getInstance();
                // The in-memory value and the preference are both updated; apply writes the
                // preference in the background.
                appPrefs.soundVolume = volume;
                appPrefs.prefs.edit().putFloat("PREF_SOUND_VOLUME", volume).apply();
            }
        }
        // The label is redrawn on every change, whatever its source.
        activity.volumeLabel.setText(String.format(Locale.getDefault(), "%s %d%%", activity.getString(R.string.sound_volume), progress * 10));
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        MainPresenter presenter = this.activity.presenter;
        if (presenter.activityRef != null) {
            // The result is posted when a drag ends, whether or not the value changed.
            PackDialogResult result = PackDialogResult.UNLOCK_PACK;
            presenter.results.post(result);
        }
    }
}
