/*
 * Dialog fragment titled online search that lists the entries of the online_search string array.
 * onCreate reads the cell_text argument into searchText. onCreateDialog inflates the common dialog
 * layout and runs onViewCreated on it by hand before giving it to the builder, so the list view
 * and adapter exist before the dialog is built. Item clicks go to an ItemClickListener given this
 * fragment. UI mode changes and title setup refresh the adapter, and title setup drops both
 * buttons.
 */
package app.search;

import ui.dialog.StyleAwareDialogFragment;

import app.dialog2.FolderNameDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.privenex.branovex.R;
import com.privenex.util.Utils;

import ui.insertcell.ItemClickListener;

public final class OnlineSearchDialog extends StyleAwareDialogFragment {
    public ListDialogAdapter adapter;
    public ListView listView;
    /**
     * Never null after onCreate: empty when the arguments bundle or its cell_text entry is
     * missing.
     */
    public String searchText = "";

    @Override
    public final int getTitleResId() {
        return R.string.online_search;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String cellText;
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            cellText = arguments.getString("cell_text");
        } else {
            cellText = null;
        }
        if (cellText == null) {
            cellText = "";
        }
        this.searchText = cellText;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        FolderNameDialogBuilder folderNameDialogBuilder = new FolderNameDialogBuilder(getActivity(), Utils.getAlertDialogTheme(this.styleType));
        folderNameDialogBuilder.setTitle(R.string.online_search);
        // contentView belongs to the parent class; inflating with no parent and attach false
        // leaves the view detached until the builder takes it.
        this.contentView = requireActivity().getLayoutInflater().inflate(R.layout.common_dialog, null, false);
        View view = this.contentView;
        if (view != null) {
            // Called here so the list and adapter are wired before the view is set on the builder.
            onViewCreated(view, null);
        }
        folderNameDialogBuilder.setView(this.contentView);
        AlertDialog create = folderNameDialogBuilder.create();
        // create() is expected to be non-null; the check throws if it is not.
        Intrinsics.checkNotNullExpressionValue(create, "dialogBuilder.create()");
        return create;
    }

    @Override
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        // Skipped when called before onViewCreated has built the adapter.
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // listView may be null if the layout lacks the id, so both uses below are guarded.
        this.listView = (ListView) view.findViewById(R.id.common_dialog_list_view);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        ListDialogAdapter listDialogAdapter = new ListDialogAdapter();
        // The adapter gets its context and items through fields, not a constructor.
        listDialogAdapter.context = requireContext;
        String[] stringArray = requireContext.getResources().getStringArray(R.array.online_search);
        Intrinsics.checkNotNullExpressionValue(stringArray, "mContext.resources.getSt\u2026ay(R.array.online_search)");
        listDialogAdapter.items = stringArray;
        this.adapter = listDialogAdapter;
        ListView listView = this.listView;
        if (listView != null) {
            listView.setAdapter(listDialogAdapter);
        }
        ListView listView2 = this.listView;
        if (listView2 != null) {
            listView2.setOnItemClickListener(new ItemClickListener(1, this));
        }
    }

    @Override
    public final void setTitleAndButtons(int titleResId, Integer positiveButtonResId, Integer negativeButtonResId) {
        // The passed button ids are discarded and null is sent for both.
        super.setTitleAndButtons(titleResId, null, null);
        ListDialogAdapter listDialogAdapter = this.adapter;
        if (listDialogAdapter != null) {
            // Reloads the array from the current resources, so the list follows a configuration
            // change; nothing happens while the adapter is not built yet.
            String[] stringArray = listDialogAdapter.context.getResources().getStringArray(R.array.online_search);
            Intrinsics.checkNotNullExpressionValue(stringArray, "mContext.resources.getSt\u2026ay(R.array.online_search)");
            listDialogAdapter.items = stringArray;
            BaseAdapter baseAdapter = this.adapter;
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
            }
        }
    }
}
