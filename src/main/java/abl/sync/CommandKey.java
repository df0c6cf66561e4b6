/*
 * Command key whose equality depends only on id and name, so two keys with the same id and name
 * match whatever else IdentifiedCommand holds.
 */
package abl.sync;

public final class CommandKey extends IdentifiedCommand {
    public CommandKey(long id, Dispatcher dispatcher, String name) {
        super(id, dispatcher, name);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommandKey)) {
            return false;
        }
        // The cast is to the parent type, and only id and name are compared.
        IdentifiedCommand identifiedCommand = (IdentifiedCommand) obj;
        if (this.id != identifiedCommand.id || !this.name.equals(identifiedCommand.name)) {
            return false;
        }
        return true;
    }
}
