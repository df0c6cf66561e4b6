package app.dialog;

/**
 * A view whose drawable state is refreshed from a posted task: pendingRefresh is that task while it
 * waits, and drawableStateChanged applies the new state.
 */
public abstract class DrawableStateView {
    public Runnable pendingRefresh;

    public abstract void drawableStateChanged();
}
