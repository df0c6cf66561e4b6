/*
 * Wraps a CheckForWipeCommand: the inner result is passed back unchanged as this handler's result,
 * and finish wraps the final result in a CheckForWipeResult. All instances are equal and share one
 * hash code, so any two wipe-check handlers count as the same command.
 */
package abl.sync;

public final class WipeCheckHandler extends AbstractSyncCommand {
    public WipeCheckHandler(Dispatcher dispatcher, boolean flag) {
        super(dispatcher, flag);
    }

    @Override
    public final CommandResult finish(CommandResult result) {
        return new CheckForWipeResult(result);
    }

    @Override
    public final CommandResult onResult(Command command, CommandResult result, boolean flag, long requestId) {
        if (command instanceof CheckForWipeCommand) {
            // The cast expects CheckForWipeCommand to produce CheckForWipeResult values, which
            // WipeWarningHandler then reads for the wiped flag.
            return (CheckForWipeResult) result;
        }
        throw new AssertionError("Unknown inner command: " + command);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj instanceof WipeCheckHandler;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return WipeCheckHandler.class.hashCode();
    }
}
