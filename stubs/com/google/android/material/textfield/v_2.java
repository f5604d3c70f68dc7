// Stand-in for a minified Material textfield interface (dead code only): a supertype marker.
package com.google.android.material.textfield;

public interface v_2 {
}
