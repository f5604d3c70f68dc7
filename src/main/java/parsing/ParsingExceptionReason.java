/*
 * Two reasons: a variable not found, or a value that is invalid.
 */
package parsing;

// Why parsing failed.
public enum ParsingExceptionReason {
    MISSING_VARIABLE, INVALID_VALUE
}
