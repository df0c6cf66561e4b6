package app.tasks;

import app.work.WorkSpec;

/** A processor entry: the work it runs. */
public final class CommandOutcome {
    public final WorkSpec spec;

    public CommandOutcome(WorkSpec spec) {
        this.spec = spec;
    }
}
