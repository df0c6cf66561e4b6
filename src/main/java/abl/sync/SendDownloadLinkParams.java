/*
 * Holds the settings for a download link in final fields. equals and hashCode cover all eight
 * fields in the same order, so equal settings give equal hashes and instances can serve as map or
 * set keys.
 */
package abl.sync;

import app.sharing.LinkAccessRestriction;

import java.util.Objects;

public final class SendDownloadLinkParams {
  public SendDownloadLinkParams(
      final long folderId,
      final String fileName,
      final String addresses,
      final String message,
      final int daysUntilExpiration,
      final boolean expireAfterFirstUse,
      final LinkAccessRestriction accessRestriction,
      final String locale
  ) {
    this.folderId = folderId;
    this.fileName = fileName;
    this.addresses = addresses;
    this.message = message;
    // daysUntilExpiration and expireAfterFirstUse are stored as given; no range check is made
    // here.
    this.daysUntilExpiration = daysUntilExpiration;
    this.expireAfterFirstUse = expireAfterFirstUse;
    this.accessRestriction = accessRestriction;
    this.locale = locale;
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SendDownloadLinkParams)) {
      return false;
    }
    // addresses and message may be null when compared, but fileName and locale are compared with
    // equals on this side, so they must not be null.
    final SendDownloadLinkParams param = (SendDownloadLinkParams) o;
    if (this.folderId != param.folderId) {
      return false;
    }
    if (!this.fileName.equals(param.fileName)) {
      return false;
    }
    if (!Objects.equals(this.addresses, param.addresses)) {
      return false;
    }
    if (!Objects.equals(this.message, param.message)) {
      return false;
    }
    if (this.daysUntilExpiration != param.daysUntilExpiration) {
      return false;
    }
    if (this.expireAfterFirstUse != param.expireAfterFirstUse) {
      return false;
    }
    // The access restriction is compared by reference, not with equals.
    if (this.accessRestriction != param.accessRestriction) {
      return false;
    }
    if (!this.locale.equals(param.locale)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Each field is folded in with factor 31, and a null message counts as 0; for example,
    // folderId 5 starts the result at 5.
    int result = Long.hashCode(folderId);
    result = result * 31 + fileName.hashCode();
    result = result * 31 + addresses.hashCode();
    result = result * 31 + (message == null ? 0 : message.hashCode());
    result = result * 31 + Integer.hashCode(daysUntilExpiration);
    result = result * 31 + Boolean.hashCode(expireAfterFirstUse);
    result = result * 31 + accessRestriction.hashCode();
    result = result * 31 + locale.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "SendDownloadLinkParams(folderID=" + this.folderId + ", fileName=" + this.fileName + ", addresses=" + this.addresses + ", message=" + this.message + ", daysUntilExpiration=" + this.daysUntilExpiration + ", expireAfterFirstUse=" + this.expireAfterFirstUse + ", accessRestriction=" + this.accessRestriction + ", locale=" + this.locale + ')';
  }

  public final long folderId;
  public final String fileName;
  public final String addresses;
  public final String message;
  public final int daysUntilExpiration;
  public final boolean expireAfterFirstUse;
  public final LinkAccessRestriction accessRestriction;
  public final String locale;

}
