/*
 * Asks the user for new server credentials through the dispatcher, or reports an IDP failure
 * instead, and turns the dispatcher's answer into a TextBuffer.
 */
package abl.sync;

import android.os.Bundle;

import app.common.AppUtils;
import app.ui.TextBuffer;
import com.elrano.mobilecho.abl.core.ABLFileHandler;

public final class ChangeCredentialsCommand implements ErrorMapper {

  public ChangeCredentialsCommand(final int IMPLEMENTATION_SWITCH) {
    // Whatever int is passed, this constructor makes the request include the stored user name.
    this.includeUserName = true;
  }

  public ChangeCredentialsCommand() {
    this.includeUserName = false;
  }

  @Override
  public final TextBuffer createResponse(final Dispatcher listener, final long nodeId) {

    // Authentication method 3 (IDP): show the failure message instead of
    // asking for credentials.
    if (ABLFileHandler.getAuthenticationMethodForNode(nodeId) == 3) {
      listener.dispatch(ConflictDialogType.SHOW_UNKNOWN_IDP_SERVER_FAILURE, new Bundle());
      return new TextBuffer(2);
    }
    Bundle d = new Bundle();
    d.putLong("node_id", nodeId);
    if (includeUserName) {
      d.putString("user_name", ABLFileHandler.getServerInfoUsernameForNode(nodeId));
    }
    // nodeId -1 is always treated as the management server; for any other node, flag bit 1 of the
    // server info decides.
    d.putBoolean("is_management_server", nodeId == -1L || AppUtils.hasFlag(ABLFileHandler.getServerInfoForNode(nodeId), 1));
    d.putString("server_display_name", ABLFileHandler.getServerInfoNameForNode(nodeId));
    return TextBuffer.fromResult(listener.dispatch(ConflictDialogType.CHANGE_CREDENTIALS, d));
  }

  public final boolean includeUserName;

}
