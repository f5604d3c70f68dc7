/*
 * Groups an overlay view and eleven diamond views, all null until a caller assigns them. kind is
 * fixed at construction, and the views can be reassigned.
 */
package app.holder;

import android.view.View;

/** The views of the got-diamonds screen whose icons are animated. */
public final class ButtonsHolder {
    public final int kind;
    public View overlay;
    public View diamond1;
    public View diamond2;
    public View diamond3;
    public View diamond4;
    public View diamond5;
    public View diamond6;
    public View diamond7;
    public View diamond8;
    public View diamond9;
    public View diamond10;
    public View diamond11;

    public ButtonsHolder(int kind) {
        this.kind = kind;
    }
}
