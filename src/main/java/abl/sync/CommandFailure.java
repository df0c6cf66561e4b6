/*
 * A CommandResult subtype built empty, from a notification or from an exception, each constructor
 * delegating to the matching parent constructor.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;

public final class CommandFailure extends CommandResult {
  public CommandFailure() {
    // Empty
  }

  public CommandFailure(final ABLNotification abl) {
    super(abl);
  }

  public CommandFailure(final Exception ex) {
    super(ex);
  }
}
