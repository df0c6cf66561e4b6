/*
 * Immutable view state for a link option, with a visibility flag and text. equals, hashCode and
 * toString all use the id, the flag and the text.
 */
package ui.viewstate;

import app.sharing.LinkOption;

import kotlin.jvm.internal.Intrinsics;

import app.common.DataClassHelpers;

public final class SimpleViewState implements ViewState {

    public final LinkOption viewId;

    public final boolean visible;

    public final String text;

    /**
     * Bits set in {@code defaultsMask} mark the arguments left at their defaults.
     */
    public SimpleViewState(int defaultsMask) {
        // The id is always LINK_ACCESS_RESTRICTION_TEXT and the text is empty. Bit 2 hides the
        // view: mask 2 gives a hidden view, mask 0 a visible one.
        this(LinkOption.LINK_ACCESS_RESTRICTION_TEXT, (defaultsMask & 2) == 0, "");
    }

    public SimpleViewState(LinkOption viewId, boolean visible, String text) {
        this.viewId = viewId;
        this.visible = visible;
        this.text = text;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SimpleViewState)) {
                return false;
            } else {
                SimpleViewState simpleViewState = (SimpleViewState) other;
                // Ids and texts are compared with Intrinsics.areEqual, so two null values count as
                // equal.
                if (!Intrinsics.areEqual(viewId, simpleViewState.viewId)) {
                    return false;
                } else if (visible != simpleViewState.visible) {
                    return false;
                } else {
                    return Intrinsics.areEqual(text, simpleViewState.text);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Seeds the hash with the id hash times 31, steps in visible, then adds the text hash,
        // covering the same three fields equals compares.
        int hash = DataClassHelpers.hashStep(viewId.hashCode() * 31, 31, visible);
        return hash + text.hashCode();
    }

    @Override
    public String toString() {
        return DataClassHelpers.endToString(new StringBuilder("SimpleViewState(id=").append(this.viewId).append(", isVisible=").append(this.visible)
                .append(", text="), this.text, ')');
    }
}
