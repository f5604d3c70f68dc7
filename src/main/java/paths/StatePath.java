/*
 * Wraps one path string, set at construction and final.
 */
package paths;

// Path of a div state in the layout.
public class StatePath {
    public final String path;

    public StatePath(String path) {
        this.path = path;
    }
}
