/*
 * Wraps an offset in a CollapseAnimationListener carrying the negated inset of the held
 * ActionKind, returning AccessRestrictionDialogFragment offsets unchanged.
 */
package app.support;

public final class EdgeNegator {
    public final ActionKind drawable;

    public EdgeNegator(ActionKind drawable) {
        this.drawable = drawable;
    }

    public EventBridgeOffset withNegatedOffset(EventBridgeOffset offset) {
        if (offset instanceof AccessRestrictionDialogFragment) {
            return offset;
        }
        return new CollapseAnimationListener(-this.drawable.getInset(), offset);
    }
}
