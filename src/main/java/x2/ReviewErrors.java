/*
 * Two static tables are filled once when the class loads, and both are keyed by the same three
 * negative error codes: one maps a code to a message, the other to its constant name.
 */
package x2;

import java.util.HashMap;
import java.util.Map;

// Messages and constant names of the review error codes.
public class ReviewErrors {
    public static final HashMap<Integer, String> messages = new HashMap<>();
    public static final Map<Integer, String> codeNames = new HashMap<>();

    static {
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        messages.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
        messages.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        codeNames.put(-1, "PLAY_STORE_NOT_FOUND");
        codeNames.put(-2, "INVALID_REQUEST");
        codeNames.put(-100, "INTERNAL_ERROR");
    }
}
