/*
 * Holds the scheduler, transport target, event and kind that a queued event job is built with, and
 * exposes run as the Runnable entry point an executor calls.
 */
package jobs;

import scheduling.EventScheduler;
import transport.TransportEvent;
import transport.TransportTarget;

/** Kind 1: a decorated event queued for its backend (no backend sends in this build). */
public class EventJob implements Runnable {
    public final EventScheduler scheduler;
    public final TransportTarget target;
    public final TransportEvent event;
    /**
     * Kind selects the job's variant and is fixed at construction.
     */
    public final int kind;

    public EventJob(EventScheduler scheduler, TransportTarget target, TransportEvent event, int kind) {
        this.scheduler = scheduler;
        this.target = target;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
