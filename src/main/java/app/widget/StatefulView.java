/*
 * Lets a view report the StatePath it belongs to.
 */
package app.widget;

import app.state.StatePath;

public interface StatefulView {
    StatePath getPath();
}
