package app.scroll;

import android.view.View;
import android.widget.ListView;

/**
 * Auto-scrolling of a list while a drag nears its edge (AndroidX ListViewAutoScrollHelper): its
 * animation step scrolls list by the ramp of scroller while shouldAnimate holds.
 */
public abstract class ListAutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final ScrollAnimator scroller = new ScrollAnimator();
    public View target;
    public ListView list;

    public abstract boolean shouldAnimate();
}
