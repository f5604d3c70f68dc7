// Stand-in for androidx.fragment's minified holder with an iterable m_3 (dead code only).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class N_2 {
    public final List<Object> m_3 = new ArrayList<>();
}
