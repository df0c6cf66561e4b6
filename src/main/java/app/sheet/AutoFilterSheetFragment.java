/*
 * Drives a spreadsheet auto-filter dialog: it reads a column's entries, their fixed and checked
 * flags and duplicate counts from the fragment arguments, reshapes them into the list the user
 * sees, and sends the chosen values back as a filter command. onCreate fills the arrays with raw
 * engine data, onCreateView finds the sort and clear buttons, and setupViews drops the sort and
 * cancel rows, moves the blank value to the end, and then builds the list. items, fixedItems,
 * checkedItems and duplicateCounts are index-aligned arrays shared by these steps. onMenuItemClick
 * expects them in their reshaped form, sends the filter command and then dismisses the dialog.
 */
package app.sheet;

import app.dispatch.SwitchRunnable;

import app.function.IntUnboxer;

import app.graphics.DrawableUtils;

import app.ui.dialog.BaseDialogFragment;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.EditorController;
import unnamed.SheetEditorBridge;
import kotlin.collections.ArraysKt;

public final class AutoFilterSheetFragment extends BaseDialogFragment {
    /**
     * Entry labels, in raw engine order after onCreate and in display order after setupViews.
     */
    public String[] items;
    /**
     * Index-aligned with items; a leading entry counts as the All, sort or cancel row only when
     * its flag here is set.
     */
    public boolean[] fixedItems;
    /**
     * Index-aligned with items; index 0 is the All row, and setting it makes getSelectedItems
     * return just "All".
     */
    public boolean[] checkedItems;
    /**
     * After setupViews, element 0 is 0 for the All row and the rest match the value rows.
     */
    public int[] duplicateCounts;
    /**
     * Number of entries the flag arrays cover; setupViews lowers it by 2, or by 3 when the cancel
     * row is also present.
     */
    public int itemCount;
    public int handleId;
    public int focusedIndex;
    /**
     * Position of the first "" entry in the raw list, or -1 when there is none; setupViews uses it
     * to pick how duplicateCounts is trimmed.
     */
    public int emptyIndex;
    /**
     * Copied from the cancel row's checked flag; while false, the clear button stays disabled.
     */
    public boolean cancelEnabled;
    /**
     * Single slot; onMenuItemClick sends a second command with it only when the slot holds a
     * non-null, non-empty string.
     */
    public final String[] singleSelection;
    public ImageButton sortAscendingButton;
    public ImageButton sortDescendingButton;
    public Button clearButton;
    public RecyclerView filterList;

    public AutoFilterSheetFragment() {

        // Start with empty arrays so no field is null before onCreate reads the arguments.
        this.items = new String[0];
        this.fixedItems = new boolean[0];
        this.checkedItems = new boolean[0];
        this.duplicateCounts = new int[0];
        this.singleSelection = new String[1];
    }

    @Override
    public int getLayoutRes() {
        return ResourceIds.layout.sheet_auto_filter_dialog_fragment;

    }

    @Override
    public int getDefaultTitleRes() {
        return ResourceIds.string.dm_filter;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        var handleIdArgs = this.getArguments();

        // Each argument falls back to 0 or an empty array when there are no arguments or the key
        // is missing.
        this.handleId = handleIdArgs != null ? handleIdArgs.getInt("auto_filter_handle_id", 0) : 0;
        var focusedIndexArgs = this.getArguments();

        this.focusedIndex = focusedIndexArgs != null ? focusedIndexArgs.getInt("auto_filter_focused_index", 0) : 0;
        var itemArgs = this.getArguments();

        var stringArray = itemArgs != null ? itemArgs.getStringArray("auto_filter_object_array") : null;

        this.items = stringArray != null ? stringArray : new String[0];
        var fixedItemArgs = this.getArguments();

        var booleans = fixedItemArgs != null ? fixedItemArgs.getBooleanArray("auto_filter_fixed_item_array") : null;

        this.fixedItems = booleans != null ? booleans : new boolean[0];
        var checkedItemArgs = this.getArguments();

        var checkedArray = checkedItemArgs != null ? checkedItemArgs.getBooleanArray("auto_filter_checked_item_array") : null;

        this.checkedItems = checkedArray != null ? checkedArray : new boolean[0];
        var args = this.getArguments();

        this.itemCount = args != null ? args.getInt("auto_filter_count", 0) : 0;
        var cellPosArgs = this.getArguments();

        if (cellPosArgs != null) {
            cellPosArgs.getIntArray("auto_filter_cell_pos");
        }
        var duplicateCountArgs = this.getArguments();

        var ints = duplicateCountArgs != null ? duplicateCountArgs.getIntArray("auto_filter_duplicate_count_array") : null;

        this.duplicateCounts = ints != null ? ints : new int[0];
    }

