package abl.sync;

// A listener that ignores the command result
public final class NoopListener extends CommandObserver {
    /**
     * Does nothing. Registering it still starts the command, since the first listener creates the
     * task.
     */
    @Override
    public void run(Command command, CommandResult result) { }
}
