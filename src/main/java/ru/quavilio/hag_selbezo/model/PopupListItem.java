/*
 * An immutable list entry made of an id, an icon resource id and a title. values() supplies the
 * fields in one fixed order, and equals, hashCode and toString are all built on that array.
 */
package ru.quavilio.hag_selbezo.model;

import java.util.Arrays;

import base.BaseItem;

public final class PopupListItem extends BaseItem {

    private final int id;
    private final int iconId;
    private final String title;

    public PopupListItem(final int id, final int iconId, final String title) {
        this.id = id;
        this.iconId = iconId;
        this.title = title;
    }

    public int id() {
        return id;
    }

    public int iconId() {
        return iconId;
    }

    public String title() {
        return title;
    }

    /**
     * A new array is built on each call, so callers cannot change the item through it.
     */
    public final Object[] values() {
        return new Object[]{id, iconId, title};
    }

    @Override
    public final boolean equals(Object o) {
        // Only the exact class matches. Arrays.equals compares the elements with equals, so the
        // boxed ints compare by value and two null titles count as equal.
        return o != null && o.getClass() == PopupListItem.class && Arrays.equals(values(), ((PopupListItem) o).values());
    }

    @Override
    public final int hashCode() {
        // Built from the same values array as equals, so equal items hash alike; Arrays.hashCode
        // also accepts a null title.
        return Arrays.hashCode(values()) * 31 + getClass().hashCode();
    }

    @Override
    public final String toString() {
        final Object[] values = values();
        // The names line up with values() by index, giving for example PopupListItem[id=3,
        // iconId=7, title=Share].
        final String[] names = "id;iconId;title".length() == 0 ? new String[0] : "id;iconId;title".split(";");

        final StringBuilder builder = new StringBuilder("PopupListItem[");

        for (int i = 0; i < names.length; i++) {
            builder
                    .append(names[i])
                    .append("=")
                    .append(values[i]);

            if (i != names.length - 1) {
                builder.append(", ");
            }
        }

        return builder.append("]").toString();
    }
}
