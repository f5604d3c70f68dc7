/*
 * Decides when the daily diamond dialog appears. refresh compares the clock with the last grant
 * time in AppPreferences, then stores the new time in memory and on disk before showing the
 * dialog.
 */
package app.selbezo.ui;

import app.prefs.AppPreferences;

/** The daily diamonds: once a day (always with the debug switch) the bonus dialog grants 10. */
public final class DailyBonus {
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    public final MainPresenter presenter;

    public DailyBonus(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void refresh() {
        if (presenter.activityRef == null || presenter.activityRef.isFinishing()) {
            return;
        }
        AppPreferences prefs = AppPreferences.getInstance();
        long now = System.currentTimeMillis();
        // DAY_MILLIS is 86,400,000 ms, so a refresh one minute short of a full day shows nothing.
        if (prefs.debugDailyDiamonds || now - prefs.dailyBonusMillis >= DAY_MILLIS) {
            prefs.dailyBonusMillis = now;
            prefs.prefs.edit().putLong("PREF_DAILY_DIAMOND_BONUS_MILLIS", now).apply();
            presenter.dialogs.showBonusDialog();
        }
    }
}
