/*
 * Four mutable untyped slots with no behaviour; callers set and read them directly.
 */
package app.selbezo.ui;

/** One image-editor item load: the weakly held activity, the executor pool, the item and the result callback. */
public class ResultWrapper {
    public Object callback;
    public Object ref;
    public Object ad;
    public Object item;
}
