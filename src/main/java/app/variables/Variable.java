/*
 * Immutable named variable; the name is fixed at construction.
 */
package app.variables;

public class Variable {
    public final String name;

    public Variable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
