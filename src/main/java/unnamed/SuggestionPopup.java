/*
 * Non-focusable popup window that can be dismissed by an outside touch and shows up to 15
 * suggestion strings as a vertical list inside a scroll view. The constructor nests the item
 * container inside the scroll view inside a root layout. PopupShowTask then fills and positions
 * the popup from pendingItems and savedAnchorRect, and dismisses it later through handler. items,
 * itemViews and itemCount share a fixed capacity of 15, and clearItems resets the count, anchor
 * and views so each show starts empty.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.privenex.office.PhDocViewInfo;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;

public final class SuggestionPopup extends PopupWindow {
    /**
     * Fixed at 15 slots. Only the first itemCount entries are live.
     */
    public String[] items = new String[15];
    public final View[] itemViews = new View[15];
    public FragmentActivity activity = null;
    public EvInterface evInterface = null;
    public final Rect anchorRect = new Rect(0,0,0,0);
    public View anchorView = null;
    public Rect visibleFrame = new Rect(0,0,0,0);
    public String query;
    public LinearLayout rootLayout = null;
    public LinearLayout itemContainer = null;
    public ScrollView scrollView = null;
    public int itemCount = 0;
    public Handler handler = null;
    public PopupShowTask hideTask = null;
    public PopupShowTask pendingTask = null;
    /**
     * Anchor area kept between shows. anchorRect is a working copy that clearItems zeroes and
     * placement clamps.
     */
    public final Rect savedAnchorRect = new Rect();
    public String[] pendingItems = null;

    public SuggestionPopup(FragmentActivity activity, PhDocViewInfo phDocViewInfo, View anchorView) {
        super(activity);
        // The Handler binds to the constructing thread's looper, which runs the delayed hide task.
        this.handler = new Handler();
        phDocViewInfo.getDocTypeCode();
        this.activity = activity;
        this.evInterface = EvInterface.getInterface();
        this.setOutsideTouchable(true);
        this.setFocusable(false);
        this.anchorView = anchorView;
        anchorView.getContext();
        this.scrollView = new ScrollView(this.activity);
        this.scrollView.setVerticalScrollBarEnabled(false);
        ViewGroup.LayoutParams layoutp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.scrollView.setLayoutParams(layoutp);
        this.itemContainer = new LinearLayout(this.activity);
        this.itemContainer.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.itemContainer.setLayoutParams(layoutp2);
        this.rootLayout = new LinearLayout(this.activity);
        FrameLayout.LayoutParams layoutp3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.rootLayout.setLayoutParams(layoutp3);
        // Touches on the root layout go to a PopupTouchListener of kind 0 bound to this popup.
        this.rootLayout.setOnTouchListener(new PopupTouchListener(0, this));
        this.scrollView.addView(this.itemContainer);
        this.scrollView.setBackgroundResource(ResourceIds.drawable.inline_round_shape);

        this.setOutsideTouchable(true);
        this.rootLayout.addView(this.scrollView);
        this.setContentView(this.rootLayout);
        this.setBackgroundDrawable(null);
    }

    public final void clearItems() {
        // The chained assignments zero all four sides of the anchor.
        this.anchorRect.bottom = 0;
        this.anchorRect.top = this.anchorRect.bottom;
        this.anchorRect.right = this.anchorRect.top;
        this.anchorRect.left = this.anchorRect.right;
        this.itemCount = 0;
        this.itemContainer.removeAllViews();
    }

    @Override
    public final void dismiss() {
        this.clearItems();
        // Items are cleared before the base dismiss, so the next show rebuilds from pendingItems.
        super.dismiss();
    }
}
