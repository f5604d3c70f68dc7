/*
 * Callback that receives a data tag together with the tag reported for it.
 */
package I2;

/** Receives a tag reported for a data tag. */
public interface c_2 {
    void a(String dataTag, String tag);
}
