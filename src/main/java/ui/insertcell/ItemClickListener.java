package ui.insertcell;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.privenex.branovex.ResourceIds;

import java.util.ArrayList;

import unnamed.FindReplaceController;
import unnamed.PopoverListAdapter;
import unnamed.ReplaceBarController;
import unnamed.StateHolder;

/**
 * Item clicks of a list, by kind: 1 is a row of the online search dialog (app.search.OnlineSearchDialog):
 * the dialog's text is handed to the device's web search and the dialog closes; 2 is a row of the find/replace option list (ReplaceBarController):
 * an enabled row switches on or off (secondValue 2 or 1; the two "search by" rows of a sheet act as
 * one choice), the option it names is set on the shared FindReplaceController, and the list redraws.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 1) {
            app.search.OnlineSearchDialog dialog = (app.search.OnlineSearchDialog) target;
            android.content.Intent search = new android.content.Intent(android.content.Intent.ACTION_WEB_SEARCH);
            search.putExtra(android.app.SearchManager.QUERY, dialog.searchText);
            dialog.startActivity(search);
            dialog.dismiss();
            return;
        }
        if (kind != 2) {
            return;
        }
        ReplaceBarController bar = (ReplaceBarController) target;
        ArrayList<?> items = bar.getOptionList();
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        StateHolder item = (StateHolder) items.get(position);
        if (!item.enabled) {
            return;
        }
        Context context = bar.getMContext();
        String byRows = context.getString(ResourceIds.string.find_option_by_rows);
        String byColumns = context.getString(ResourceIds.string.find_option_by_columns);
        boolean on = item.secondValue != 2;
        if (byRows.equals(item.text) || byColumns.equals(item.text)) {
            // One of the two is always chosen: the clicked row turns on, the other off.
            for (Object other : items) {
                StateHolder row = (StateHolder) other;
                if (byRows.equals(row.text) || byColumns.equals(row.text)) {
                    row.secondValue = 1;
                }
            }
            on = true;
        }
        item.secondValue = on ? 2 : 1;

        FindReplaceController find = FindReplaceController.getInstance();
        if (context.getString(ResourceIds.string.find_option_match_case).equals(item.text)) {
            find.matchCase = on;
        } else if (context.getString(ResourceIds.string.find_option_whole_word).equals(item.text)) {
            find.wholeWord = on;
        } else if (byRows.equals(item.text)) {
            find.firstMode = 0;
        } else if (byColumns.equals(item.text)) {
            find.firstMode = 1;
        } else if (context.getString(ResourceIds.string.find_option_entire_cell).equals(item.text)) {
            find.secondMode = on ? 2 : 0;
        }
        if (parent.getAdapter() instanceof PopoverListAdapter) {
            ((PopoverListAdapter) parent.getAdapter()).notifyDataSetChanged();
        }
    }
}
