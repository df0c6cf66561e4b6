package app.tracking;

import app.scheduling.ConstraintsJob;
import app.scheduling.SchedulerConfig;
import app.session.StoreSession;
import app.work.WorkSpec;

/** Starts watching a work spec's constraints for a scheduler session; returns the job. */
public final class WorkConstraintsTrackerKt {
    private WorkConstraintsTrackerKt() {
    }

    public static ConstraintsJob create(Object constraints, WorkSpec spec, SchedulerConfig dispatcher, StoreSession session) {
        return new ConstraintsJob();
    }
}
