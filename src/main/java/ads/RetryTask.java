/*
 * Runnable that repeats one step on an AdController, chosen by kind. Kinds 0 to 2 cast the owner
 * to AdManager and call the matching load, which throws ClassCastException for any other owner.
 * Every other kind, 3 included, calls initialize.
 */
package ads;

/** Retries a load (0 banner, 1 interstitial, 2 rewarded) or the SDK start (3). */
public class RetryTask implements Runnable {
    public final AdController owner;
    public final int kind;

    public RetryTask(AdController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((AdManager) owner).loadBanner();
                return;
            case 1:
                ((AdManager) owner).loadInterstitial();
                return;
            case 2:
                ((AdManager) owner).loadRewarded();
                return;
            default:
                owner.initialize();
        }
    }
}
