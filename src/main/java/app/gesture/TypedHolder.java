/*
 * Pairs an integer kind with any value, both fixed at construction.
 */
package app.gesture;

import app.tagging.TaggedValue;

public final class TypedHolder implements TaggedValue {
	public final int kind;
	public final Object value;

	public TypedHolder(int n, Object value) {
		this.kind = n;
		this.value = value;
	}
}
