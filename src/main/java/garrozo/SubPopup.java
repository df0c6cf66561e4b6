/*
 * Builds a searchable popup that lists function entries picked by mode, or the recently used ones
 * in mode 1. The chosen entry's title is inserted through the listener. The constructor inflates
 * the layout and attaches a text watcher to the search field. It then fills the item lists and
 * hands visibleItems to a SubListAdapter, with this popup as its SubPopupListener. allItems keeps
 * every entry loaded from resources, while visibleItems is the list the adapter displays. Both
 * start out holding the same map objects.
 */
package garrozo;

import android.content.Context;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;
import com.privenex.branovex.common.ClearEditText;
import com.privenex.util.Utils;

import java.util.ArrayList;
import java.util.TreeMap;

import app.bookmark.DispatchingTextWatcher;
import unnamed.KeyboardUtils;
import unnamed.RecentFunctionsStore;

import com.privenex.document.sheet.SheetEditorCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class SubPopup extends PopupWindow implements SubPopupListener {
    public final SubListAdapter adapter;
    /**
     * Every entry loaded from resources. Stays empty in mode 1 and for unknown modes.
     */
    public final ArrayList allItems;
    /**
     * The list shown by the adapter, which holds this same object.
     */
    public ArrayList visibleItems;
    public final Context context;
    public final TextView emptyView;
    /**
     * Set by the owner. onFunctionChosen casts it to SheetEditorCallbacks, so any other
     * implementation throws ClassCastException there.
     */
    public FunctionListPopupListener functionListListener;
    /**
     * 0 selects the full arrays, 1 the recent list, and 2 to 13 the title and description array
     * pairs in the constructor's switch. Any other value leaves the list empty.
     */
    public final int mode;
    /**
     * In mode 1, the recent functions loaded from the store; in other modes, an empty list.
     */
    public ArrayList recentItems;
    public final RecentFunctionsStore recentStore;
    public final RecyclerView recyclerView;
    public final ClearEditText searchEdit;
    public final View contentView;

    public SubPopup(int mode, Context context2) {
        int descriptionResourceId;
        int titleResourceId;
        Intrinsics.checkNotNullParameter(context2, "mContext");
        this.context = context2;
        this.mode = mode;
        this.allItems = new ArrayList();
        this.visibleItems = new ArrayList();
        this.recentItems = new ArrayList();
        // Width is fixed at 360 dp. A height of -2 is WRAP_CONTENT, so the popup's height follows
        // its content.
        setWidth(Utils.dipToPixel(context2, 360.0f));
        setHeight(-2);
        // Focusable so the search field can receive keyboard input.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        View contentView2 = LayoutInflater.from(context2).inflate(R.layout.sheet_function_sub_popup, null);
        this.contentView = contentView2;
        this.searchEdit = contentView2 != null ? (ClearEditText) contentView2.findViewById(R.id.sheet_function_sub_search_edit_text) : null;
        View view2 = this.contentView;
        this.emptyView = view2 != null ? (TextView) view2.findViewById(R.id.sheet_function_sub_empty_text_view) : null;
        View view3 = this.contentView;
        this.recyclerView = view3 != null ? (RecyclerView) view3.findViewById(R.id.sheet_function_sub_recycler_view) : null;
        ClearEditText clearEditText = this.searchEdit;
        if (clearEditText != null) {
            clearEditText.addTextChangedListener(new DispatchingTextWatcher(12, this));
        }
        this.recentStore = new RecentFunctionsStore(context2);
        this.allItems.clear();
        this.visibleItems.clear();
        fillItems:
        {
            switch (mode) {
                case 0:
                    titleResourceId = R.array.sheet_function_all;
                    descriptionResourceId = R.array.sheet_function_all_sub;
                    break;
                case 1:
                    RecentFunctionsStore recentFunctionsStore = this.recentStore;
                    // Falls back to the existing empty list when the store returns null, so
                    // recentItems is never null.
                    ArrayList recentFunctions = recentFunctionsStore != null ? recentFunctionsStore.getRecentFunctions() : null;
                    if (recentFunctions == null) {
                        recentFunctions = this.recentItems;
                    }
                    this.recentItems = recentFunctions;
                    // visibleItems gets the recent entries, but allItems is left empty in this
                    // mode.
                    this.visibleItems.addAll(recentFunctions);
                    // Both ids are set to 0 only to satisfy definite assignment, since the mode 1
                    // branch below never reads them.
                    descriptionResourceId = 0;
                    titleResourceId = 0;
                    break;
                case 2:
                    titleResourceId = R.array.sheet_function_financial;
                    descriptionResourceId = R.array.sheet_function_financial_sub;
                    break;
                case 3:
                    titleResourceId = R.array.sheet_function_math;
                    descriptionResourceId = R.array.sheet_function_math_sub;
                    break;
                case 4:
                    titleResourceId = R.array.sheet_function_date_time;
                    descriptionResourceId = R.array.sheet_function_date_time_sub;
                    break;
                case 5:
                    titleResourceId = R.array.sheet_function_statistical;
                    descriptionResourceId = R.array.sheet_function_statistical_sub;
                    break;
                case 6:
                    titleResourceId = R.array.sheet_function_lookup;
                    descriptionResourceId = R.array.sheet_function_lookup_sub;
                    break;
                case 7:
                    titleResourceId = R.array.sheet_function_database;
                    descriptionResourceId = R.array.sheet_function_database_sub;
                    break;
                case 8:
                    titleResourceId = R.array.sheet_function_text;
                    descriptionResourceId = R.array.sheet_function_text_sub;
                    break;
                case 9:
                    titleResourceId = R.array.sheet_function_logical;
                    descriptionResourceId = R.array.sheet_function_logical_sub;
                    break;
                case 10:
                    titleResourceId = R.array.sheet_function_information;
                    descriptionResourceId = R.array.sheet_function_information_sub;
                    break;
                case 11:
                    titleResourceId = R.array.sheet_function_engineering;
                    descriptionResourceId = R.array.sheet_function_engineering_sub;
                    break;
                case 12:
                    titleResourceId = R.array.sheet_function_compatibility;
                    descriptionResourceId = R.array.sheet_function_compatibility_sub;
                    break;
                case 13:
                    titleResourceId = R.array.sheet_function_web;
                    descriptionResourceId = R.array.sheet_function_web_sub;
                    break;
                default:
                    // An unknown mode leaves the list empty.
                    break fillItems;
            }
            if (mode == 1) {
                // Recently used functions: show the empty text when there are none.
                if (!this.recentItems.isEmpty() && !this.visibleItems.isEmpty()) {
                    View view4 = this.emptyView;
                    if (view4 != null) {
                        view4.setVisibility(View.GONE);
                    }
                } else {
                    View view5 = this.emptyView;
                    if (view5 != null) {
                        view5.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                String[] stringArray = context2.getResources().getStringArray(titleResourceId);
                Intrinsics.checkNotNullExpressionValue(stringArray, "mContext.resources.getStringArray(titleResourceId)");
                String[] stringArray2 = context2.getResources().getStringArray(descriptionResourceId);
                Intrinsics.checkNotNullExpressionValue(stringArray2, "mContext.resources.getSt\u2026ay(descriptionResourceId)");
                // The loop runs to the length of the title array, so the description array must be
                // at least as long or it throws ArrayIndexOutOfBoundsException. Extra descriptions
                // are ignored.
                int length = stringArray.length;
                for (int index = 0; index < length; index++) {
                    // One map per function. For example, titles {A, B} with descriptions {a, b}
                    // give {title=A, definition=a} and {title=B, definition=b}. Each map is added
                    // to both lists as the same object.
                    TreeMap treeMap = new TreeMap();
                    String title = stringArray[index];
                    Intrinsics.checkNotNullExpressionValue(title, "titleList[i]");
                    treeMap.put("title", title);
                    String description = stringArray2[index];
                    Intrinsics.checkNotNullExpressionValue(description, "descriptionList[i]");
                    treeMap.put("definition", description);
                    this.allItems.add(treeMap);
                    this.visibleItems.add(treeMap);
                }
            }
        }
        // Gets visibleItems itself, not a copy, so later changes to that list reach the rows once
        // the adapter is notified.
        SubListAdapter subListAdapter2 = new SubListAdapter(context2, this.visibleItems, this);
        this.adapter = subListAdapter2;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(subListAdapter2);
        }
        // Set last, after the lists and adapter are ready.
        setContentView(this.contentView);
    }

    @Override
    public final void onFunctionChosen(TreeMap treeMap) {
        IBinder windowToken = null;
        String title = (String) treeMap.get("title");
        String definition = (String) treeMap.get("definition");
        RecentFunctionsStore recentFunctionsStore = this.recentStore;
        // Skips saving when containsRecentFunction reports the map as already present. A null
        // store skips saving altogether.
        if (recentFunctionsStore != null && !recentFunctionsStore.containsRecentFunction(treeMap)) {
            RecentFunctionsStore recentFunctionsStore2 = this.recentStore;
            if (recentFunctionsStore2 != null) {
                recentFunctionsStore2.saveRecentFunction(title, definition);
            }
        }
        FunctionListPopupListener functionListPopupListener = this.functionListListener;
        if (functionListPopupListener != null) {
            ((SheetEditorCallbacks) functionListPopupListener).fragment.insertFunction(title);
        }
        ClearEditText clearEditText = this.searchEdit;
        // Context and window token are read before dismiss(), while the search field is still
        // attached. With no search field, both are null.
        Context context3 = clearEditText != null ? clearEditText.getContext() : null;
        ClearEditText clearEditText2 = this.searchEdit;
        if (clearEditText2 != null) {
            windowToken = clearEditText2.getWindowToken();
        }
        KeyboardUtils.hideKeyboard(context3, windowToken);
        // Dismissed last, after the insertion and keyboard hiding.
        dismiss();
    }
}
