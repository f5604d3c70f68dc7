/*
 * Three orientation constants whose ordinals are 0, 1 and 2 in the order declared.
 */
package app.schema;

public enum Orientation {
    HORIZONTAL, VERTICAL, OVERLAP
}
