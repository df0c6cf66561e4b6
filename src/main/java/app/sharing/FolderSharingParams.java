/*
 * Immutable value object for the options of sharing a folder: recipient addresses, an optional
 * message, three permission flags, an expiry flag with optional date, and a locale. equals,
 * hashCode and toString cover all eight fields in the same order, with the date placed after the
 * flags.
 */
package app.sharing;

import app.common.DataClassHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class FolderSharingParams {
    public final String addresses;
    public final boolean allowEditing;
    public final boolean allowInviteOthers;
    public final boolean allowViewOthers;
    public final boolean expire;
    public final String locale;
    public final String message;
    public final Calendar selectedDate;

    /**
     * addresses and locale must be non-null; message and calendar may be null.
     */
    public FolderSharingParams(String addresses, String message, boolean allowEditing, boolean allowInviteOthers, boolean allowViewOthers, boolean expire, Calendar calendar, String locale) {
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        Intrinsics.checkNotNullParameter(locale, "locale");
        this.addresses = addresses;
        this.message = message;
        this.allowEditing = allowEditing;
        this.allowInviteOthers = allowInviteOthers;
        this.allowViewOthers = allowViewOthers;
        this.expire = expire;
        this.selectedDate = calendar;
        this.locale = locale;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FolderSharingParams)) {
            return false;
        }
        FolderSharingParams folderSharingParams = (FolderSharingParams) obj;
        // Fields are compared in declaration order, with the booleans checked before the date, so
        // objects that differ in a flag never reach the Calendar comparison.
        return Intrinsics.areEqual(this.addresses, folderSharingParams.addresses) && Intrinsics.areEqual(this.message, folderSharingParams.message) && this.allowEditing == folderSharingParams.allowEditing && this.allowInviteOthers == folderSharingParams.allowInviteOthers && this.allowViewOthers == folderSharingParams.allowViewOthers && this.expire == folderSharingParams.expire && Intrinsics.areEqual(this.selectedDate, folderSharingParams.selectedDate) && Intrinsics.areEqual(this.locale, folderSharingParams.locale);
    }

    public final int hashCode() {
        int hashCode = this.addresses.hashCode() * 31;
        String message = this.message;
        // The four booleans are folded in one after another through DataClassHelpers.hashStep,
        // each with multiplier 31, after addresses and message; a null message contributes 0.
        int combined = DataClassHelpers.hashStep(DataClassHelpers.hashStep(DataClassHelpers.hashStep(DataClassHelpers.hashStep((hashCode + (message == null ? 0 : message.hashCode())) * 31, 31, this.allowEditing), 31, this.allowInviteOthers), 31, this.allowViewOthers), 31, this.expire);
        Calendar calendar = this.selectedDate;
        // A null calendar contributes 0, and the locale hash is added last without a further
        // multiplier.
        return this.locale.hashCode() + ((combined + (calendar == null ? 0 : calendar.hashCode())) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FolderSharingParams(addresses=");
        sb.append(this.addresses);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", allowEditing=");
        sb.append(this.allowEditing);
        sb.append(", allowInviteOthers=");
        sb.append(this.allowInviteOthers);
        sb.append(", allowViewOthers=");
        sb.append(this.allowViewOthers);
        sb.append(", expire=");
        sb.append(this.expire);
        sb.append(", selectedDate=");
        sb.append(this.selectedDate);
        sb.append(", locale=");
        // Gives text such as "FolderSharingParams(addresses=a, ..., locale=en)", with the locale
        // and the closing parenthesis added by DataClassHelpers.endToString.
        return DataClassHelpers.endToString(sb, this.locale, ')');
    }
}
