/*
 * Accumulates binding errors in order and counts changes: report appends an error and bumps the
 * counter, while notifyChanged bumps it alone.
 */
package errors;

import java.util.ArrayList;
import java.util.List;

/** Errors found while binding a div layout. */
public class ErrorCollector {
    public final List<Throwable> errors = new ArrayList<>();
    public int changes;

    public void notifyChanged() {
        changes++;
    }

    public void report(Throwable error) {
        errors.add(error);
        notifyChanged();
    }
}
