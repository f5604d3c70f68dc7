/*
 * Wraps a HashSet of strings in a final, publicly readable field.
 */
package app.model;

import java.util.HashSet;

public final class ItemSet {
    public final HashSet<String> items;

    public ItemSet(HashSet<String> items) {
        this.items = items;
    }
}
