/*
 * Shows the functions of one category as title and definition pairs, picked by the "type" extra:
 * types 0 and 2 to 13 read two parallel string arrays, type 1 reads the recently used list from
 * RecentFunctionsStore, and any other value leaves the list empty. onCreate fills items, and
 * allItems for array-backed types, before building SubListAdapter over items, and keeps type so
 * onLocaleChanged can retitle the toolbar. A function chosen through onFunctionChosen is saved as
 * recent unless the store already holds it, then the activity finishes with its title in the
 * result. onConfigurationChanged repaints the views when the night-mode bits change.
 */
package com.branovex.enterprise.function.garrozo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.L;

import app.bookmark.DispatchingTextWatcher;

import com.privenex.branovex.R;
import com.privenex.branovex.common.ClearEditText;
import com.privenex.porting.B2BConfig;
import com.privenex.ribbon.control.dropdown.DropdownClickListener;
import com.privenex.util.Utils;

import java.util.ArrayList;
import java.util.TreeMap;

import garrozo.SubListAdapter;
import garrozo.SubPopupListener;

import unnamed.AppUtils;
import unnamed.CloseReceiverActivity;
import unnamed.RecentFunctionsStore;

public final class GarroZoSubActivity extends CloseReceiverActivity implements SubPopupListener {
    /**
     * Fallback for type when the intent has no extras; 0 selects the all-functions arrays and the
     * first entry of sheet_function_list as title.
     */
    public static final int DEFAULT_INDEX = 0;

    public View toolbarDivider;
    public LinearLayout listLinearLayout;
    public ClearEditText searchEditText;
    public TextView emptyTextView;
    public RecyclerView recyclerView;

    public Toolbar toolbar;

    /**
     * Same night-mode bookkeeping as the main screen: only the masked bits are kept, and a repaint
     * happens only when they differ and the dark-mode flag is on.
     */
    public int uiMode;

    /**
     * Filled only for array-backed types, with the very map instances also put in items; the
     * recent-functions type leaves it empty.
     */
    public final ArrayList allItems = new ArrayList();
    public SubListAdapter adapter;
    /**
     * The list handed to SubListAdapter; onCreate fills it completely before the adapter is built
     * and adds nothing afterwards.
     */
    public ArrayList items = new ArrayList();
    /**
     * Stays empty unless type is 1, where it is replaced by the list the store returned, so it and
     * items then hold the same elements.
     */
    public ArrayList filteredItems = new ArrayList();

    public final DropdownClickListener navigationClickListener = new DropdownClickListener(13, this);

    /**
     * Index into sheet_function_list used for the toolbar title and for the category switch in
     * onCreate, and read again by onLocaleChanged; it must stay within that array's bounds.
     */
    public int type;

    public RecentFunctionsStore functionStore;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 다크모드 대응
        if (uiMode != (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) &&
                B2BConfig.USE_DarkMode()) {
            uiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;

            Context context = getApplicationContext();
            Utils.changeStatusBar(this, true, R.color.sheet_statusbar_color);

            if (context != null) {
                if(toolbar != null) {
                    // Icon and colors are fetched again so resources defined for the new night
                    // mode, if any, replace those set at inflation.
                    toolbar.setNavigationIcon(R.drawable.p7_ico_back);
                    toolbar.setBackgroundColor(context.getColor(R.color.office_theme_sheet_color_primary));
                    toolbar.setTitleTextColor(context.getColor(R.color.actionbar_title_edit_color));
                }
                if (listLinearLayout != null) {
                    listLinearLayout.setBackgroundColor(context.getColor(R.color.sdk_activity_bg));
                }
                if (toolbarDivider != null) {
                    toolbarDivider.setBackgroundColor(context.getColor(R.color.actionbar_divider));
                }
                if(searchEditText != null) {
                    searchEditText.setTextColor(context.getColor(R.color.sheet_function_search_text));
                    searchEditText.setHintTextColor(context.getColor(R.color.sheet_function_search_text_hint));
                    searchEditText.setBackgroundTintList(context.getColorStateList(R.color.sheet_popover_edit_text_selector));
                    searchEditText.refreshColors();
                }

                if (emptyTextView != null) {
                    emptyTextView.setTextColor(context.getColor(R.color.sheet_function_search_text));
                }
            }
            // Rebinds every visible row so items drawn under the old mode pick up the new
            // resources.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheet_function_sub_activity);

        listLinearLayout = findViewById(R.id.sheet_function_list_linear_layout);
        toolbar = findViewById(R.id.dialog_fragment_toolbar);
        toolbarDivider = findViewById(R.id.dialog_fragment_toolbar_divider);

        searchEditText = findViewById(R.id.sheet_function_sub_search_edit_text);
        emptyTextView = findViewById(R.id.sheet_function_sub_empty_text_view);
        recyclerView = findViewById(R.id.sheet_function_sub_recycler_view);

        if(searchEditText != null) {
            searchEditText.addTextChangedListener(new DispatchingTextWatcher(11, this));
        }

        Bundle extras = getIntent().getExtras();
        // An extras bundle without "type" also yields 0, because Bundle.getInt returns 0 for a
        // missing key; an intent carrying type 4 selects the date-time arrays.
        type = extras != null ? extras.getInt("type") : DEFAULT_INDEX;

        String[] strArray = getResources().getStringArray(R.array.sheet_function_list);

        MenuItem menuItem = null;
        if(toolbar != null) {
            // The title is the type-th entry of sheet_function_list, so type 2 shows its third
            // entry; the main screen builds its rows from that same array.
            toolbar.setTitle(strArray[type]);
            toolbar.setNavigationIcon(R.drawable.p7_ico_back);
        }

        if(toolbar != null) {
            toolbar.setNavigationOnClickListener(navigationClickListener);
        }
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            if (menu != null) {
                menuItem = menu.findItem(R.id.menu_done);
            }
        }
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
        // Created before the switch because type 1 reads from it, and onFunctionChosen later
        // writes to it.
        functionStore = new RecentFunctionsStore(this);

