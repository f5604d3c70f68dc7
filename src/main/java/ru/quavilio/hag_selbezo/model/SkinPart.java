/*
 * Immutable value describing one selectable skin texture by name, file path and int type, with
 * equality, hashing and a bracketed text form all built from those three fields.
 */
package ru.quavilio.hag_selbezo.model;

import java.util.Arrays;

import base.BaseItem;

public final class SkinPart extends BaseItem {
    private final String name;
    private final String filepath;
    private final int type;

    public SkinPart(String name, String filepath, int type) {
        this.name = name;
        this.filepath = filepath;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the exact class, then compares the three fields pairwise; type is boxed to
        // Integer, so it compares by value.
        if (obj != null && SkinPart.class == obj.getClass()) {
            SkinPart other = (SkinPart) obj;
            return Arrays.equals(
                new Object[]{this.name, this.filepath, this.type},
                new Object[]{other.name, other.filepath, other.type}
            );
        }
        return false;
    }

    public String filepath() {
        return this.filepath;
    }

    @Override
    public int hashCode() {
        // Combines the field hash with the class hash; equal parts share both, so this stays
        // consistent with equals.
        return Arrays.hashCode(new Object[]{this.name, this.filepath, this.type}) * 31 + SkinPart.class.hashCode();
    }

    public String name() {
        return this.name;
    }

    @Override
    public String toString() {
        Object[] parts = new Object[]{this.name, this.filepath, this.type};
        // The literal is non-empty, so fields always holds three names, matched to parts by
        // position; output looks like SkinPart[name=a, filepath=b, type=2].
        String[] fields = "name;filepath;type".length() == 0 ? new String[0] : "name;filepath;type".split(";");
        StringBuilder sb = new StringBuilder("SkinPart[");
        for (int i = 0; i < fields.length; i++) {
            sb.append(fields[i]);
            sb.append("=");
            sb.append(parts[i]);
            if (i != fields.length - 1) sb.append(", ");
        }
        return sb.append("]").toString();
    }

    public int type() {
        return this.type;
    }
}
