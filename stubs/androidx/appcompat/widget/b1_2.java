// Stand-in for androidx.appcompat's minified Toolbar expanded-action presenter (dead code only).
package androidx.appcompat.widget;

import m.ExpandableAction;

public class b1_2 {
    public ExpandableAction c;
}
