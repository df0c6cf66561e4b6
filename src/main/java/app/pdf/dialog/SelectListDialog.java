/*
 * Shows a titled single-choice list with no buttons, styled for PDF screens. onCreateDialog
 * inflates the content itself and runs onViewCreated on it. That builds a WidgetListAdapter over
 * the stored items and attaches it to the RecyclerView. The adapter checks the row at
 * selectedIndex and routes row clicks back to this dialog. A UI mode change rebinds every row so
 * colors are resolved again.
 */
package app.pdf.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.FolderNameDialogBuilder;

import com.privenex.common.control.GUIStyleInfo;

import dialog.SelectListListener;
import com.privenex.branovex.ResourceIds;

import java.util.ArrayList;

import ui.dialog.StyleAwareDialogFragment;

public final class SelectListDialog extends StyleAwareDialogFragment {
    public WidgetListAdapter adapter;
    public final SelectListListener callbacks;
    public final ArrayList items;
    public RecyclerView recyclerView;
    /**
     * Fixed at construction, so the checked row cannot change while this dialog instance lives.
     */
    public final int selectedIndex;
    public final long listType;

    public SelectListDialog(int selectedIndex, long selectedId, ArrayList arrayList, SelectListListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.selectedIndex = selectedIndex;
        this.listType = selectedId;
        this.items = arrayList;
        this.callbacks = listener;
    }

    @Override
    public final int getTitleResId() {
        return ResourceIds.string.ribbon_select;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.styleType = GUIStyleInfo.StyleType.ePDF;
    }

    @Override
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        RecyclerView.Adapter listAdapter = this.adapter;
        if (listAdapter != null) {
            // Rebinding every row makes the adapter fetch text and radio colors from the context
            // again for the new mode.
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setTitleAndButtons(int titleResId, Integer positiveResId, Integer negativeResId) {
        // Passes null for both buttons whatever ids the caller supplies.
        super.setTitleAndButtons(titleResId, null, null);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        FolderNameDialogBuilder folderNameDialogBuilder = new FolderNameDialogBuilder(getActivity(), ResourceIds.style.PolarisAlertDialogTheme_Pdf);
        folderNameDialogBuilder.setTitle(ResourceIds.string.ribbon_select);
        // Inflated without a parent because the dialog builder takes the view; it is stored in
        // contentView, which setView reads below.
        View inflate = requireActivity().getLayoutInflater().inflate(ResourceIds.layout.pdf_widget_layout, null, false);
        this.contentView = inflate;
        if (inflate != null) {
            // Called directly so the list has its layout manager and adapter before the view goes
            // into the dialog.
            onViewCreated(inflate, null);
        }
        folderNameDialogBuilder.setView(this.contentView);
        AlertDialog create = folderNameDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(create, "dialogBuilder.create()");
        return create;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A new adapter on each call; onUiModeChanged reaches the rows through this field.
        this.adapter = new WidgetListAdapter(this, getContext(), this.items);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(ResourceIds.id.pdf_widget_list_view);
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        RecyclerView currentRecyclerView = this.recyclerView;
        // If the layout has no list view, the adapter is never attached.
        if (currentRecyclerView == null) {
            return;
        }
        currentRecyclerView.setAdapter(this.adapter);
    }
}
