/*
 * Every div compares by type only, and a div's type is the runtime class of its value().
 */
package comparison;

import model.DivElement;

/** Div type comparison used when reusing child views. */
public final class DivTypes {

    public static boolean comparesByTypeOnly(DivElement div) {
        return true;
    }

    public static Object typeOf(DivElement div) {
        return div.value().getClass();
    }
}
