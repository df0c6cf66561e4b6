package ui.viewstate;

import app.sharing.LinkOption;

import java.util.HashMap;

import hashing.HashCombiner;
import app.common.DataClassHelpers;

/**
 * Implementation of [ViewState] denoting that the view may have multiple selectable children.
 * Its id is always [LinkOption.LINK_RESTRICTION_OPTIONS].
 *
 * @param [isVisible] Boolean indicating whether the view is visible.
 * @param [text] Sub-title text for the view.
 * @param [childrenViewsStateMap] Map of sub-views.
 */
public final class MultipleOptionsViewState implements ViewState {

    /**
     * Boolean indicating whether the view is visible.
     */
    public final boolean visible;

    /**
     * Sub-title text for the view, if any.
     */
    public final String text;

    /**
     * Child states keyed by option. They are compared and hashed as part of this state.
     */
    public final HashMap<LinkOption, ViewState> childrenViewsStateMap;

    /**
     * text is not checked for null; equals treats a null text as equal only to another null
     * text.
     */
    public MultipleOptionsViewState(boolean isVisible, String text, HashMap<LinkOption, ViewState> childrenViewsStateMap) {
        this.visible = isVisible;
        this.text = text;
        this.childrenViewsStateMap = childrenViewsStateMap;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when visibility, text and child map match. The id is the same constant for every
        // instance.
        if (this != other) {
            if (!(other instanceof MultipleOptionsViewState)) {
                return false;
            } else {
                MultipleOptionsViewState multipleOptionsViewState = (MultipleOptionsViewState) other;
                LinkOption id = LinkOption.LINK_RESTRICTION_OPTIONS;
                if (!id.equals(id)) {
                    return false;
                } else if (this.visible != multipleOptionsViewState.visible) {
                    return false;
                } else if (text == null ? multipleOptionsViewState.text != null : !text.equals(multipleOptionsViewState.text)) {
                    return false;
                } else {
                    return this.childrenViewsStateMap.equals(multipleOptionsViewState.childrenViewsStateMap);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in toString order. The constant false stands for the fixed isSelected
        // value.
        int hash = DataClassHelpers.hashStep(LinkOption.LINK_RESTRICTION_OPTIONS.hashCode() * 31, 31, this.visible);
        int combined = HashCombiner.combineString(hash, 31, this.text);
        combined = DataClassHelpers.hashStep(combined, 31, false);
        return combined + this.childrenViewsStateMap.hashCode();
    }

    @Override
    public String toString() {
        // isSelected is printed as a fixed false, since this type has no selection field.
        return "MultipleOptionsViewState(id=" + LinkOption.LINK_RESTRICTION_OPTIONS + ", isVisible=" + this.visible + ", text=" + this.text + ", isSelected=false, childrenViewsStateMap=" + this.childrenViewsStateMap + ")";
    }
}
