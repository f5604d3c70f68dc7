/*
 * A Result whose match ignores the argument and returns its own accepted flag; TRUE and FALSE are
 * shared instances of the two cases.
 */
package app.reference;

public final class FlagResult extends Result {
    public static final FlagResult TRUE = new FlagResult(true);

    public static final FlagResult FALSE = new FlagResult(false);

    @Override
    public boolean matches(String value) {
        return accepted;
    }

    public FlagResult(boolean accepted) {
        super(accepted);
    }
}
