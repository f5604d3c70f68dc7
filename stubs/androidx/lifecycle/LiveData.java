// Stand-in for androidx.lifecycle.LiveData (dead code only): a value holder.
package androidx.lifecycle;

public abstract class LiveData<T> {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    private Object mData = NOT_SET;

    public void setValue(T value) {
        // Unlike LiveData, no main-thread check and no observer notification.
        mData = value;
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return mData == NOT_SET ? null : (T) mData;
    }
}
