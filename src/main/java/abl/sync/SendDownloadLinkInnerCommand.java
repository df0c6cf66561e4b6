/*
 * Sends a download link for fileName in folderId by unpacking SendDownloadLinkParams into one
 * ABLFileHandler call, passing only the enabled state of the access restriction; start returns no
 * immediate response.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;

public final class SendDownloadLinkInnerCommand extends AblCommand {
  public SendDownloadLinkInnerCommand(final SendDownloadLinkParams params) {
    super(null);
    this.params = params;
  }

  @Override
  public final CommandResponse start(final long requestId) {
    final SendDownloadLinkParams params = this.params;
    ABLFileHandler.sendDownloadLink(params.folderId, params.fileName, params.addresses, params.message,
        params.daysUntilExpiration, params.expireAfterFirstUse, params.accessRestriction.enabled, params.locale, requestId);
    return null;
  }

  public final SendDownloadLinkParams params;

  @Override
  public final String toString() {
    return "SendDownloadLinkInnerCommand(params=" + this.params + ")";
  }
}
