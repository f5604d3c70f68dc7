/*
 * Runnable that ends a pending interstitial load. It tells the host's primary handler that loading
 * finished, then shows the next step only when a panel action is waiting.
 */
package tasks;

import ads.HostHolder;
import ads.PanelAction;
import app.selbezo.ui.SkinActionHandler;

// Fires 5 s after an interstitial load started without an answer: closes the loading overlay and goes on with the pending action.
public class AdTimeoutTask implements Runnable {
    public final HostHolder host;

    public AdTimeoutTask(HostHolder host) {
        this.host = host;
    }

    @Override
    public void run() {
        ((SkinActionHandler) host.primary).onAdLoadFinished();
        // With PanelAction.NONE the task only clears the overlay; showNext(false) runs only when
        // an action is pending.
        if (host.instance != PanelAction.NONE) host.showNext(false);
    }
}
