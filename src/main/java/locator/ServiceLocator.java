package locator;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the debug-log switch; App copies the saved flag into it at start. */
public final class ServiceLocator {

    /**
     * Created eagerly for the whole process; value is volatile, so a write at start is visible to
     * other threads.
     */
    public static final AtomicReference<ServiceLocator> instance = new AtomicReference<>(new ServiceLocator());
    public volatile boolean value;
}