        Bundle extras2 = getIntent().getExtras();
        if (extras2 != null) {
            type = extras2.getInt("type");
        }

        // 유형별 함수 이름/설명 배열 선택 (1: 최근 사용 함수)
        int titleResourceId = -1;
        // -1 marks that no arrays were chosen; type 1 and any type outside 0 to 13 keep it, which
        // skips the array loop below.
        int descriptionResourceId = -1;
        switch (type) {
            case 0:
                titleResourceId = R.array.sheet_function_all;
                descriptionResourceId = R.array.sheet_function_all_sub;
                break;
            case 1:
                descriptionResourceId = -1;
                titleResourceId = -1;
                // A null from the store falls back to the current, empty filteredItems, so the
                // list simply shows nothing; either way filteredItems then refers to the list
                // whose elements are copied into items.
                ArrayList recentFunctions = functionStore != null ? functionStore.getRecentFunctions() : null;
                if (recentFunctions == null) {
                    recentFunctions = this.filteredItems;
                }
                this.filteredItems = recentFunctions;
                this.items.addAll(recentFunctions);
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
                break;
        }

        // Titles and descriptions are parallel arrays matched by position, so each description
        // array needs at least as many entries as its title array; titles {A, B} with descriptions
        // {a, b} give two maps, {definition=a, title=A} and {definition=b, title=B}, each added to
        // both allItems and items.
        if(type != 1 && titleResourceId != -1){
            String[] titleList = getResources().getStringArray(titleResourceId);
            String[] descriptionList = getResources().getStringArray(descriptionResourceId);
            int length = titleList.length;
            for(int i=0;i< length;i++){
                TreeMap map = new TreeMap();
                map.put("title", titleList[i]);
                map.put("definition", descriptionList[i]);
                allItems.add(map);
                this.items.add(map);
            }
        }
        Context context = getApplicationContext();
        // Built over items for every type once it is filled, so a type outside the switch shows an
        // empty list.
        adapter = new SubListAdapter(context, this.items, this);
        if(recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        // 상태바 색상 설정 함수 호출
        setStatusBarForEdge(L.getColorFromAttr(R.attr.colorPrimaryDark, this));
    }

    @Override
    public final void onDestroy() {
        if(searchEditText != null) {
            // Runs before super.onDestroy while the views still exist; the root view is reached
            // through the search field, so drawables are not unbound when that field is missing.
            Utils.unbindDrawables(searchEditText.getRootView());
        }
        super.onDestroy();
    }

    @Override
    public final void onLocaleChanged(int locale) {
        // Hint, empty-state text and toolbar title are reloaded from resources; the list entries
        // loaded in onCreate are left as they are.
        if (searchEditText != null) {
            searchEditText.setHint(R.string.dm_search_functions);
        }
        if (emptyTextView != null) {
            emptyTextView.setText(R.string.ribbon_empty);
        }

        String[] strArray = getResources().getStringArray(R.array.sheet_function_list);
        if(toolbar != null) {
            toolbar.setTitle(strArray[type]);
        }
    }

    @Override
    public final void onFunctionChosen(TreeMap item) {
        // Expects the key layout onCreate builds for array-backed types: a "title" and a
        // "definition" string per map.
        String title = (String) item.get("title");
        String description = (String) item.get("definition");

        // 최근 함수 목록에 없으면 저장
        if (functionStore != null && functionStore.containsRecentFunction(item)) {
        } else {
            // Saved only when the store reports the item absent; with no store nothing is
            // recorded.
            if (functionStore != null) {
                functionStore.saveRecentFunction(title, description);
            }
        }
        // Only the title goes back to the caller; the definition is passed on only to the
        // recent-functions store.
        Bundle args = AppUtils.createStringBundle("title", title);

        Intent data = new Intent();
        // The title bundle is nested under the key that Intent.EXTRA_INTENT names, so the receiver
        // must read that extra as a Bundle and then take its "title" entry.
        data.putExtra("android.intent.extra.INTENT", args);

        setResult(RESULT_OK, data);
        finish();
    }

}
