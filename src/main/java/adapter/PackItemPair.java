/*
 * Holds two pack gallery items as one value key. Equality and hashing cover both members in order,
 * and either member may be null.
 */
package adapter;

import java.util.Arrays;

import base.PairKey;

import ru.quavilio.hag_selbezo.model.PackGalleryItem;

public final class PackItemPair extends PairKey {
    public final PackGalleryItem first;
    public final PackGalleryItem second;

    public PackItemPair(PackGalleryItem first, PackGalleryItem second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        // The classes must match exactly, so no subclass instance is ever equal to a PackItemPair.
        if (obj != null && PackItemPair.class == obj.getClass()) {
            PackItemPair data = (PackItemPair) obj;
            // Arrays.equals compares the members pairwise with equals and treats two nulls as
            // equal.
            return Arrays.equals(new Object[]{this.first, this.second}, new Object[]{data.first, data.second});
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The class hash is mixed in after the member hash is multiplied by 31.
        return (Arrays.hashCode(new Object[]{this.first, this.second}) * 31) + PackItemPair.class.hashCode();
    }

    @Override
    public String toString() {
        Object[] objArr = {this.first, this.second};
        // These are the labels for the two members, in order, so the output reads
        // PackItemPair[b=first, c=second].
        final String str = "b;c";
        String[] strArr = str.length() == 0 ? new String[0] : str.split(";");
        StringBuilder discriminatorFieldNames = new StringBuilder();
        discriminatorFieldNames.append(PackItemPair.class.getSimpleName());
        discriminatorFieldNames.append('[');
        for (int i = 0; i < strArr.length; i++) {
            String fieldName = strArr[i];
            discriminatorFieldNames.append(fieldName);
            discriminatorFieldNames.append('=');
            discriminatorFieldNames.append(objArr[i]);
            if (i != strArr.length - 1) {
                discriminatorFieldNames.append(", ");
            }
        }
        discriminatorFieldNames.append(']');
        return discriminatorFieldNames.toString();
    }
}
