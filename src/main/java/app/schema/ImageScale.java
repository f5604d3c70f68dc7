/*
 * Three scale modes. ScalableImageView starts at FIT.
 */
package app.schema;

public enum ImageScale {
    FILL, NO_SCALE, FIT
}
