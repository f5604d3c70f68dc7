/*
 * Bundles several single-method callback interfaces into one class; kind, fixed at construction,
 * changes behaviour only in test and deliver, while the remaining methods do the same thing for
 * every instance. Most of those give fixed answers, such as an unbounded limit, a list check that
 * always passes and a shared default value.
 */
package app.gesture;

import android.view.View;

import java.util.List;

import app.core.Condition;
import app.core.ListValidator;
import app.core.Validator;
import app.defaults.DefaultsHolder;
import app.drawing.ItemCallback;
import app.core.Callback;
import app.errors.FailureException;
import app.prefs.AppPreferences;
import app.review.CompleteCallback;
import app.review.CompleteResult;
import app.selection.ScrollCallback;
import app.selection.SelectionCallback;
import app.values.ValueSource;
import graphics.InsetValues;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsState;

public final class GenericListener implements InsetsListener, Validator, Condition, ListValidator, ValueSource,
		SelectionCallback, ScrollCallback, CompleteCallback, ItemCallback, Callback,
		com.google.android.material.textfield.v_2 {
	public final int kind;

	@Override
	public boolean test(Object value) {
		// Kinds 17 to 28 and any kind not listed treat value as a Long and pass it when zero or
		// more, so 0L passes and -1L fails; kinds 1 and 2 accept anything, and 6 to 8 need a
		// non-empty String.
		boolean found;
		switch (kind) {

			case 17:
				found = (Long) value >= 0L;
				return found;

			case 18:
				found = (Long) value >= 0L;
				return found;

			case 19:
				found = (Long) value >= 0L;
				return found;

			case 20:
				found = (Long) value >= 0L;
				return found;

			case 21:
				found = (Long) value >= 0L;
				return found;

			case 22:
				found = (Long) value >= 0L;
				return found;

			case 23:
				found = (Long) value >= 0L;
				return found;

			case 24:
				found = (Long) value >= 0L;
				return found;

			case 25:
				found = (Long) value >= 0L;
				return found;

			case 26:
				found = (Long) value >= 0L;
				return found;

			case 27:
				found = (Long) value >= 0L;
				return found;

			case 28:
				found = (Long) value >= 0L;
				return found;

			case 1:
				return true;
			case 2:
				return true;
			case 6:
				String str6 = (String) value;
				return !str6.isEmpty();
			case 7: {
				String str = (String) value;
				found = str.length() > 0;
				return found;
			}
			case 8: {
				String str = (String) value;
				found = str.length() > 0;
				return found;
			}
			default: {
				found = (Long) value >= 0L;
				return found;
			}
		}
	}

	@Override
	public void onToggle(boolean selected) {
	}

	@Override
	public void onComplete(CompleteResult result) {
		AppPreferences.getInstance().putBoolean2("PREF_RATE_SHOWED", true);
	}

	@Override
	public void deliver(FailureException e) {
		// Only kind 4 rethrows the failure to the caller; every other kind drops it silently.
		switch (kind) {

			case 4:
				throw e;

			default:
				break;
		}
	}

	@Override
	public void onException(Exception exception) {
	}

	@Override
	public int getLimit() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object get() {
		return DefaultsHolder.DEFAULT;
	}

	@Override
	public boolean isValid(List list) {
		return true;
	}

	@Override
	public WindowInsetsState onApplyWindowInsets(View target, WindowInsetsState insets) {
		// The inset types come from the mask argument; the four sides found become the target's
		// padding, replacing any padding set before.
		InsetValues systemInsets = insets.impl.getInsets(143);
		int leftInset = systemInsets.left;
		int rightInset = systemInsets.right;
		int bottomInset = systemInsets.bottom;
		target.setPadding(leftInset, systemInsets.top, rightInset, bottomInset);
		// The consumed state is returned whatever came in, so the incoming insets are not handed
		// back.
		WindowInsetsState combined = WindowInsetsState.CONSUMED;
		return combined;
	}

	public GenericListener(int n) {
		this.kind = n;
	}
}
