package model;

// Vertical alignment of a div.
public enum VerticalAlignment {
    /**
     * BASELINE is a value beside top, center and bottom.
     */
    TOP, CENTER, BOTTOM, BASELINE
}
