/*
 * Immutable ActiveState that holds only an active flag and reports no list.
 */
package app.scheduling;

import app.common.DataClassHelpers;

public final class EmptyState implements ActiveState {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override // app.scheduling.ActiveState
    public final boolean isActive() {
        return active;
    }

    @Override // app.scheduling.ActiveState
    public final CameraBase getList() {
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Empty{");
        // The label is "Active" when active is true and "New" otherwise, and it is passed with the
        // closing brace to DataClassHelpers.endToString.
        String result = DataClassHelpers.endToString(sb2, active ? "Active" : "New", '}');
        return result;
    }
}
