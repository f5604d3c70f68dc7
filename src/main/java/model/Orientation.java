package model;

// Orientation of a container div.
public enum Orientation {
    /**
     * OVERLAP is a third value beside horizontal and vertical.
     */
    HORIZONTAL, VERTICAL, OVERLAP
}
