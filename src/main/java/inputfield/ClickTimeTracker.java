package inputfield;

/**
 * A clickable element that tracks its clicks: DropdownClickListener kind 4 hands it a click
 * through onClicked. No element of this kind is created in the tree yet, so the class leaves the
 * reaction to the one that will be.
 */
public abstract class ClickTimeTracker {
    /** The view that fades in and out with the element's state (AnimatorUpdateHandler). */
    public android.view.View fadeView;

    public abstract void onClicked();

    /** When the element was last released (uptime ms), and whether a release now counts as a click. */
    public long lastClickTime;
    public boolean clickEnabled;

    /** A release on the element (the sheet's formatting touch handler hands it on). */
    public abstract void onTimeout();
}
