/*
 * Gives a presenter its view's Activity and a Context to work with.
 */
package app.base;

import android.app.Activity;
import android.content.Context;

/** Lets a presenter reach the Activity or Context of its view. */
public interface ActivityProvider {
    Activity getActivity();

    Context getActivityContext();
}
