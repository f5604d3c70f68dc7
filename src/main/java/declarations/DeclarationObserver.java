package declarations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import variables.Variable;

/** Told of each variable declared in a variable provider. */
public interface DeclarationObserver extends Function1<Variable, Unit> {
}
