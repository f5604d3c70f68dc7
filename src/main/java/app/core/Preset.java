/*
 * Holds an int kind that is fixed at construction.
 */
package app.core;

public class Preset {
    public final int kind;

    public Preset(int kind) {
        this.kind = kind;
    }
}
