/*
 * Base for composite sync commands identified by a name and a numeric id; finish and onResult are
 * final and hand every result back unchanged.
 */
package abl.sync;

public abstract class IdentifiedCommand extends AbstractSyncCommand {
    public final String name;
    public final long id;

    public IdentifiedCommand(long id, Dispatcher parent, String name) {
        super(parent, false);

        this.name = name;
        this.id = id;
    }

    @Override
    public final int hashCode() {
        // The long id is folded to an int by XORing its high and low halves, then the name and the
        // class are mixed in with factor 31. Equal names and ids in different subclasses therefore
        // usually hash differently; a null name throws here.
        int result = (name.hashCode() * 31) + ((int)(id ^ (id >>> 32)));
        return (result * 31) + getClass().hashCode();
    }

    @Override
    public final CommandResult finish(CommandResult result) {
        return result;
    }

    @Override
    public final CommandResult onResult(Command command, CommandResult result, boolean key, long timeout) {
        return result;
    }
}
