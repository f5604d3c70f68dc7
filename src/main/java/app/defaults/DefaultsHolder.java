/*
 * Holds one shared sentinel object that can only be told apart by identity.
 */
package app.defaults;

public final class DefaultsHolder {
    public static final Object DEFAULT = new Object();

    private DefaultsHolder() {
    }
}
