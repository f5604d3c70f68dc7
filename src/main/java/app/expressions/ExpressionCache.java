/*
 * Three separate untyped hash maps, created empty. They are final, so callers fill and clear them
 * but never replace them.
 */
package app.expressions;

import java.util.HashMap;
import java.util.Map;

/** Cached expression values with their variable dependencies and observers. */
public class ExpressionCache {
    public final Map<Object, Object> dependencies = new HashMap<>();
    public final Map<Object, Object> values = new HashMap<>();
    public final Map<Object, Object> observers = new HashMap<>();
}
