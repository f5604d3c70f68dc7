// Stand-in for a minified androidx holder (R8-merged): b is the main-thread Handler of the executors, or the product list of a details query (e).
package androidx.appcompat.widget;

import java.util.List;

public class Z0_2 {
    public Object b;

    public Z0_2() {
    }

    public Z0_2(Object b) {
        this.b = b;
    }

    // QueryProductDetailsParams.Builder.setProductList: the list is kept in b.
    public Z0_2 e(List<?> productList) {
        this.b = productList;
        return this;
    }
}
