package app.drag;

/**
 * A view drag helper as a sheet's settle step sees it (AndroidX ViewDragHelper): continueSettling
 * moves a settling view one step and says whether it is still moving; setDragState sets the drag
 * state (0 idle, 1 dragging, 2 settling).
 */
public abstract class SheetStateChecker {
    public abstract boolean continueSettling();

    public abstract void setDragState(int state);
}
