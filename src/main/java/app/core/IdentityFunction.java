/*
 * Function whose invoke returns its argument unchanged, null included.
 */
package app.core;

import app.api.Function;

public final class IdentityFunction
        implements Function {
    @Override
    public final Object invoke(Object paramObject) {
        return paramObject;
    }
}
