/*
 * Immutable value holding the settings of a folder invitation: folder id, addresses, message,
 * three permission flags, expiry switch and days, and locale. equals compares all nine fields,
 * primitives with != and the strings null-safely. hashCode folds the same fields together in
 * declaration order, with 31 as the multiplier. toString prints every field.
 */
package abl.sync;

import kotlin.jvm.internal.Intrinsics;

import app.common.DataClassHelpers;

import hash.HashCombiner;

public final class InvitationParams {
    public final String addresses;
    public final boolean allowEditing;
    public final boolean allowInviteOthers;
    public final boolean allowViewOthers;
    public final int daysUntilExpiration;
    public final boolean expire;
    public final long folderId;
    public final String locale;
    public final String message;

    public InvitationParams(long folderId, String addresses, String message, boolean allowEditing, boolean allowInviteOthers, boolean allowViewOthers, boolean expire, int daysUntilExpiration, String locale) {
        // Only locale is checked for null; addresses and message may be null, and equals and
        // hashCode allow for that.
        Intrinsics.checkNotNullParameter(locale, "locale");
        this.folderId = folderId;
        this.addresses = addresses;
        this.message = message;
        this.allowEditing = allowEditing;
        this.allowInviteOthers = allowInviteOthers;
        this.allowViewOthers = allowViewOthers;
        this.expire = expire;
        this.daysUntilExpiration = daysUntilExpiration;
        this.locale = locale;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvitationParams)) {
            return false;
        }
        InvitationParams invitationParams = (InvitationParams) obj;
        if (this.folderId != invitationParams.folderId) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so two invitations with no message or
        // addresses can still match.
        if (!Intrinsics.areEqual(this.addresses, invitationParams.addresses)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, invitationParams.message)) {
            return false;
        }
        if (this.allowEditing != invitationParams.allowEditing) {
            return false;
        }
        if (this.allowInviteOthers != invitationParams.allowInviteOthers) {
            return false;
        }
        if (this.allowViewOthers != invitationParams.allowViewOthers) {
            return false;
        }
        if (this.expire != invitationParams.expire) {
            return false;
        }
        if (this.daysUntilExpiration != invitationParams.daysUntilExpiration) {
            return false;
        }
        return Intrinsics.areEqual(this.locale, invitationParams.locale);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from the folder id and adds addresses, message, the four flags and the days in
        // that order, then adds the locale hash last. A null message contributes 0. locale is
        // dereferenced without a check because the constructor rejects null, so reordering these
        // steps changes every hash value.
        return this.locale.hashCode() + HashCombiner.mixInt(this.daysUntilExpiration, DataClassHelpers.hashStep(DataClassHelpers.hashStep(DataClassHelpers.hashStep(DataClassHelpers.hashStep((HashCombiner.mixString(Long.hashCode(this.folderId) * 31, 31, this.addresses) + (this.message == null ? 0 : this.message.hashCode())) * 31, 31, this.allowEditing), 31, this.allowInviteOthers), 31, this.allowViewOthers), 31, this.expire), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The label reads folderID, not the field name folderId.
        StringBuilder m = new StringBuilder("InvitationParams(folderID=");
        m.append(this.folderId);
        m.append(", addresses=");
        m.append(this.addresses);
        m.append(", message=");
        m.append(this.message);
        m.append(", allowEditing=");
        m.append(this.allowEditing);
        m.append(", allowInviteOthers=");
        m.append(this.allowInviteOthers);
        m.append(", allowViewOthers=");
        m.append(this.allowViewOthers);
        m.append(", expire=");
        m.append(this.expire);
        m.append(", daysUntilExpiration=");
        m.append(this.daysUntilExpiration);
        m.append(", locale=");
        return DataClassHelpers.endToString(m, this.locale, ')');
    }
}
