/*
 * Builds the phone edit menu from the operations the repository reports and signals when it needs
 * rebuilding. Selection callbacks from the EditManager only post a refresh Event and never touch
 * the menu. buildMenuItems, given a count i, maps each operation in repository order to a labelled
 * EditMenuPhoneItem carrying a boolean flag. It then publishes the list and whether there are more
 * operations than i.
 */
package app.browser;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.edit.EditListener;
import app.edit.EditManager;
import importevents.ImportEventFactory;
import app.menu.NodeInfo;
import app.mvp.BaseViewModel;
import kotlin.collections.CollectionsKt;

import async.dispatch.Event;
import com.elrano.mobilecho.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class OperationMenuViewModel extends BaseViewModel implements EditListener {
    public final EditMenuItems repository;
    public final ImportEventFactory dataSourceHelper;
    public final EditManager editManager;
    /**
     * Each Mutable field and its public twin are the same LiveData object.
     */
    public final MutableLiveData menuItemsMutable;
    public final MutableLiveData menuItems;
    public final MutableLiveData overflowMutable;
    public final MutableLiveData overflow;
    public final MutableLiveData refreshMutable;
    public final MutableLiveData refresh;

    public OperationMenuViewModel(EditMenuItems repository, ImportEventFactory dataSourceHelper, EditManager editManager) {
        super();
        Intrinsics.checkNotNullParameter(editManager, "editManager");
        this.repository = repository;
        this.dataSourceHelper = dataSourceHelper;
        this.editManager = editManager;
        // activeTask is a single slot on the manager, so whichever view model assigns it last
        // holds it.
        editManager.activeTask = new ViewModelInitializer(1, this);
        // Only the selection listener list is joined, which is why removeListeners removes from
        // that list alone.
        editManager.selectionListeners.add(this);
        MutableLiveData menuItemsData = new MutableLiveData();
        menuItemsMutable = menuItemsData;
        menuItems = menuItemsData;
        MutableLiveData overflowData = new MutableLiveData();
        overflowMutable = overflowData;
        overflow = overflowData;
        MutableLiveData refreshData = new MutableLiveData();
        refreshMutable = refreshData;
        refresh = refreshData;
    }

    @Override
    public final void onSelectionReset() {
        // The Unit payload carries no data; the posted Event itself is the signal to rebuild.
        refreshMutable.setValue(new Event(kotlin.Unit.INSTANCE));
    }

    @Override
    public final void onNodeSelected(NodeInfo info) {
        refreshMutable.setValue(new Event(kotlin.Unit.INSTANCE));
    }

    public final void removeListeners() {
        editManager.selectionListeners.remove(this);
    }

    public final void buildMenuItems(int i) {
        MutableLiveData menuItemsTarget = menuItemsMutable;
        EditMenuItems items = repository;
        ArrayList operations = items.getAvailableOperations();
        dataSourceHelper.getClass();
        // Every operation becomes one entry; none is dropped, only flagged.
        ArrayList menuEntries = new ArrayList();
        Iterator iterator = operations.iterator();
        boolean hasOverflow = false;
        int index = 0;
        while (true) {
            boolean hasNext = iterator.hasNext();
            boolean visible = true;
            if (!hasNext) {
                break;
            }
            Object next = iterator.next();
            int nextIndex = index + 1;
            // Guards the int index against wrapping past Integer.MAX_VALUE; throwIndexOverflow
            // throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            NodeAction operation = (NodeAction) next;
            // Items from position i - 1 on go to the overflow when not all operations fit.
            if (operations.size() <= i || index < i - 1) {
                // Example with i = 3 and five operations: indices 0 and 1 get false, while 2, 3
                // and 4 keep true. With three or fewer operations, every item gets false.
                visible = false;
            }
            Intrinsics.checkNotNullParameter(operation, "operation");
            EditMenuPhoneItem item;
            // Ordinals map one-to-one onto NodeAction constants; a new constant needs its own case
            // here or the default throws.
            switch (operation.ordinal()) {
                case 0:
                    item = new EditMenuPhoneItem(R.string.node_action_sync, NodeAction.SYNC, visible);
                    break;
                case 1:
                    item = new EditMenuPhoneItem(R.string.node_action_bookmark, NodeAction.BOOKMARK, visible);
                    break;
                case 2:
                    item = new EditMenuPhoneItem(R.string.node_action_delete, NodeAction.DELETE, visible);
                    break;
                case 3:
                    item = new EditMenuPhoneItem(R.string.keep_both_copy_suffix, NodeAction.COPY, visible);
                    break;
                case 4:
                    item = new EditMenuPhoneItem(R.string.node_action_move, NodeAction.MOVE, visible);
                    break;
                case 5:
                    item = new EditMenuPhoneItem(R.string.dialog_button_rename, NodeAction.RENAME, visible);
                    break;
                case 6:
                    item = new EditMenuPhoneItem(R.string.node_action_share, NodeAction.SHARE, visible);
                    break;
                case 7:
                    item = new EditMenuPhoneItem(R.string.node_action_open_in, NodeAction.OPEN_IN, visible);
                    break;
                case 8:
                    item = new EditMenuPhoneItem(R.string.node_action_check_out, NodeAction.CHECK_OUT, visible);
                    break;
                case 9:
                    item = new EditMenuPhoneItem(R.string.node_action_check_in, NodeAction.CHECK_IN, visible);
                    break;
                case 10:
                    item = new EditMenuPhoneItem(R.string.node_action_discard_check_out, NodeAction.DISCARD_CHECK_OUT, visible);
                    break;
                case 11:
                    item = new EditMenuPhoneItem(R.string.node_action_edit, NodeAction.EDIT, visible);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            menuEntries.add(item);
            index = nextIndex;
        }
        // The item list is published before the overflow flag, so observers of both see the list
        // first.
        menuItemsTarget.setValue(menuEntries);
        List available = repository.getAvailableOperations();
        // hasOverflow stays false throughout, so the published value is simply whether a second
        // getAvailableOperations call returns more than i items.
        overflowMutable.setValue(available.size() > i ? true : hasOverflow);
    }
}
