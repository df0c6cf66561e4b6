/*
 * Shows a panel of node actions whose layout depends on how many fit across the window. The views,
 * the popup menu and both view models come from lazies built by DetailsLazyProvider. DetailsBinder
 * observers turn the view model's overflow, menuItems and refresh values into view updates, while
 * the click listeners pass chosen actions on. onViewCreated wires all of this and then asks the
 * view model for a first menu.
 */
package app.edit.ui;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import app.browser.NodeAction;
import app.browser.OperationMenuViewModel;
import app.camera.FunctionObserver;
import com.elrano.mobilecho.R;

import com.privenex.ribbon.control.dropdown.DropdownClickListener;

import java.util.Map;
import java.util.Set;

import unnamed.ClickDispatcher2;

public final class DetailsFragment extends HiltFragmentBase {
    /**
     * The three view-backed lazies are not final because onViewCreated replaces them.
     */
    public Lazy actionViewsLazy = LazyKt.lazy(new DetailsLazyProvider(this, 4));
    public final Lazy contextViewModelLazy = LazyKt.lazy(new DetailsLazyProvider(this, 1));
    public Lazy moreMenuLazy = LazyKt.lazy(new DetailsLazyProvider(this, 3));
    public Lazy panelViewLazy = LazyKt.lazy(new DetailsLazyProvider(this, 2));
    public final Lazy viewModelLazy = LazyKt.lazy(new DetailsLazyProvider(this, 0));

    /* Number of action columns that fit into the window width without insets and edge margins. */
    public final int columnCount() {
        Activity requireActivity = requireActivity();
        WindowMetrics currentWindowMetrics = requireActivity.getWindowManager().getCurrentWindowMetrics();
        WindowInsets windowInsets = currentWindowMetrics.getWindowInsets();
        // Navigation bar and cutout insets are taken as if visible, so the count doesn't change
        // when those bars show or hide.
        Insets insetsIgnoringVisibility = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());
        int horizontalInsets = insetsIgnoringVisibility.right + insetsIgnoringVisibility.left;
        int verticalInsets = insetsIgnoringVisibility.top + insetsIgnoringVisibility.bottom;
        Rect bounds = currentWindowMetrics.getBounds();
        // Example: a 1080 px wide window with 0 px side insets, a 16 px margin (32 px for both
        // sides) and a 120 px action width gives (1080 - 32) / 120 = 8. The division and the
        // dimension casts truncate, and the height computed here is not used.
        return (new Size(bounds.width() - horizontalInsets, bounds.height() - verticalInsets).getWidth() - (((int) getResources().getDimension(R.dimen.details_panel_margin)) * 2)) / ((int) getResources().getDimension(R.dimen.details_action_width));
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_node_details, viewGroup, false);
        return inflate;
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fresh lazies are created for each view hierarchy. Their providers call requireView() on
        // first read, so a Lazy kept from an earlier view would still hand out that view's
        // widgets.
        this.actionViewsLazy = LazyKt.lazy(new DetailsLazyProvider(this, 4));
        this.moreMenuLazy = LazyKt.lazy(new DetailsLazyProvider(this, 3));
        this.panelViewLazy = LazyKt.lazy(new DetailsLazyProvider(this, 2));
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.actionViewsLazy.getValue()).entrySet()) {
            ((LinearLayout) entry.getValue()).setOnClickListener(new ClickDispatcher2(14, this, (NodeAction) entry.getKey()));
        }
        ((PopupMenu) this.moreMenuLazy.getValue()).setOnMenuItemClickListener(new MenuItemClickListener(this, 0));
        Object value = this.panelViewLazy.getValue();
        ((View) value).setOnClickListener(new DropdownClickListener(8, this));
        // The observers are bound to the view lifecycle owner. They are removed when the view is
        // destroyed and added again by the next onViewCreated.
        getViewModel().overflow.observe(getViewLifecycleOwner(), new FunctionObserver(new DetailsBinder(this, 1), 2));
        getViewModel().menuItems.observe(getViewLifecycleOwner(), new FunctionObserver(new DetailsBinder(this, 2), 2));
        getViewModel().refresh.observe(getViewLifecycleOwner(), new FunctionObserver(new DetailsBinder(this, 0), 2));
        getViewModel().buildMenuItems(columnCount());
    }

    public final OperationMenuViewModel getViewModel() {
        return (OperationMenuViewModel) this.viewModelLazy.getValue();
    }
}
