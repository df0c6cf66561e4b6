/*
 * Lists a sheet's conditional-format rules so they can be swiped or reordered, and writes the list
 * back to the engine on dismiss. setupViews fetches the rules through the engine interface, copies
 * each into the CfRuleListAdapter's items, and toggles the empty-state text and the done button.
 * The done button switches between normal and reorder modes through onMenuItemClick, which adjusts
 * the swipe callback and the adapter's reorderMode flag. dismiss packs the adapter's current
 * items, in order, into the engine's edit info and applies it.
 */
package app.sheet.formatting;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.SwitchRunnable;
import app.ui.dialog.BaseDialogFragment;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.util.CMLog;

import java.util.ArrayList;

import unnamed.CfRuleListAdapter;
import unnamed.SwipeActionCallback;

public final class RuleListDialog extends BaseDialogFragment {
    /**
     * Fetched once at construction; setupViews reads rules through it and dismiss applies them
     * through it.
     */
    public final EvInterface evInterface;
    public SwipeActionCallback dragHelper;
    public TextView emptyView;
    public int pendingCount;
    public RecyclerView recyclerView;

    public RuleListDialog() {
        EvInterface evInterface = EvInterface.getInterface();
        Intrinsics.checkNotNullExpressionValue(evInterface, "getInterface()");
        this.evInterface = evInterface;
    }

    /**
     * After the fragment is dismissed, the adapter's items replace the sheet's rule list; with no
     * adapter nothing is written. The info object is cleared first and then refilled with the
     * size, edit option 2 and the whole-sheet flag off.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        RecyclerView recyclerView = this.recyclerView;
        CfRuleListAdapter adapter = (CfRuleListAdapter) (recyclerView != null ? recyclerView.getAdapter() : null);
        if (adapter == null) {
            return;
        }
        ArrayList items = adapter.items;
        EvInterface evInterface = this.evInterface;
        EV.SHEET_EDIT_CFS_INFO info = EvInterface.getInterface().EV().getSheetEditCfsInfo();
        info.clear();
        int size = items.size();
        info.nCfListSize = size;
        info.nEditOption = 2;
        info.bDisplayRuleInfoByWholeSheet = false;
        info.pCFList = new EV.SHEET_EDIT_C_F[size];
        // Entries go in index for index as the adapter holds them, so the list order becomes the
        // rule order.
        for (int i = 0; i < size; i++) {
            info.pCFList[i] = (EV.SHEET_EDIT_C_F) items.get(i);
        }
        evInterface.ISetSheetEditCF(info);
    }

    @Override
    public final int getDefaultTitleRes() {
        return ResourceIds.string.sheet_conditional_formatting_manage_rules;
    }

    @Override
    public final int getLayoutRes() {
        return ResourceIds.layout.sheet_cf_rule_list_dialog_fragment;
    }

    /**
     * Binds the empty-state text and the list, then attaches a fresh adapter, a touch listener and
     * an ItemTouchHelper driven by SwipeActionCallback. The adapter starts empty, and setupViews
     * fills it.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View root = this.rootView;
        this.emptyView = root != null ? (TextView) root.findViewById(ResourceIds.id.sheet_cf_rule_list_no_text_view) : null;
        root = this.rootView;
        this.recyclerView = root != null ? (RecyclerView) root.findViewById(ResourceIds.id.sheet_cf_rule_list_recycler_view) : null;
        CfRuleListAdapter cfRuleListAdapter = new CfRuleListAdapter(this);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(cfRuleListAdapter);
        }
        View listView = this.recyclerView;
        if (listView != null) {
            // TouchHandler kind 0 resets any previously swiped row on every touch and returns
            // false, so the list still handles the touch.
            listView.setOnTouchListener(new TouchHandler(0, this));
        }
        SwipeActionCallback swipeActionCallback = new SwipeActionCallback(ResourceIds.id.sheet_cf_rule_main, cfRuleListAdapter);
        this.dragHelper = swipeActionCallback;
        new ItemTouchHelper(swipeActionCallback).attachToRecyclerView(this.recyclerView);
        return this.rootView;
    }

    /**
     * Re-applies the empty-state text in the new locale and rebinds every row.
     */
    @Override
    public final void onLocaleChanged(int localeType) {
        super.onLocaleChanged(localeType);
        TextView textView = this.emptyView;
        if (textView != null) {
            textView.setText(ResourceIds.string.sheet_conditional_formatting_manage_rules_no_rules);
        }
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The mode is chosen by the item's title: a title equal to the cancel string means reorder
     * mode is active and is left, and any other title enters it. Always returns true.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (Intrinsics.areEqual(menuItem != null ? menuItem.getTitle() : null, getResources().getString(ResourceIds.string.cm_btn_cancel))) {
            setDoneButtonTitle(ResourceIds.string.item_change_order);
            setToolbarTitle(ResourceIds.string.sheet_conditional_formatting_manage_rules);
            SwipeActionCallback swipeActionCallback = this.dragHelper;
            if (swipeActionCallback != null) {
                // Restores horizontal swipes in both directions, with no drag flags.
                swipeActionCallback.swipeFlags = ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
            }
            RecyclerView recyclerView = this.recyclerView;
            CfRuleListAdapter adapter = (CfRuleListAdapter) (recyclerView != null ? recyclerView.getAdapter() : null);
            if (adapter != null) {
                adapter.reorderMode = false;
                adapter.notifyDataSetChanged();
            }
        } else {
            setDoneButtonTitle(ResourceIds.string.cm_btn_cancel);
            setToolbarTitle(ResourceIds.string.sheet_cf_rule_item_change_order);
            SwipeActionCallback swipeActionCallback = this.dragHelper;
            if (swipeActionCallback != null) {
                // Any row left open by a swipe is reset before swipes are disabled, so no row
                // stays half-swiped in reorder mode.
                RecyclerView attachedView = this.recyclerView;
                if (attachedView != null) {
                    swipeActionCallback.resetVisibleItem(attachedView);
                }
                SwipeActionCallback currentHelper = this.dragHelper;
                if (currentHelper != null) {
                    currentHelper.disableSwipe();
                }
            }
            RecyclerView recyclerView = this.recyclerView;
            CfRuleListAdapter adapter = (CfRuleListAdapter) (recyclerView != null ? recyclerView.getAdapter() : null);
            if (adapter != null) {
                adapter.reorderMode = true;
                adapter.notifyDataSetChanged();
            }
        }
        return true;
    }

