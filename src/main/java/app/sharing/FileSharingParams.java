/*
 * Immutable value object for the options of sharing a file: recipient addresses, an optional
 * message and expiry date, two expiry flags, a link access restriction and a locale. equals,
 * hashCode and toString cover all seven fields in the same order.
 */
package app.sharing;

import app.common.DataClassHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class FileSharingParams {
    public final String addresses;
    public final LinkAccessRestriction accessRestriction;
    public final boolean expire;
    public final boolean expireAfterFirstUse;
    public final String locale;
    public final String message;
    public final Calendar selectedDate;

    /**
     * addresses and locale must be non-null; message and calendar may be null, and
     * accessRestriction is stored as given.
     */
    public FileSharingParams(String addresses, String message, Calendar calendar, boolean expire, boolean expireAfterFirstUse, LinkAccessRestriction accessRestriction, String locale) {
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        Intrinsics.checkNotNullParameter(locale, "locale");
        this.addresses = addresses;
        this.message = message;
        this.selectedDate = calendar;
        this.expire = expire;
        this.expireAfterFirstUse = expireAfterFirstUse;
        this.accessRestriction = accessRestriction;
        this.locale = locale;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileSharingParams)) {
            return false;
        }
        FileSharingParams fileSharingParams = (FileSharingParams) obj;
        // accessRestriction is compared by identity, the other object fields with null-aware
        // equality, and the Calendar with its own equals.
        return Intrinsics.areEqual(this.addresses, fileSharingParams.addresses) && Intrinsics.areEqual(this.message, fileSharingParams.message) && Intrinsics.areEqual(this.selectedDate, fileSharingParams.selectedDate) && this.expire == fileSharingParams.expire && this.expireAfterFirstUse == fileSharingParams.expireAfterFirstUse && this.accessRestriction == fileSharingParams.accessRestriction && Intrinsics.areEqual(this.locale, fileSharingParams.locale);
    }

    public final int hashCode() {
        int hashCode = this.addresses.hashCode() * 31;
        String message = this.message;
        int hashCode2 = (hashCode + (message == null ? 0 : message.hashCode())) * 31;
        Calendar calendar = this.selectedDate;
        // Each field is folded in with multiplier 31 in declaration order; a null message or
        // calendar contributes 0, and the two booleans go through DataClassHelpers.hashStep.
        return this.locale.hashCode() + ((this.accessRestriction.hashCode() + DataClassHelpers.hashStep(DataClassHelpers.hashStep((hashCode2 + (calendar != null ? calendar.hashCode() : 0)) * 31, 31, this.expire), 31, this.expireAfterFirstUse)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FileSharingParams(addresses=");
        sb.append(this.addresses);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", selectedDate=");
        sb.append(this.selectedDate);
        sb.append(", expire=");
        sb.append(this.expire);
        sb.append(", expireAfterFirstUse=");
        sb.append(this.expireAfterFirstUse);
        sb.append(", accessRestriction=");
        sb.append(this.accessRestriction);
        sb.append(", locale=");
        // The locale and the closing parenthesis are passed to DataClassHelpers.endToString,
        // giving text such as "FileSharingParams(addresses=a, ..., locale=en)".
        return DataClassHelpers.endToString(sb, this.locale, ')');
    }
}
