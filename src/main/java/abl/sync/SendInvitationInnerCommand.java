/*
 * Sends an invitation to share folderId by unpacking InvitationParams into one ABLFileHandler
 * call; start returns no immediate response.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;

public final class SendInvitationInnerCommand extends AblCommand {

  public SendInvitationInnerCommand(final InvitationParams params) {
    super(null);
    this.params = params;
  }

  @Override
  public final CommandResponse start(final long requestId) {
    final InvitationParams params = this.params;
    // The handler receives the inverse of allowEditing, so it gets true when editing is not
    // allowed.
    ABLFileHandler.sendInvitation(params.folderId, params.addresses, params.message, !params.allowEditing,
        params.allowInviteOthers, params.allowViewOthers, params.expire, params.daysUntilExpiration, params.locale, requestId);
    return null;
  }

  public final InvitationParams params;

  @Override
  public final String toString() {
    return "SendInvitationInnerCommand(params=" + this.params + ")";
  }
}
