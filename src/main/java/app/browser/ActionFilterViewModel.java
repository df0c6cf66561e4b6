/*
 * Keeps two LiveData outputs for the edit panel in step with an EditManager: the action entries
 * allowed for the current selection, and the state of the select-all button. The constructor
 * registers this object as a selection listener and a node listener on the manager and fills the
 * action list once. After that, the manager's callbacks recompute one or both outputs.
 * removeListeners undoes both registrations, so it has to run before the view model is dropped.
 */
package app.browser;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.edit.EditListener;
import app.edit.EditManager;
import app.edit.EditObserver;
import importevents.ImportEventFactory;
import app.menu.NodeInfo;
import app.mvp.BaseViewModel;
import com.elrano.mobilecho.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ActionFilterViewModel extends BaseViewModel implements EditListener, EditObserver {
    public final EditMenuItems repository;
    public final ImportEventFactory dataSourceHelper;
    public final EditManager editManager;
    /**
     * actionsMutable and actions are the same LiveData object, and so are the two selection-count
     * fields; only the names differ.
     */
    public final MutableLiveData actionsMutable;
    public final MutableLiveData actions;
    public final MutableLiveData selectionCountMutable;
    public final MutableLiveData selectionCount;

    public ActionFilterViewModel(EditMenuItems repository, ImportEventFactory dataSourceHelper, EditManager editManager) {
        super();
        Intrinsics.checkNotNullParameter(editManager, "editManager");
        this.repository = repository;
        this.dataSourceHelper = dataSourceHelper;
        this.editManager = editManager;
        // activeTask is a single slot on the manager, so another view model that assigns it later
        // replaces this initializer.
        editManager.activeTask = new ViewModelInitializer(2, this);
        editManager.selectionListeners.add(this);
        editManager.nodeListeners.add(this);
        MutableLiveData actionsData = new MutableLiveData();
        actionsMutable = actionsData;
        actions = actionsData;
        MutableLiveData selectionCountData = new MutableLiveData();
        selectionCountMutable = selectionCountData;
        selectionCount = selectionCountData;
        // Only the action list gets a value here; selectionCount stays empty until
        // onEditModeChanged or onNodeSelected runs.
        refreshActions();
    }

    @Override
    public final void onSelectionReset() {
        refreshActions();
    }

    @Override
    public final void onEditModeChanged() {
        updateSelectionCount();
    }

    @Override
    public final void onNodeSelected(NodeInfo info) {
        updateSelectionCount();
        refreshActions();
    }

    public final void removeListeners() {
        app.edit.EditManager manager = editManager;
        manager.selectionListeners.remove(this);
        manager.nodeListeners.remove(this);
    }

    public final void refreshActions() {
        // The result keeps the enum order of NodeActionListItem, not the repository order.
        // Operations with no matching entry are dropped.
        List list = repository.getAvailableOperations();
        dataSourceHelper.getClass();
        NodeActionListItem[] values = NodeActionListItem.values();
        ArrayList filtered = new ArrayList();
        for (NodeActionListItem entry : values) {
            // Each enum entry is added at most once, so duplicates in the repository list never
            // repeat in the output.
            if (list.contains(entry.operation)) {
                filtered.add(entry);
            }
        }
        actionsMutable.setValue(filtered);
    }

    public final void updateSelectionCount() {
        MutableLiveData target = this.selectionCountMutable;
        app.edit.EditManager manager = this.editManager;
        int size = manager.dataSourceManager.currentFolder().children.size();
        Set selected = manager.selectedNodes;
        // Selecting every child shows the deselect-all label, otherwise select-all. Example: 5
        // children with 5 selected gives (deselect_all, 5), and 3 selected gives (select_all, 3).
        // An empty folder with nothing selected also compares 0 == 0 and gets deselect-all.
        boolean checked = size == selected.size();
        int selectedCount = selected.size();
        target.setValue(new SelectAllButtonData(checked == false ? R.string.edit_panel_select_all : R.string.edit_panel_deselect_all, selectedCount));
    }
}
