/*
 * Stateless abstract base; only subclasses can be instantiated.
 */
package base;

/** Base of the value pairs, each of which defines its own equals, hashCode and toString. */
public abstract class PairKey {

    public PairKey() {
    }
}
