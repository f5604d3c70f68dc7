/*
 * Adds no members of its own; it only re-exposes BaseEventListener under this package.
 */
package app.api;

import v4.BaseEventListener;

public interface ApiEventListener extends BaseEventListener {
}
