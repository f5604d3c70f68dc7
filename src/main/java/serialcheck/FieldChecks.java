/*
 * Reports required fields a deserializer did not see; it always throws.
 */
package serialcheck;

// Checks of required fields of a deserialized model.
public class FieldChecks {
    // Throws naming the required bits missing from seenMask.
    public static void failMissing(int seenMask, int requiredMask, Object descriptor) {
        // Required bits absent from the seen mask, e.g. seen 0b101 and required 0b111 give 0b10.
        int missing = ~seenMask & requiredMask;
        throw new IllegalArgumentException("Fields missing (mask " + Integer.toBinaryString(missing) + ") in " + descriptor);
    }
}
