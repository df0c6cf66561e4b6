package ui.animation;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import org.jetbrains.annotations.NotNull;

/**
 * Callback
 */
public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Behavior to act upon
     */
    @NotNull
    public final ExpandableBehavior behavior;

    /**
     * Called view
     */
    @NotNull
    public final View view;

    /**
     * Behavior state expected when the listener fires
     */
    public final int expandedComponentId;

    /**
     * Button to act upon
     */
    @NotNull
    public final S1.a_2 floatingActionButton;

    /**
     * ctor
     *
     * @param behavior Behavior to act upon
     * @param view Called view
     * @param expandedComponentId Behavior state expected when the listener fires
     * @param floatingActionButton Button to act upon
     */
    public ExpandableBehaviorPreDrawListener(@NotNull ExpandableBehavior behavior, @NotNull View view, int expandedComponentId, @NotNull S1.a_2 floatingActionButton) {
        super();
        this.behavior = behavior;
        this.view = view;
        this.expandedComponentId = expandedComponentId;
        this.floatingActionButton = floatingActionButton;
    }

    /**
     * Called when the tree needs to be drawn
     *
     * @return False
     */
    @Override
    public boolean onPreDraw() {
        final View view = this.view;

        // The listener removes itself first, so it acts on the first pre-draw pass only, even if
        // the condition below is false.
        view.getViewTreeObserver().removeOnPreDrawListener(this);

        final ExpandableBehavior behavior = this.behavior;
        // Acts only while behavior.a0 still equals the value captured at creation. If it has
        // changed, the pass ends with no call.
        if (behavior.a0 == this.expandedComponentId) {
            final S1.a_2 child = this.floatingActionButton;

            // The cast requires the child to be a FloatingActionButton; any other S1.a_2 throws
            // ClassCastException here.
            behavior.w((View) child, view, ((FloatingActionButton) child).o0.a, false);
        }

        // Returning false cancels the current drawing pass, per the OnPreDrawListener contract.
        return false;
    }
}
