/*
 * CommandResult with no fields of its own, built either empty or from another result.
 */
package abl.sync;

public final class PlainResult extends CommandResult {

    public PlainResult() {}

    public PlainResult(CommandResult v) {
        super(v);
    }
}
