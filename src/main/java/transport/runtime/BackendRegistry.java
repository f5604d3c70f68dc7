/*
 * Creates Backend objects by name on demand and caches them, building each one from a factory the
 * provider returns plus the clocks and context held in the CreationConfig.
 */
package transport.runtime;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

import params.ProductParamsBuilder;

public final class BackendRegistry {
    public final HashMap backends = new HashMap();
    public final ProductParamsBuilder factoryProvider;
    public final CreationConfig config;

    public BackendRegistry(Context applicationContext, CreationConfig config) {
        this.factoryProvider = new ProductParamsBuilder(11, applicationContext);
        this.config = config;
    }

    /**
     * Synchronized so concurrent first requests for a name create and cache only one backend.
     */
    public synchronized Backend getBackend(String backendName) {
        if (backends.containsKey(backendName)) {
            return (Backend) backends.get(backendName);
        }

        CctBackendFactory factory = factoryProvider.getFactory(backendName);
        // Unknown names are not cached, so each later call asks the provider again.
        if (factory == null) {
            return null;
        }

        Backend backend = factory.create(new BackendContext(
                config.applicationContext,
                config.wallClock,
                config.monotonicClock,
                backendName));

        backends.put(backendName, backend);
        return backend;
    }
}
