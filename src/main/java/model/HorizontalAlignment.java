package model;

// Horizontal alignment of a div.
public enum HorizontalAlignment {
    /**
     * START and END are separate values beside LEFT and RIGHT.
     */
    LEFT, CENTER, RIGHT, START, END
}
