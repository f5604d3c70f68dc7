package q;

import java.util.HashMap;

// A map of keyed holders.
public class b_2 extends HashMap<Object, Object> {
}
