/*
 * Carries an integer kind, fixed at construction, and nothing else.
 */
package app.results;

public class ResultHolder {
    public final int kind;

    public ResultHolder(int kind) {
        this.kind = kind;
    }
}
