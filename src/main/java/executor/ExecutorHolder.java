// Holder of the app's background thread pool (GH.c).
package executor;

import java.util.concurrent.ExecutorService;

public class ExecutorHolder {

    /**
     * Typed Object although it is given an ExecutorService; readers such as AvatarLoadRequest cast
     * it back before submitting work.
     */
    public Object executor;

    public ExecutorHolder(ExecutorService executor) {
        this.executor = executor;
    }
}
