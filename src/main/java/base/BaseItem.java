/*
 * Abstract base with no state or methods; only its subclasses can be instantiated.
 */
package base;

/** Base of the gallery and list items, each of which defines its own equals, hashCode and toString. */
public abstract class BaseItem {

    public BaseItem() {
    }
}
