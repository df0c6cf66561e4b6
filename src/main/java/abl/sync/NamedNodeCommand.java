/*
 * An IdentifiedCommand whose equality depends on both the inherited id and the name, so two
 * commands for the same node with different names are not equal.
 */
package abl.sync;

public final class NamedNodeCommand extends IdentifiedCommand {

  public NamedNodeCommand(final long folderId, final Dispatcher listener, final String newName) {
    super(folderId, listener, newName);
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NamedNodeCommand)) {
      return false;
    }
    final NamedNodeCommand r = (NamedNodeCommand) o;
    return this.id == r.id && this.name.equals(r.name);
  }

}
