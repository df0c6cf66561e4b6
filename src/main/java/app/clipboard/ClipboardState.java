/*
 * Immutable clipboard snapshot made of an event type, a sort mode, a list of items and transfer
 * progress, with EMPTY as the shared all-defaults instance. The four-argument constructor rejects
 * null for every field. The mask constructor fills the chosen fields with defaults and always uses
 * fresh "no_data" transfer data.
 */
package app.clipboard;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ClipboardState {
    /**
     * Mask 15 sets bits 1, 2 and 4, so stateId, operation and items all take their defaults and
     * the null arguments are never used.
     */
    public static final ClipboardState EMPTY = new ClipboardState(null, null, null, 15);
    public final List items;
    public final SortMode operation;
    public final ImportEventType stateId;
    public final ClipboardTransferData transferData;

    public ClipboardState(ImportEventType importEventType, SortMode sortMode, List list, ClipboardTransferData clipboardTransferData) {
        Intrinsics.checkNotNullParameter(importEventType, "stateId");
        Intrinsics.checkNotNullParameter(sortMode, "operation");
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(clipboardTransferData, "transferData");
        this.stateId = importEventType;
        this.operation = sortMode;
        this.items = list;
        this.transferData = clipboardTransferData;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipboardState)) {
            return false;
        }
        ClipboardState clipboardState = (ClipboardState) obj;
        // Enum fields compare by identity, and items use List equality, so item order matters.
        if (this.stateId != clipboardState.stateId || this.operation != clipboardState.operation || !Intrinsics.areEqual(this.items, clipboardState.items) || !Intrinsics.areEqual(this.transferData, clipboardState.transferData)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in declaration order as ((stateId*31 + operation)*31 + items)*31 +
        // transferData.
        return this.transferData.hashCode() + ((this.items.hashCode() + ((this.operation.hashCode() + (this.stateId.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "ClipboardState(stateId=" + this.stateId + ", operation=" + this.operation + ", items=" + this.items + ", transferData=" + this.transferData + ")";
    }

    // Each set bit of defaultsMask replaces the matching argument with its default
    public ClipboardState(ImportEventType importEventType, SortMode sortMode, ArrayList list, int defaultsMask) {
        // This constructor takes no transfer data, so every state built through it has zero
        // progress and "no_data" for both sizes.
        this((defaultsMask & 1) != 0 ? ImportEventType.NONE : importEventType, (defaultsMask & 2) != 0 ? SortMode.NONE : sortMode, (defaultsMask & 4) != 0 ? CollectionsKt.emptyList() : list, new ClipboardTransferData(0, "no_data", "no_data"));
    }
}
