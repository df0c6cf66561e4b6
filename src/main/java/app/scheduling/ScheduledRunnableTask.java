/*
 * Timed task that calls run on a stored BaseConflictDialogFragment.
 */
package app.scheduling;

public final class ScheduledRunnableTask extends TimedTask {
    public final BaseConflictDialogFragment task;

    public ScheduledRunnableTask(long time, BaseConflictDialogFragment baseConflictDialogFragment) {
        super(time);
        this.task = baseConflictDialogFragment;
    }

    @Override
    public final void run() {
        task.run();
    }

    @Override
    public final String toString() {
        // The result is the TimedTask string followed directly by the task's string, with no
        // separator.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(super.toString());
        sb2.append(task);
        return sb2.toString();
    }
}
