/*
 * Starts a purchase of the unlimited product on a click, accepting at most one click per two
 * seconds. The presenter's period picks the product and usePao picks its prefix. With
 * debugPurchases set, the SKU is recorded as bought and applyUnlock runs at once; otherwise the
 * presenter's adapter shows a purchase dialog for it.
 */
package app.gesture;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.selbezo.ui.MainPresenter;
import app.prefs.AppPreferences;
import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class SelbezoDebouncedClickListener implements View.OnClickListener {
    public final Selbezo activity;
    /**
     * Wall-clock milliseconds of the last accepted click; starting at 0 lets the first click
     * through.
     */
    public long lastClickTime;

    public SelbezoDebouncedClickListener(Selbezo activity) {
        this.activity = activity;
        this.lastClickTime = 0L;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Rejected clicks return before lastClickTime changes, so the two-second window counts
        // from the last accepted click, not the latest tap.
        if (System.currentTimeMillis() - this.lastClickTime < 2000) {
            return;
        }
        MainPresenter mainPresenter = this.activity.presenter;
        if (mainPresenter.activityRef != null) {
            Log.d("TEST", "Click");
            int pricePeriod = mainPresenter.period;
            // Period 0 gives the weekly subscription, 2 the one-time purchase, and any other value
            // the yearly subscription. For example, period 2 with usePao false gives
            // "ua_unlimited_one_time".
            String sub = pricePeriod != 0 ? pricePeriod != 2 ? mainPresenter.usePao ? "pao_sub_unlimited_yearly" : "ua_sub_unlimited_yearly" : mainPresenter.usePao ? "pao_unlimited_one_time" : "ua_unlimited_one_time" : mainPresenter.usePao ? "pao_sub_unlimited_weekly" : "ua_sub_unlimited_weekly";
            if (!TextUtils.isEmpty(sub)) {
                if (AppPreferences.getInstance().debugPurchases) {
                    AppPreferences.getInstance().addBoughtSku(sub);
                    mainPresenter.applyUnlock();
                } else {
                    Selbezo activity = (Selbezo) mainPresenter.activityRef;
                    mainPresenter.adapter.showDialog(activity, sub);
                }
            }
        }
        // Set even when activityRef is null, so that click also opens a new two-second window.
        this.lastClickTime = System.currentTimeMillis();
    }
}
