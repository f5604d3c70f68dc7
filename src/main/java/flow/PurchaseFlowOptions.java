/*
 * Mutable options of a purchase flow: a mode, an enabled flag and a token.
 */
package flow;

/** Options of a purchase flow. */
public class PurchaseFlowOptions {
    public int mode;
    public boolean enabled;
    public String token;
}
