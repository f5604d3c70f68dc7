/*
 * Reward paid by the rewarded ad being shown: none or diamonds.
 */
package ads;

/** What the rewarded ad being shown pays out. */
public enum RewardType {
    NONE,
    DIAMONDS
}
