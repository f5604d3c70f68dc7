/*
 * Wraps a fixed value; evaluation and observation both ignore the resolver.
 */
package model;

import expressions.ExpressionResolver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// A div property value (here a constant).
public class Expression<T> {
    public final T value;

    public Expression(T value) {
        this.value = value;
    }

    public T evaluate(ExpressionResolver resolver) {
        return value;
    }

    // A constant never changes, so there is nothing to subscribe.
    public Object observe(ExpressionResolver resolver, Function1<? super T, Unit> callback) {
        // Callers receive null as the subscription handle and must accept it.
        return null;
    }
}
