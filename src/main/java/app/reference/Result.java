/*
 * Base for results that carry a fixed accepted flag and test a string through matches.
 */
package app.reference;

public abstract class Result {
    public final boolean accepted;

    public abstract boolean matches(String arg);

    public Result(boolean accepted) {
        this.accepted = accepted;
    }
}
