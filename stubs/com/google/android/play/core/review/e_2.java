// Stand-in for PlayCore's minified com.google.android.play.core.review.e_2 (review service callback; compile only).
package com.google.android.play.core.review;

import android.os.Bundle;

public interface e_2 {

    void y0(Bundle bundle);
}
