package abl.sync;

/**
 * Base of the commands that the core answers for one request (one cookie), the no-contact check
 * among them.
 */
public abstract class NoContactCommand extends Command {
    public NoContactCommand(Dispatcher context) {
        super(context);
    }
}
