package scheduling;

import events.EventContext;

/** Puts back on the schedule the events a store still holds, e.g. after a restart. */
public final class EventRestorer {

    /** Schedules the upload of the events of one context. */
    public interface WorkScheduler {
        void schedule(EventContext context, int attempt, boolean force);
    }

    public final Object store;
    public final WorkScheduler workScheduler;

    public EventRestorer(Object store, WorkScheduler workScheduler) {
        this.store = store;
        this.workScheduler = workScheduler;
    }
}
