/*
 * Interface with one method deciding whether a given List is valid.
 */
package app.core;

import java.util.List;

public interface Validator {
    boolean isValid(List elements);
}
