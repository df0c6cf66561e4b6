/*
 * Turns LiveData updates from the editor view model into UI changes on an EditFragment, with the
 * index given at construction choosing the handler. Index 0 receives the action list and replaces
 * the adapter's contents. Any other index receives a SelectAllButtonData and writes its title and
 * count into the header views. Each call returns Unit, as a Kotlin Function1 does.
 */
package app.edit.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import app.browser.SelectAllButtonData;
import app.ui.itemlist.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public final class EditStateObserver implements Function1 {

    public final int caseIndex;
    public final EditFragment fragment;

    public EditStateObserver(EditFragment editFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = editFragment;
    }

    // Case 0 fills the adapter with the observed list; otherwise it shows the select-all title and count.
    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                List longDetailList = (List) obj;
                ItemAdapter nodeAdapter = (ItemAdapter) this.fragment.adapter.getValue();
                // A null list fails here with an exception instead of clearing the adapter.
                Intrinsics.checkNotNull(longDetailList);
                nodeAdapter.getClass();
                ArrayList<Object> arrayList = nodeAdapter.items;
                // Clearing before addAll leaves the adapter holding exactly the new list, with
                // nothing left over; an empty list leaves it empty.
                arrayList.clear();
                arrayList.addAll(longDetailList);
                // A full refresh is used because the whole contents may have changed.
                nodeAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            default:
                SelectAllButtonData selectAllButtonData = (SelectAllButtonData) obj;
                EditFragment editFragment = this.fragment;
                Object value = editFragment.titleView.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                ((TextView) value).setText(editFragment.getString(selectAllButtonData.titleResId));
                Object value2 = editFragment.countView.getValue();
                Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
                ((TextView) value2).setText(String.valueOf(selectAllButtonData.selectedItemsCount));
                return Unit.INSTANCE;
        }
    }
}