    @Override
    public void onLocaleChanged(int dialogLocaleType) {
        super.onLocaleChanged(dialogLocaleType);
        var button = this.clearButton;

        if (button != null) {
            // Reset from the resource so the label follows the new locale.
            button.setText(ResourceIds.string.dialog_fragment_sheet_erase_filter);
        }
        var recyclerView = this.filterList;

        if (recyclerView != null) {
            var adapter = recyclerView.getAdapter();

            if (adapter != null) {
                // Rebinds every row so row text is reloaded for the new locale.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        var selected = getSelectedItems();
        var oSelectedItemList = new ArrayList<String>(CollectionsKt.listOf(Arrays.copyOf(selected, selected.length)));
        // The blank value is shown under a localized label; mapping that label back to "" restores
        // the value the engine listed.
        var index = oSelectedItemList.indexOf(getResources().getText(ResourceIds.string.ribbon_empty).toString());

        if (index != -1) {
            oSelectedItemList.set(index, "");
        }
        var engineLists = oSelectedItemList.toArray(new String[0]);
        // Sends the select-all form only when the "All" row is checked and flagged fixed.
        // fixedItems here is the array already reshaped by setupViews.
        var allSelected = this.checkedItems[0] && this.fixedItems[0];

        ((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetFilterCommand(this.handleId, this.focusedIndex, allSelected, engineLists, engineLists.length);

        var singleEngineLists = this.singleSelection;
        var string = singleEngineLists[0];

        // Runs after the main command, so a non-empty single selection is sent as a second command
        // with the select-all flag set.
        if (string != null && string.length() != 0) {
            ((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetFilterCommand(this.handleId, this.focusedIndex, true, singleEngineLists, singleEngineLists.length);
        }
        // dismiss also posts the "auto_filter" fragment result.
        dismiss();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The base call sets rootView, which the lookups below depend on.
        super.onCreateView(inflater, container, savedInstanceState);
        var ascendingId = ResourceIds.id.button_auto_filter_sort_ascending;
        var view = this.rootView;

        this.sortAscendingButton = view != null ? view.findViewById(ascendingId) : null;
        var descendingId = ResourceIds.id.button_auto_filter_sort_descending;
        var view2 = this.rootView;

        this.sortDescendingButton = view2 != null ? view2.findViewById(descendingId) : null;
        var clearId = ResourceIds.id.button_auto_filter_clear;
        var view3 = this.rootView;

        this.clearButton = view3 != null ? view3.findViewById(clearId) : null;
        // Any button not found stays null, and every later use checks for null.
        return this.rootView;
    }

    @Override
    public void onUiModeChanged() {
        Drawable clearBackground;
        super.onUiModeChanged();
        var recyclerView = this.filterList;

        if (recyclerView != null) {
            var adapter = recyclerView.getAdapter();

            if (adapter != null) {
                // Rebinds rows so they pick up colors for the new UI mode.
                adapter.notifyDataSetChanged();
            }
        }
        var context = getContext();

        if (context != null) {
            var color = context.getColor(ResourceIds.color.divider_background_color);
            var view = this.rootView;

            if (view != null) {
                var upDivider = view.findViewById(ResourceIds.id.sheet_auto_filter_up_view);

                if (upDivider != null) {
                    upDivider.setBackgroundColor(color);
                }
            }
        }
        var imageButton4 = this.sortAscendingButton;

        if (imageButton4 != null) {
            var context2 = getContext();
            // With no context the background is set to null, which clears it.
            var ascendingBackground = context2 != null ? DrawableUtils.getDrawable(ResourceIds.drawable.sheet_list_selector_bg, context2) : null;

            imageButton4.setBackground(ascendingBackground);
        }
        var imageButton3 = this.sortAscendingButton;

        if (imageButton3 != null) {
            imageButton3.setImageResource(ResourceIds.drawable.ribbon_big_ico_ascending);
        }
        var imageButton6 = this.sortDescendingButton;

        if (imageButton6 != null) {
            var context3 = getContext();
            var descendingBackground = context3 != null ? DrawableUtils.getDrawable(ResourceIds.drawable.sheet_list_selector_bg, context3) : null;

            imageButton6.setBackground(descendingBackground);
        }
        var imageButton5 = this.sortDescendingButton;

        if (imageButton5 != null) {
            imageButton5.setImageResource(ResourceIds.drawable.ribbon_big_ico_descending);
        }

        var context4 = getContext();

        if (context4 != null) {
            var color2 = context4.getColor(ResourceIds.color.divider_background_color);
            var view2 = this.rootView;

            if (view2 != null) {
                var downDivider = view2.findViewById(ResourceIds.id.sheet_auto_filter_down_view);

                if (downDivider != null) {
                    downDivider.setBackgroundColor(color2);
                }
            }
        }
        var context5 = getContext();

        if (context5 != null) {
            var colorStateList = context5.getColorStateList(ResourceIds.color.popover_list_tcolor_selector);

            if (colorStateList != null) {
                var button4 = this.clearButton;

                if (button4 != null) {
                    button4.setTextColor(colorStateList);
                }
            }
        }
        var button2 = this.clearButton;

        if (button2 == null) {
            return;
        }
        var context6 = getContext();

        if (context6 != null) {
            // The clear button gets the same selector background as the two sort buttons.
            clearBackground = DrawableUtils.getDrawable(ResourceIds.drawable.sheet_list_selector_bg, context6);
        } else {
            clearBackground = null;
        }
        button2.setBackground(clearBackground);
    }

    @Override
    public void setupViews() {
        var items_ = this.items;

        if (items_ != null) {
            if (items_.length == 0) {
                // With no entries, nothing is reshaped and no listeners or adapter are set.
                return;
            }
            // Sort states are read before the flag arrays are reshaped, while indices 1 and 2
            // still hold the sort rows.
            var ascendingChecked = this.checkedItems[1];

            var descendingChecked = this.checkedItems[2];

            var engineLists = new ArrayList<String>();

            ArraysKt.toCollection(items_, engineLists);

            // These checks read items[0] to items[3], so the raw list needs at least four entries.
            var hasAllEntry = Intrinsics.areEqual(this.items[0], "All") && this.fixedItems[0];
            var hasAscending = Intrinsics.areEqual(this.items[1], "Ascending") && this.fixedItems[1];
            var hasDescending = Intrinsics.areEqual(this.items[2], "Descending") && this.fixedItems[2];
            var hasAscendingN = Intrinsics.areEqual(this.items[1], "AscendingN") && this.fixedItems[1];
            var hasDescendingN = Intrinsics.areEqual(this.items[2], "DescendingN") && this.fixedItems[2];
            var hasFilterCancel = Intrinsics.areEqual(this.items[3], "FilterCancel") && this.fixedItems[3];

            // Found before index 0 is relabelled, so a blank entry is matched only by the engine's
            // "".
            this.emptyIndex = engineLists.indexOf("");

            if (hasAllEntry) {
                engineLists.set(0, getResources().getText(ResourceIds.string.cm_all).toString());
            }
            var emptyItemIndex = this.emptyIndex;

            // Move the empty entry and its flags to the end
            if (emptyItemIndex != -1) {
                engineLists.remove(emptyItemIndex);
                engineLists.add(getResources().getText(ResourceIds.string.ribbon_empty).toString());
                var flags = this.fixedItems;

                boolean fixedFlag = flags[emptyItemIndex];
                var fixedCount = this.itemCount;
                // Shifts flags left by one from emptyIndex up to itemCount - 1 and puts the
                // blank's flag last, in step with the list; e.g. itemCount 7 and blank at 4:
                // flags[5..6] move to [4..5] and the old flags[4] goes to [6].
                System.arraycopy(flags, emptyItemIndex + 1, flags, emptyItemIndex, (fixedCount - 1) - emptyItemIndex);
                flags[fixedCount - 1] = fixedFlag;

                flags = this.checkedItems;
                boolean checkedFlag = flags[emptyItemIndex];
                int checkedCount =  this.itemCount;

                // Same shift for checked flags, so both arrays stay aligned with the list.
                System.arraycopy(flags, emptyItemIndex + 1, flags, emptyItemIndex, (checkedCount - 1) - emptyItemIndex);
                flags[checkedCount - 1] = checkedFlag;
            }
            boolean hasPlainSort = hasAscending && hasDescending;
            boolean hasNumericSort = hasAscendingN && hasDescendingN;

            // Drop the sort entries, and the cancel entry if present, from the list
            if (hasPlainSort || hasNumericSort) {
                if (hasFilterCancel) {
                    this.itemCount--;
                    this.cancelEnabled = this.checkedItems[3];
                    // Index 3 is removed before 2 and 1, so each removal leaves the lower indices
                    // unchanged.
                    engineLists.remove(3);
                }
                this.itemCount -= 2;
                engineLists.remove(2);
                engineLists.remove(1);
            }
            var fixedItem =this.fixedItems;
            // Keeps flag 0 (All) and copies from index 4 on, skipping the three rows at indices 1
            // to 3; e.g. raw count 8 becomes 5 and new[1..4] = old[4..7].
            var tempFixedItem = new boolean[this.itemCount];

            tempFixedItem[0] = fixedItem[0];

            if (fixedItem.length >= 4) {
                System.arraycopy(fixedItem, 4, tempFixedItem, 1, this.itemCount - 1);
            }
            this.fixedItems = tempFixedItem;

            var checkedItem = this.checkedItems;
            var tempCheckedItem = new boolean[this.itemCount];

            tempCheckedItem[0] = checkedItem[0];

            if (checkedItem.length >= 4) {
                System.arraycopy(checkedItem, 4, tempCheckedItem, 1, this.itemCount - 1);
            }
            this.checkedItems = tempCheckedItem;

            // From here on items holds the localized All label at 0 and the localized empty label
            // last when a blank existed.
            this.items = engineLists.toArray(new String[0]);

            ArrayList<Integer> oDuplicateCountArrayList = new ArrayList<>(this.duplicateCounts.length);
            var duplicateCount = this.duplicateCounts;
            int length = duplicateCount.length;

            for (int i = 0; i < length; ++i) {
                int count = duplicateCount[i];
                oDuplicateCountArrayList.add(count);
            }
            // Drop the counts of the leading fixed entries; with an empty entry, the count at index 4 moves to the end
            if (this.emptyIndex != -1) {
                // Example with a blank and counts c0..c7: append c4, clear c0..c4, then the 0
                // added below gives 0, c5, c6, c7, c4, matching the blank moved to the end.
                oDuplicateCountArrayList.add(oDuplicateCountArrayList.get(4));
                oDuplicateCountArrayList.subList(0, 5).clear();
            } else {
                oDuplicateCountArrayList.subList(0, 4).clear();
            }
            // Row 0 (All) gets a count of 0.
            oDuplicateCountArrayList.add(0, 0);
            duplicateCount = oDuplicateCountArrayList.stream().mapToInt(new IntUnboxer(1)).toArray();
            Intrinsics.checkNotNullExpressionValue(duplicateCount, "oDuplicateCountArrayList\u2026{ i: Int -> i }.toArray()");
            this.duplicateCounts = duplicateCount;
            var rootView2 = this.rootView;

            if (rootView2 != null) {
                // Measuring with 0, 0 means an unspecified size, so the measured width is the
                // layout's natural width.
                rootView2.measure(0, 0);
            }
            var rootView3 = this.rootView;
            Integer num = null;

            if (rootView3 != null) {
                num = rootView3.getMeasuredWidth();
            }
            if (num != null) {
                var imageButton5 = this.sortAscendingButton;

                if (imageButton5 != null) {
                    // Sort buttons get a minimum width, while the clear button's width is set
                    // outright, both from the root's measured width.
                    imageButton5.setMinimumWidth(num);
                }
                var imageButton6 = this.sortDescendingButton;

                if (imageButton6 != null) {
                    imageButton6.setMinimumWidth(num);
                }
                var button4 = this.clearButton;

                if (button4 != null) {
                    button4.setWidth(num);
                }
            }
            var imageButton7 = this.sortAscendingButton;

            if (imageButton7 != null) {
                imageButton7.setSelected(ascendingChecked);
            }
            var imageButton8 = this.sortAscendingButton;

            if (imageButton8 != null) {
                // The sort buttons and the clear button each get their own listener, with
                // arguments 0, 1 and 2.
                imageButton8.setOnClickListener(new AutoFilterClickListener(this, 0));
            }
            var imageButton9 = this.sortDescendingButton;

            if (imageButton9 != null) {
                imageButton9.setSelected(descendingChecked);
            }
            var imageButton10 = this.sortDescendingButton;

            if (imageButton10 != null) {
                imageButton10.setOnClickListener(new AutoFilterClickListener(this, 1));
            }
            var button5 = this.clearButton;

            if (button5 != null) {
                button5.setOnClickListener(new AutoFilterClickListener(this, 2));
            }
            // The clear button is enabled only when the cancel row was present and checked.
            if (!this.cancelEnabled) {
                var button6 = this.clearButton;

                if (button6 != null) {
                    button6.setEnabled(false);
                }
            }
            var button7 = this.clearButton;
            if (button7 != null) {
                // Posted to the button's queue, so it runs after the current layout pass.
                button7.post(new SwitchRunnable(9, this));
            }

            var view11 = this.rootView;

            this.filterList = view11 != null ? (RecyclerView) view11.findViewById(ResourceIds.id.sheet_auto_filter_list_view) : null;

            // Built only after items and all three arrays hold their reshaped forms.
            var autoFilterAdapter = new AutoFilterAdapter(this);

            getActivity();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

            RecyclerView recyclerView2 = filterList;
            if (recyclerView2 != null) {
                recyclerView2.setLayoutManager(linearLayoutManager);
            }

            RecyclerView recyclerView3 = filterList;
            if (recyclerView3 != null) {
                recyclerView3.setAdapter(autoFilterAdapter);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An empty result under "auto_filter" tells any listener for that key that the dialog has
        // closed; dismiss posts the same result.
        this.getParentFragmentManager().setFragmentResult("auto_filter", new Bundle());
    }

    @Override
    public void dismiss() {
        super.dismiss();

        var getParentFragmentManager = this.getParentFragmentManager();
        getParentFragmentManager.setFragmentResult("auto_filter", new Bundle());
    }

    public String[] getSelectedItems() {
        var oSelectedItemList = new ArrayList<String>();
        var checkedItem = this.checkedItems;

        var allChecked = checkedItem[0];
        if (allChecked) {
            // Returns the literal "All" even though items[0] now holds the localized label.
            oSelectedItemList.add("All");

            return oSelectedItemList.toArray(new String[0]);
        }

        // Starts at 1 to skip the All row and stops at the checked array's length, which
        // setupViews made equal to the item count.
        int index = 1, itemTotal = checkedItem.length;
        while(true) {
            if (index < itemTotal) {

                if (checkedItem[index]) {
                    oSelectedItemList.add(this.items[index]);
                }

                    index++;
                continue;
            }

            return oSelectedItemList.toArray(new String[0]);
        }
    }

    /**
     * Keeps the two sort buttons mutually exclusive: the requested one is selected and the other
     * cleared, skipping any button that was not found.
     */
    public void setSortSelection(boolean isAscending) {
        if (isAscending) {
            var imageButton2 = this.sortAscendingButton;

            if (imageButton2 != null) {
                imageButton2.setSelected(true);
            }
            var imageButton3 = this.sortDescendingButton;

            if (imageButton3 != null) {
                imageButton3.setSelected(false);
                return;
            }
        } else {
            var imageButton4 = this.sortAscendingButton;

            if (imageButton4 != null) {
                imageButton4.setSelected(false);
            }
            var imageButton5 = this.sortDescendingButton;

            if (imageButton5 != null) {
                imageButton5.setSelected(true);
                return;
            }
        }
    }
}
