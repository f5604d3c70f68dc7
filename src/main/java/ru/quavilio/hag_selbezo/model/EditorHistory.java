/*
 * An immutable, serializable value that holds a map string, two int values named part and side,
 * and a clothes flag. equals and hashCode cover all four fields. toString prints each field name
 * with its value in declaration order.
 */
package ru.quavilio.hag_selbezo.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

import base.BaseItem;

public final class EditorHistory extends BaseItem implements Serializable {

    private static final long serialVersionUID = 10002L;

    private final String map;
    private final int part;
    private final int side;
    private final boolean isClothes;

    public EditorHistory(final String map, final int part, final int side, final boolean clothes) {
        this.map = map;
        this.part = part;
        this.side = side;
        isClothes = clothes;
    }

    public String map() {
        return map;
    }

    public int part() {
        return part;
    }

    public int side() {
        return side;
    }

    public boolean isClothes() {
        return isClothes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o instanceof EditorHistory) {
            var entity = (EditorHistory) o;
            // Objects.equals treats two null maps as equal, so a null map never throws here.
            return part == entity.part
                    && side == entity.side
                    && Objects.equals(map, entity.map)
                    && isClothes == entity.isClothes;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over the same four fields as equals, mixed with the class hash, keeps
        // equal objects at equal hashes.
        return Arrays.hashCode(new Object[]{map, part, side, isClothes}) * 31 + getClass().hashCode();
    }

    @Override
    public final String toString() {
        final Object[] values = new Object[]{map, part, side, isClothes};
        // The names match the values array by index, giving for example EditorHistory[map=m,
        // part=2, side=1, isClothes=false].
        final String[] names = "map;part;side;isClothes".length() == 0 ? new String[0] : "map;part;side;isClothes".split(";");

        final StringBuilder builder = new StringBuilder("EditorHistory[");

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
