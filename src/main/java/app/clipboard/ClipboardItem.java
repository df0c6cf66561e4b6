/*
 * Immutable value pairing an item name with a flag telling whether it is a file. Equality, hashing
 * and the text form cover both fields, so two items match only when both the name and the flag
 * match.
 */
package app.clipboard;

import app.common.DataClassHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class ClipboardItem {
    public final boolean isFile;
    public final String name;

    public ClipboardItem(String name, boolean isFile) {
        this.name = name;
        this.isFile = isFile;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipboardItem)) {
            return false;
        }
        ClipboardItem clipboardItem = (ClipboardItem) obj;
        if (Intrinsics.areEqual(this.name, clipboardItem.name)) {
            return this.isFile == clipboardItem.isFile;
        }
        return false;
    }

    public final int hashCode() {
        // Requires a non-null name. For example, name "a" (hash 97) with isFile false gives 97*31
        // + Boolean.hashCode(false), that is 3007 + 1237 = 4244.
        return Boolean.hashCode(this.isFile) + (this.name.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ClipboardItem(name=");
        sb.append(this.name);
        sb.append(", isFile=");
        return DataClassHelpers.endToString(sb, this.isFile, ')');
    }
}
