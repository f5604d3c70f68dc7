/*
 * onRequest starts as a no-op that returns Unit, and variables starts as an empty HashMap; either
 * field may be replaced.
 */
package provider;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// A source of variables; onRequest is told each name looked up.
public class VariableSource {
    public Function1<String, Unit> onRequest = name -> Unit.INSTANCE;
    public Map<String, Object> variables = new HashMap<>();
}
