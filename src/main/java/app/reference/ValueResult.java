/*
 * A Result matching a string when Objects.equals finds it equal to the stored value, so null
 * matches null.
 */
package app.reference;

import java.util.Objects;

public final class ValueResult extends Result {
    public final Object value;

    @Override
    public boolean matches(String value) {
        return Objects.equals(this.value, value);
    }

    public ValueResult(Object value, boolean accepted) {
        super(accepted);
        this.value = value;
    }
}
