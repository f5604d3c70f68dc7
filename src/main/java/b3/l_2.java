/*
 * The Data reference and its dataTag string are both mutable and start null.
 */
package b3;

/** Context whose a.dataTag names the data. */
public class l_2 {
    public Data a;

    public static class Data {
        public String dataTag;
    }
}
