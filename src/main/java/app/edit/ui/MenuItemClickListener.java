/*
 * Handles taps in two popup menus, with kind choosing the owning fragment. Kind 0 serves
 * DetailsFragment's overflow menu: it matches the tapped title against each current menu item and
 * passes each match to NodeActionsViewModel.handleOperation. Any other kind serves
 * NodeMenuFragment and turns the item id into a value posted on one of MainViewModel's LiveData
 * fields. Every path returns false.
 */
package app.edit.ui;

import com.elrano.mobilecho.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.common.LiveDataEvents;
import app.common.StringTemplates;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.browser.EditMenuPhoneItem;
import app.browser.NodeActionsViewModel;
import app.device.NodeBrowserPresenter;
import app.node.CreateNodeData;
import app.node.MainViewModel;
import app.sidemenu.NodeMenuFragment;

import async.dispatch.Event;

import java.util.Iterator;
import java.util.List;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Fragment owner;

    public MenuItemClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.kind;
        Fragment fragment = this.owner;
        switch (i) {
            case 0:
                DetailsFragment detailsFragment = (DetailsFragment) fragment;
                // A null list means menuItems holds no value yet, and the tap is ignored.
                Iterable iterable = (List) detailsFragment.getViewModel().menuItems.getValue();
                if (iterable == null) {
                    return false;
                }
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    EditMenuPhoneItem editMenuPhoneItem = (EditMenuPhoneItem) it.next();
                    // Items are matched by their displayed title because the overflow entries were
                    // added as text only. The loop doesn't stop at the first match, so every item
                    // with that title is handled.
                    if (Intrinsics.areEqual(menuItem.getTitle(), detailsFragment.getString(editMenuPhoneItem.titleResId))) {
                        ((NodeActionsViewModel) detailsFragment.contextViewModelLazy.getValue()).handleOperation(editMenuPhoneItem.operation);
                    }
                }
                return false;
            default:
                MainViewModel mainViewModel = (MainViewModel) ((NodeMenuFragment) fragment).nodeViewModelLazy.getValue();
                int itemId = menuItem.getItemId();
                NodeBrowserPresenter nodeBrowserPresenter = mainViewModel.dataSourceManager;
                if (itemId == R.id.new_folder) {
                    // Both this event and the refresh event carry the presenter's current node id,
                    // read at tap time.
                    mainViewModel.progressLiveData.setValue(new Event(new CreateNodeData(nodeBrowserPresenter.currentNodeId(), "")));
                } else if (itemId == R.id.refresh) {
                    mainViewModel.refreshLiveData.setValue(new Event(Long.valueOf(nodeBrowserPresenter.currentNodeId())));
                } else {
                    MutableLiveData target = null;
                    Unit unit = Unit.INSTANCE;
                    if (itemId == R.id.cut) {
                        // Cut and copy are refused with a message while the clipboard manager
                        // still holds items, and then nothing is posted.
                        if (mainViewModel.clipboardOperationsManager.hasItems()) {
                            mainViewModel.showMessageId(R.string.clipboard_operation_in_progress);
                            return false;
                        }
                        target = mainViewModel.dialogLiveData;
                    } else if (itemId == R.id.menu_copy) {
                        if (mainViewModel.clipboardOperationsManager.hasItems()) {
                            mainViewModel.showMessageId(R.string.clipboard_operation_in_progress);
                            return false;
                        }
                        target = mainViewModel.errorLiveData;
                    } else if (itemId == R.id.edit_options) {
                        // The network page's items: a network folder by its address, a server.
                        target = mainViewModel.shareLiveData;
                    } else if (itemId == R.id.sort_options) {
                        target = mainViewModel.navigationLiveData;
                    } else {
                        // Any other id throws, so a menu item added without a branch here crashes
                        // on tap instead of being ignored.
                        throw new RuntimeException(StringTemplates.enclosed(itemId, "Menu item's OnClick with id: ", " is not handled."));
                    }
                    // Only the four ids above reach this line, and each one has set target. The
                    // Unit value is handed to LiveDataEvents.setEvent for that LiveData.
                    LiveDataEvents.setEvent(unit, target);
                }
                return false;
        }
    }
}
