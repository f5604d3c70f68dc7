/*
 * Holds only a shared class-named logger, a backend registry and an executor typed as Object.
 */
package scheduling;

import java.util.logging.Logger;

import transport.runtime.BackendRegistry;

// Schedules transport events on their backend.
public class EventScheduler {
    public static final Logger logger = Logger.getLogger(EventScheduler.class.getName());
    public BackendRegistry backendRegistry;
    public Object executor;
}
