package ui.viewstate;

import app.sharing.LinkOption;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCombiner;
import app.common.DataClassHelpers;

/**
 * Generic implementation of [ViewState] for selectable views.
 *
 * @param [id] Id of the view for which the state refers to.
 * @param [isVisible] Boolean indicating whether the view is visible.
 * @param [text] Sub-title text for the view, if any. Empty by default.
 * @param [isSelected] Boolean indicating whether the view is selected.
 */
public final class SelectableViewState implements ViewState {
    public final LinkOption viewId;
    public final boolean visible;
    public final String text;
    public final boolean selected;

    /** A view that is hidden and not selected, with no text (every argument but the id at its default). */
    public SelectableViewState(LinkOption id) {
        this(id, false, "", false);
    }

    public SelectableViewState(LinkOption id, boolean isVisible, String text, boolean isSelected) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.viewId = id;
        this.visible = isVisible;
        this.text = text;
        this.selected = isSelected;
    }

    /**
     * Bits set in {@code defaultsMask} mark the arguments left at their defaults.
     */
    public SelectableViewState(LinkOption id, boolean isVisible, boolean isSelected, int defaultsMask) {
        // Bit 2 forces isVisible to false and bit 8 forces isSelected to false. Text is always
        // empty, and other bits are ignored. Mask 10 gives (id, false, "", false).
        this(id, (defaultsMask & 2) != 0 ? false : isVisible, "", (defaultsMask & 8) != 0 ? false : isSelected);
    }


    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object other) {
        // Compares id, visibility, text and selection, the same fields hashCode combines, so equal
        // states share a hash.
        if (this != other) {
            if (!(other instanceof SelectableViewState)) {
                return false;
            } else {
                SelectableViewState selectableViewState = (SelectableViewState) other;
                if (!Intrinsics.areEqual(viewId, selectableViewState.viewId)) {
                    return false;
                } else if (visible != selectableViewState.visible) {
                    return false;
                } else if (!Intrinsics.areEqual(text, selectableViewState.text)) {
                    return false;
                } else {
                    return selected == selectableViewState.selected;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The id's hash is combined first, then visibility, text and selection.
        int hash = DataClassHelpers.hashStep(viewId.hashCode() * 31, 31, visible);
        int combined = HashCombiner.combineString(hash, 31, text);
        return combined + Boolean.hashCode(selected);
    }

    @Override
    public String toString() {
        return DataClassHelpers.endToString(new StringBuilder("SelectableViewState(id=").append(viewId).append(", isVisible=").append(this.visible)
                .append(", text=").append(text).append(", isSelected="), this.selected, ')');
    }
}
