/*
 * Reacts to taps on three debug switches in a PackDialogs dialog. The action code picks which
 * setting is changed: debug logging, debug purchases, or debug daily diamonds. Each branch reads
 * the switch's checked state at click time. It writes that state both to the in-memory
 * AppPreferences field and to its stored preference, then applies the side effects. When
 * presenter.activityRef is null, nothing is stored, even though the switch itself has already
 * toggled.
 */
package app.dialog;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import logging.LogManager;
import app.selbezo.ui.MainPresenter;
import app.prefs.AppPreferences;
import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class DebugSwitchListener implements View.OnClickListener {
    /**
     * Code 0 is debug logs, code 1 is debug purchases, and every other value is debug daily
     * diamonds.
     */
    public final int action;
    public final PackDialogs owner;
    public final SwitchCompat checkBox;

    public DebugSwitchListener(PackDialogs packDialogs, SwitchCompat switchCompat, int i) {
        this.action = i;
        this.owner = packDialogs;
        this.checkBox = switchCompat;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                PackDialogs packDialogs = this.owner;
                packDialogs.getClass();
                boolean isChecked = this.checkBox.isChecked();
                MainPresenter mainPresenter = packDialogs.controller.presenter;
                if (mainPresenter.activityRef != null) {
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    appPreferences.debugLogs = isChecked;
                    appPreferences.putBoolean2("PREF_DEBUG_LOGS", isChecked);
                    // Logging in LogManager is switched along with the preference. The debug log
                    // view is then shown (VISIBLE) or removed from layout (GONE) to match, and a
                    // long toast names the new state.
                    LogManager.instance.getConfig().enabled = isChecked;
                    if (isChecked) {
                        Toast.makeText(mainPresenter.activityRef.getApplicationContext(), "Debug log: ON", Toast.LENGTH_LONG).show();
                        mainPresenter.activityRef.debugLogView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Toast.makeText(mainPresenter.activityRef.getApplicationContext(), "Debug log: OFF", Toast.LENGTH_LONG).show();
                        mainPresenter.activityRef.debugLogView.setVisibility(View.GONE);
                        return;
                    }
                }
                return;
            }
            case 1:
                PackDialogs packDialogs2 = this.owner;
                packDialogs2.getClass();
                boolean isChecked2 = this.checkBox.isChecked();
                MainPresenter mainPresenter2 = packDialogs2.controller.presenter;
                if (mainPresenter2.activityRef != null) {
                    AppPreferences appPreferences2 = AppPreferences.getInstance();
                    appPreferences2.debugPurchases = isChecked2;
                    appPreferences2.putBoolean2("PREF_DEBUG_PURCHASES", isChecked2);
                    // Turning debug purchases on needs no further work. Turning them off calls
                    // resetDebugPurchases on the presenter.
                    if (isChecked2) {
                        return;
                    }
                    MainPresenter.resetDebugPurchases(mainPresenter2);
                    return;
                }
                return;
            default: {
                PackDialogs packDialogs = this.owner;
                packDialogs.getClass();
                boolean isChecked = this.checkBox.isChecked();
                MainPresenter mainPresenter = packDialogs.controller.presenter;
                if (mainPresenter.activityRef != null) {
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    appPreferences.debugDailyDiamonds = isChecked;
                    appPreferences.putBoolean2("PREF_DEBUG_DAILY_DIAMONDS", isChecked);
                    // The daily-bonus timestamp is reset to 0 both in memory and in
                    // SharedPreferences. The stored value is written through prefs.edit().apply(),
                    // which saves it asynchronously.
                    appPreferences.dailyBonusMillis = 0L;
                    appPreferences.prefs.edit().putLong("PREF_DAILY_DIAMOND_BONUS_MILLIS", 0L).apply();
                    Selbezo selbezo = mainPresenter.activityRef;
                    selbezo.getClass();
                    // dailyBonus.refresh runs only when b_2.i returns true for the activity; the
                    // reset timestamp is stored either way.
                    if (com.google.android.play.core.appupdate.b_2.i(selbezo)) {
                        mainPresenter.dailyBonus.refresh();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
