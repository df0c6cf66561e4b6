/*
 * Base for a sheet tab bar whose views are looked up in the fragment's activity by the
 * constructor, which also decides whether the hide button is shown and wired to a dropdown
 * listener. Subclasses fill the tabs list and build tab views through createTabView. selectTab
 * marks the chosen entry as selected across its layout, flag and label. release empties the list
 * and drops the view references, after which selectTab does nothing because tabs is null.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.ribbon.control.dropdown.DropdownClickListener;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.util.Utils;

import java.util.ArrayList;

public abstract class AbstractSheetTabBar
{
    public final ImageView hideButton;
    public final FragmentActivity activity;
    public ArrayList<SheetTabItem> tabs;
    public LinearLayout tabLayout;
    public HorizontalScrollView tabScrollView;
    public LinearLayout sheetTabLayout;
    /**
     * Left at 0 by the constructor.
     */
    public int selectedIndex;

    public abstract void createTabView(final LinearLayout layout);

    public abstract boolean isTabBarVisible();

    public abstract boolean isSheetMode();

    public AbstractSheetTabBar(final EvBaseViewerFragment fragment) {
        super();
        this.activity = fragment.getActivity();
        this.tabs = new ArrayList<>();
        this.tabLayout = (LinearLayout)fragment.getActivity().findViewById(ResourceIds.id.tabLayout);
        this.tabScrollView = (HorizontalScrollView)fragment.getActivity().findViewById(ResourceIds.id.sheet_tab_scroll);
        this.sheetTabLayout = (LinearLayout)fragment.getActivity().findViewById(ResourceIds.id.sheet_tab);
        this.hideButton = (ImageView)fragment.getActivity().findViewById(ResourceIds.id.sheet_tab_hide_button);
        // The hide button is removed on tablets, for shared or protected documents, and for CSV
        // files when the CSV editor config is off; otherwise it starts selected and clicks go to a
        // DropdownClickListener built with 15 and the fragment.
        if (Utils.isTablet(fragment.getApplication()) || fragment.getDocInfo().isSharedDocument() || fragment.getDocInfo().isProtectedDocument() || (fragment.getDocInfo().isCsv() && !B2BConfig.USE_CSVEditor())) {
            this.hideButton.setVisibility(View.GONE);
        }
        else {
            this.hideButton.setSelected(true);
            this.hideButton.setOnClickListener((View.OnClickListener)new DropdownClickListener(15, fragment));
        }
    }

    public void refreshTabs() {
    }

    public final void selectTab(final int n) {
        // Only an upper bound is checked: with three tabs, n = 3 or more leaves every tab
        // unchanged.
        if (this.tabs != null && !this.tabs.isEmpty() && this.tabs.size() > n) {
            final SheetTabItem target = (SheetTabItem) this.tabs.get(n);
            for (SheetTabItem sheetTabItem : (ArrayList<SheetTabItem>) this.tabs) {
                // A tab's layout and selected flag follow whether it equals the target; the label
                // is updated only for visible tabs.
                final boolean equals = sheetTabItem.equals(target);
                sheetTabItem.layout.setSelected(equals);
                sheetTabItem.selected = equals;
                if (sheetTabItem.visible) {
                    sheetTabItem.label.setSelected(equals);
                }
            }
        }
    }

    public final void release() {
        if (this.tabs != null && this.tabs.size() > 0) {
            this.tabs.clear();
        }
        this.tabs = null;
        if (this.tabLayout != null) {
            // Each view's drawing cache is freed before its reference is dropped; hideButton and
            // activity are final and stay referenced.
            this.tabLayout.destroyDrawingCache();
        }
        this.tabLayout = null;
        if (this.tabScrollView != null) {
            this.tabScrollView.destroyDrawingCache();
        }
        this.tabScrollView = null;
        if (this.sheetTabLayout != null) {
            this.sheetTabLayout.destroyDrawingCache();
        }
        this.sheetTabLayout = null;
    }
}
