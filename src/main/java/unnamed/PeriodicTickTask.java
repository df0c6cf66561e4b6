package unnamed;

import java.util.TimerTask;

import app.ui.TaskRunnable;

/**
 * {@link TimerTask} that posts a task to the owning overlay's handler on every tick.
 */
public final class PeriodicTickTask extends TimerTask {

    /** The overlay that scheduled this task. */
    public final PageIndicatorOverlay owner;

    /** Wall-clock time (ms) captured when the task was scheduled. */
    public final long startTime;

    /**
     * @param owner     The overlay that scheduled this task.
     * @param startTime Epoch millis when the task was scheduled.
     */
    public PeriodicTickTask(PageIndicatorOverlay owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    /**
     * Runs on the Timer thread every 50 ms. Each tick posts a new runnable, and nothing here skips
     * a tick while earlier posts are still pending.
     */
    @Override
    public final void run() {
        // Hand the work over to the overlay's handler thread.
        owner.handler.post(new TaskRunnable(
                17,
                this
        ));
    }
}
