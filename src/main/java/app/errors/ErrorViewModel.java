/*
 * Plain state for the error view. counterText builds the badge text from the two counts.
 */
package app.errors;

/** What the error view shows. */
public class ErrorViewModel {
    public boolean showDetails;
    public int warningCount;
    public int errorCount;
    public String warningDetails = "";
    public String errorDetails = "";

    /**
     * Errors go first: 3 errors and 2 warnings give "3/2", 3 errors alone give "3", 2 warnings
     * alone give "2", and no errors or warnings give an empty string.
     */
    public String counterText() {
        if (errorCount > 0 && warningCount > 0) {
            return errorCount + "/" + warningCount;
        }
        if (errorCount > 0) {
            return String.valueOf(errorCount);
        }
        return warningCount > 0 ? String.valueOf(warningCount) : "";
    }
}
