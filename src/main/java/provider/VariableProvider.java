/*
 * Offers two lookups by name, one returning a plain Object and one a Variable, plus registration
 * of declaration observers.
 */
package provider;

import declarations.DeclarationObserver;
import variables.Variable;

// Looks variables up by name.
public interface VariableProvider {
    void addDeclarationObserver(DeclarationObserver observer);

    Object get(String name);

    Variable findVariable(String name);
}
