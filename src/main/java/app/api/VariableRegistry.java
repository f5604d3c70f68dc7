/*
 * Keeps a public mutable list of Kotlin callbacks that each receive a declared variable name;
 * callers add to the list and iterate it directly.
 */
package app.api;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Holds the listeners told of a declared variable name. */
public class VariableRegistry {
    public final List<Function1<String, Unit>> listeners = new ArrayList<>();
}
