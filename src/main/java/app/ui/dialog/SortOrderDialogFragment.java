/*
 * Shows a title-less dialog listing five sort criteria. The adapter marks the current order taken
 * from the arguments, and a click goes through ItemClickDispatcher kind 0, which closes the dialog
 * and passes the new order to the view model.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import app.cache.SwitchedInitializer;
import connection.AblConnection;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.sort.SortOptionAdapter;
import com.elrano.mobilecho.R;

import java.util.ArrayList;

public final class SortOrderDialogFragment extends HiltFragmentBase {

    public final Lazy viewModelDelegate;

    public SortOrderDialogFragment() {
        SwitchedInitializer initializer = new SwitchedInitializer(5, this);
        this.viewModelDelegate = LazyKt.lazy(initializer);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sort_order_dialog);
        dialog.setTitle(null);
        ListView sortList = (ListView) dialog.findViewById(R.id.main_list_view);
        // Kind 0 makes the dispatcher treat the dialog as target and this fragment as owner.
        sortList.setOnItemClickListener(new ItemClickDispatcher(dialog, this, 0));
        AblConnection callback = new AblConnection(7, dialog, this);
        // Order matters: these row positions are the ones ItemClickDispatcher turns into sort
        // values, so name is position 0 and owner position 4.
        Iterable sortNamesDirections = CollectionsKt.listOf(new Integer[] { R.string.sort_by_name, R.string.sort_by_date, R.string.sort_by_size, R.string.sort_by_type, R.string.sort_by_owner });
        // Returns the list's size, five, to presize the name list.
        int capacity = CollectionsKt.collectionSizeOrDefault(sortNamesDirections, 10);
        ArrayList sortNames = new ArrayList<>(capacity);
        for (Number number : (Iterable<Number>) sortNamesDirections) {
            sortNames.add(getString(number.intValue()));
        }
        Bundle arguments = requireArguments();
        // getInt returns 0 when the key is absent.
        int sortOrder = arguments.getInt("SORT_ORDER_KEY");
        SortOptionAdapter adapter = new SortOptionAdapter(callback, sortNames, sortOrder);
        sortList.setAdapter(adapter);
        return dialog;
    }

}
