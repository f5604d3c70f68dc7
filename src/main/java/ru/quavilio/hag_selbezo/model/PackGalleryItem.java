/*
 * An immutable, serializable value that describes a pack entry by id, name, folder, path, image
 * name and a sub flag. equals and hashCode use the id and the four strings but ignore isSub.
 * toString prints all six fields.
 */
package ru.quavilio.hag_selbezo.model;

import java.io.Serializable;
import java.util.Objects;

import base.BaseItem;

public final class PackGalleryItem extends BaseItem implements Serializable {

    private static final long serialVersionUID = 64792123L;

    private final int id;
    private final String name;
    private final String folder;
    private final String path;
    private final String imageName;
    private final boolean isSub;

    public PackGalleryItem(final int id, final String name, final String folder, final String path, final String imageName, final boolean isSub) {
        this.id = id;
        this.name = name;
        this.folder = folder;
        this.path = path;
        this.imageName = imageName;
        this.isSub = isSub;
    }

    public int id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String folder() {
        return folder;
    }

    public String path() {
        return path;
    }

    public String imageName() {
        return imageName;
    }

    public boolean isSub() {
        return isSub;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o instanceof PackGalleryItem) {
            var entity = (PackGalleryItem) o;
            // The int id is compared first, and the string comparisons call equals on this item's
            // values, so a null string here throws once the ids match. Two items that differ only
            // in isSub compare equal.
            return id == entity.id
                    && folder.equals(entity.folder)
                    && path.equals(entity.path)
                    && name.equals(entity.name)
                    && imageName.equals(entity.imageName);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same five fields that equals compares, leaving out isSub, so equal
        // items always hash alike.
        return Objects.hash(folder, path, name, imageName, id);
    }

    @Override
    public final String toString() {
        final Object[] values = new Object[]{id, name, folder, path, imageName, isSub};
        // Unlike equals, the printed form includes isSub, for example PackGalleryItem[id=1,
        // name=n, folder=f, path=p, imageName=i.png, isSub=false].
        final String[] names = "id;name;folder;path;imageName;isSub".length() == 0 ? new String[0] : "id;name;folder;path;imageName;isSub".split(";");

        final StringBuilder builder = new StringBuilder("PackGalleryItem[");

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
