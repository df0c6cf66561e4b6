package abl.sync;

public abstract class CommandObserver {
    // No-op by default
    public void onCommand(Command command) {
    }

    // No-op by default
    public void onProgress(Command command, Object object) {
    }

    /**
     * run must be implemented. The other two callbacks are optional overrides.
     */
    public abstract void run(Command command, CommandResult result);
}
