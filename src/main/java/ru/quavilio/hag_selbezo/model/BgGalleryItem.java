/*
 * An immutable, serializable value that pairs a file name with a default flag. Equality and the
 * hash use both fields, and toString prints them in a record-like style.
 */
package ru.quavilio.hag_selbezo.model;

import java.io.Serializable;
import java.util.Arrays;

import base.BaseItem;

public final class BgGalleryItem extends BaseItem implements Serializable {

    private static final long serialVersionUID = 17864284L;

    private final String filename;
    private final boolean isDefault;

    public BgGalleryItem(final String filename, final boolean isDefault) {
        this.filename = filename;
        this.isDefault = isDefault;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // filename.equals runs on this item's own value, so a null filename here throws a
        // NullPointerException once the flags match.
        if (o instanceof BgGalleryItem) {
            var entity = (BgGalleryItem) o;
            return isDefault == entity.isDefault
                    && filename.equals(entity.filename);
        }

        return false;
    }

    public String filename() {
        return filename;
    }

    @Override
    public final int hashCode() {
        // Mixing in the class hash is consistent with equals because the class is final and equals
        // accepts only this class.
        return Arrays.hashCode(new Object[]{filename, isDefault}) * 31 + getClass().hashCode();
    }

    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public final String toString() {
        final Object[] values = new Object[]{filename, isDefault};
        // The names are split on ';' so they line up with the values array by index, giving for
        // example BgGalleryItem[filename=a.png, isDefault=true].
        final String[] names = "filename;isDefault".length() == 0 ? new String[0] : "filename;isDefault".split(";");

        final StringBuilder builder = new StringBuilder("BgGalleryItem[");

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
