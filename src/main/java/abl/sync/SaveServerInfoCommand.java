/*
 * Saves server connection settings synchronously. It either updates an existing server or adds a
 * user-defined one, and start answers at once with a ServerInfoResult holding the handler's
 * status. Notifications are ignored, and exceptions become ServerInfoResult values through
 * handleError.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.abl.core.CredentialsManager;

public final class SaveServerInfoCommand extends Command {

  public SaveServerInfoCommand(final Dispatcher listener, final ServerInfoParams serverInfo) {
    super(listener);
    this.serverInfo = serverInfo;
  }

  @Override
  public final CommandResponse start(final long requestId) {
    int status;
    final ServerInfoParams serverInfo = this.serverInfo;
    // The secure flag selects flag value 24 instead of 16 for the handler.
    final int serverFlags = serverInfo.secure ? 24 : 16;
    // serverId -1 marks a server that does not exist yet, so it is added rather than updated.
    if (serverInfo.serverId != -1L) {
      status = ABLFileHandler.updateServerInfoForNode(serverInfo.serverId, serverInfo.address, serverInfo.userName, serverInfo.domain, serverFlags);
      // Credentials are stored separately only after a successful update, status 0; a new server
      // receives the password directly in the add call.
      if (status == 0) {
        CredentialsManager.saveCredentialsAndErase(serverInfo.address, serverInfo.userName, serverInfo.password.toCharArray());
      }
    } else {
      status = ABLFileHandler.addUserDefinedServer(serverInfo.address, serverInfo.userName, serverInfo.domain, serverInfo.password, 0, serverFlags);
    }

    return CommandResponse.ofError(new ServerInfoResult(status));
  }

  @Override
  public final CommandResponse handleNotification(ABLNotification abl) {
    return null;
  }

  @Override
  public final CommandResult handleError(final Exception exception) {
    return new ServerInfoResult(exception);
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o instanceof SaveServerInfoCommand) {
      final SaveServerInfoCommand s = (SaveServerInfoCommand) o;
      if (!serverInfo.equals(s.serverInfo)) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return serverInfo.hashCode();
  }

  public final ServerInfoParams serverInfo;
}