    /**
     * Recolors the empty-state text, sets its top icon and redraws every row for the new theme.
     */
    @Override
    public final void onUiModeChanged() {
        RecyclerView.Adapter adapter;
        super.onUiModeChanged();
        Context context = getContext();
        if (context != null) {
            int color = context.getColor(ResourceIds.color.bookmark_sub_text_color);
            TextView textView = this.emptyView;
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
        TextView noRulesView = this.emptyView;
        if (noRulesView != null) {
            noRulesView.setCompoundDrawablesWithIntrinsicBounds(0, ResourceIds.drawable.p7_ico_nocontents, 0, 0);
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null || (adapter = recyclerView.getAdapter()) == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Done button visibility follows the adapter's current item count.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
        if (adapter != null) {
            updateDoneButtonVisibility(((CfRuleListAdapter) adapter).items.size());
        }
    }

    /**
     * Reads the rules with IGetSheetEditCF(false). The empty-state view is shown (0, VISIBLE) only
     * for an empty list and hidden (8, GONE) otherwise, and an empty list returns before the done
     * button is touched.
     */
    @Override
    public final void setupViews() {
        EvInterface evInterface = this.evInterface;
        EV.SHEET_EDIT_CFS_INFO cfsInfo = evInterface.IGetSheetEditCF(false);
        TextView textView = this.emptyView;
        if (textView != null) {
            EV.SHEET_EDIT_C_F[] visibleList = cfsInfo.pCFList;
            Intrinsics.checkNotNullExpressionValue(visibleList, "cfsInfo.pCFList");
            textView.setVisibility(visibleList.length == 0 ? 0 : 8);
        }
        EV.SHEET_EDIT_C_F[] cfList = cfsInfo.pCFList;
        Intrinsics.checkNotNullExpressionValue(cfList, "cfsInfo.pCFList");
        if (cfList.length == 0) {
            return;
        }
        RecyclerView recyclerView = this.recyclerView;
        // Each rule is cloned, so the adapter holds copies rather than the engine's own entries.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            ArrayList copies = new ArrayList();
            copies.clear();
            try {
                EV.SHEET_EDIT_C_F[] sourceList = cfsInfo.pCFList;
                Intrinsics.checkNotNullExpressionValue(sourceList, "cfsInfo.pCFList");
                for (EV.SHEET_EDIT_C_F data : sourceList) {
                    Object copy = data.clone();
                    Intrinsics.checkNotNullExpressionValue(copy, "data.clone()");
                    copies.add((EV.SHEET_EDIT_C_F) copy);
                }
                RecyclerView currentView = this.recyclerView;
                CfRuleListAdapter cfRuleListAdapter = (CfRuleListAdapter) (currentView != null ? currentView.getAdapter() : null);
                if (cfRuleListAdapter != null) {
                    // Clearing and refilling happen under the adapter's lock, so any code that
                    // also locks on it never sees the list half filled.
                    synchronized (cfRuleListAdapter) {
                        cfRuleListAdapter.items.clear();
                        cfRuleListAdapter.items.addAll(copies);
                        cfRuleListAdapter.notifyDataSetChanged();
                    }
                }
                View listView = this.recyclerView;
                if (listView != null) {
                    // SwitchRunnable(17, this) is posted through the list and runs on a later
                    // UI-thread pass.
                    listView.post(new SwitchRunnable(17, this));
                }
            } catch (CloneNotSupportedException e) {
                CMLog.trace(e.getStackTrace());
            }
        }
        // Reordering needs at least two rules, so the button is enabled only when the list holds
        // more than one, and is disabled for exactly one rule.
        setDoneButtonTitle(ResourceIds.string.item_change_order);
        setDoneButtonEnable(cfsInfo.pCFList.length > 1);
    }

    /**
     * Updates the surrounding UI for a new list: it resets any swiped row, shows the empty-state
     * text when the list is empty and updates the done button for the list's size. The list itself
     * is not stored here.
     */
    public final void replaceItems(ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "items");
        SwipeActionCallback swipeActionCallback = this.dragHelper;
        if (swipeActionCallback != null) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                swipeActionCallback.resetVisibleItem(recyclerView);
            }
        }
        TextView textView = this.emptyView;
        if (textView != null) {
            textView.setVisibility(arrayList.isEmpty() ? 0 : 8);
        }
        updateDoneButtonVisibility(arrayList.size());
    }
}
