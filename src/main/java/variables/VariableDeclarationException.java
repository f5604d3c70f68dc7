/*
 * Unchecked exception carrying a message and a cause, so callers need not declare it.
 */
package variables;

// A variable was declared twice.
public class VariableDeclarationException extends RuntimeException {
    public VariableDeclarationException(String message, Throwable cause) {
        super(message, cause);
    }
}
