/*
 * A serializable pair of an image string and a mutable background string, where identity is
 * decided by the image alone.
 */
package ru.quavilio.hag_selbezo.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class ImageEditorGalleryItem implements Serializable {

    private static final long serialVersionUID = 10003L;

    private final String image;
    /**
     * background is left out of equals and hashCode, so setting it never moves the item within a
     * hash-based collection.
     */
    private String background;

    public ImageEditorGalleryItem(String image, String background) {
        this.image = image;
        this.background = background;
    }

    public String getImage() {
        return image;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }


    @Override
    public int hashCode() {
        // Hashes only image, which matches what equals compares.
        return Objects.hash(image);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof ImageEditorGalleryItem) {
            ImageEditorGalleryItem compareItem = (ImageEditorGalleryItem) obj;
            return Objects.equals(this.image, compareItem.image);
        }
        return false;
    }
}
