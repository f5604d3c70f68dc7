// Stand-in for androidx.lifecycle.Observer: onChanged(value) receives each new value.
package androidx.lifecycle;

/**
 * Not generic, unlike androidx's Observer<T>.
 */
public interface Observer {
    void onChanged(Object value);
}
