/*
 * Holds the shared constant ZERO_INDEX, whose value is 0.
 */
package constants;

import java.util.ArrayList;

public abstract class Defaults {
    public static final int ZERO_INDEX = 0;

    static {
        new ArrayList<>();
    }
}
