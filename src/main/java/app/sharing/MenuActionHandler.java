/*
 * Provides the options menu for four kinds of fragment, chosen by procId: 0 share link, 1 folder
 * edit, 2 password, and any other value a NodeMenuFragment that browses device folders.
 * onCreateMenu inflates the menu for that kind; for the node browser the resource depends on the
 * current folder's permissions and edit state. onMenuItemSelected maps item ids to fragment
 * actions, and onPrepareMenu sets node-list item visibility each time the menu is prepared. The
 * fragment must have the type its procId branch casts to, or each callback throws
 * ClassCastException.
 */
package app.sharing;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;

import app.device.FolderProperties;
import app.device.NodeBrowserPresenter;
import app.dialog.FolderEditFragment;
import app.edit.EditManager;
import app.edit.EditStateController;
import app.edit.ui.MenuItemClickListener;
import app.filelist.ViewMode;
import app.node.NodeViewModel;
import app.password.PasswordFragmentBase;
import app.permission.DevicePermissions;
import app.permission.TypedPermissions;
import app.sidemenu.MenuIconResetListener;
import app.sidemenu.NodeMenuFragment;
import app.ui.UiHelpers;
import app.ui.dialog.SortOrderDialogFragment;

import app.common.Bundles;
import com.elrano.mobilecho.R;

import java.util.Iterator;

// Menu provider shared by several fragments; procId selects the fragment's behaviour.
public final class MenuActionHandler implements MenuProvider {
   public final int procId;
   /**
    * Host fragment, cast to the concrete type in every branch.
    */
   public final Fragment fragment;

   /**
    * Takes the fragment first and procId second.
    */
   public MenuActionHandler(Fragment fragment, int procId) {
      this.procId = procId;
      this.fragment = fragment;
   }

   @Override
   public final boolean onMenuItemSelected(MenuItem item) {
      // Stays false for ids the branch does not know, so other providers or the host can still
      // handle the item.
      boolean handled = false;
      Fragment fragment = this.fragment;
      int procId = this.procId;
      Intrinsics.checkNotNullParameter(item, "menuItem");
      switch(procId) {
      case 0:
         if(item.getItemId() == R.id.share_menu_send) {
            ((ShareLinkFragment)fragment).submitShareLink();
            handled = true;
         }

         return handled;
      case 1:
         if(item.getItemId() == R.id.menu_folder_save) {
            ((FolderEditFragment)fragment).saveFolder();
            handled = true;
         }

         return handled;
      case 2:
         if(item.getItemId() == R.id.menu_password_submit) {
            ((PasswordFragmentBase)fragment).submit();
            handled = true;
         }

         return handled;
      default: {
         int itemId = item.getItemId();
         NodeMenuFragment menuFragment = (NodeMenuFragment)fragment;
         if(itemId == R.id.menu_node_sort) {
            NodeViewModel viewModel = menuFragment.getViewModel();
            long nodeId = viewModel.dataSourceManager.currentNodeId();
            // The sort order stored for the current node is put in the dialog's arguments under
            // "SORT_ORDER_KEY".
            Bundle bundle = Bundles.ofInt(viewModel.fileHandler.getSortOrderForNodeID(nodeId), "SORT_ORDER_KEY");
            SortOrderDialogFragment dialog = new SortOrderDialogFragment();
            dialog.setArguments(bundle);
            dialog.show(menuFragment.getChildFragmentManager(), "SortFileDialogFragment");
         } else if(itemId == R.id.menu_node_add) {
            // The popup is anchored to the toolbar view that carries the same id as the menu item.
            View anchor = menuFragment.requireActivity().findViewById(item.getItemId());
            ContextThemeWrapper wrapper = new ContextThemeWrapper(menuFragment.requireContext(), R.style.NodeAddPopupTheme);
            PopupMenu popupMenu = new PopupMenu(wrapper, anchor);
            popupMenu.getMenuInflater().inflate(menuFragment.getViewModel().menuIconRes, popupMenu.getMenu());
            // The icon switches to its open state while the popup is up; the dismiss listener
            // receives the item.
            item.setIcon(R.drawable.menu_add_open);
            popupMenu.setOnDismissListener(new MenuIconResetListener(item));
            // Ids listed in hiddenMenuItems are removed after inflation, so they never show in the
            // popup.
            Iterator iterator = menuFragment.getViewModel().hiddenMenuItems.iterator();
            while(iterator.hasNext()) {
               int menuItemId = ((Number)iterator.next()).intValue();
               popupMenu.getMenu().removeItem(menuItemId);
            }

            popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(menuFragment, 1));
            popupMenu.show();
         } else if(itemId == R.id.menu_node_select) {
            EditManager editManager = menuFragment.getViewModel().editManager;
            // Toggles edit mode; leaving it also clears the selection, so the next edit session
            // starts with nothing selected.
            if(editManager.editable) {
               editManager.editable = false;
               editManager.selectedNodes.clear();
               editManager.refreshAll();
            } else {
               editManager.editable = true;
               editManager.refreshAll();
            }
         } else if(itemId == R.id.menu_node_settings) {
            menuFragment.getViewModel().updateSettingsVisibility(true);
         } else {
            // Unknown ids return false; every id handled in this branch returns true.
            if(itemId != R.id.menu_node_view_mode) {
               return handled;
            }

            menuFragment.getViewModel().managerSettings.dataSourceManager.currentState().refresh();
            // Invalidating the menu makes onPrepareMenu() run again, so the view-mode item's title
            // follows the mode that was just toggled.
            menuFragment.requireActivity().invalidateOptionsMenu();
         }

         return true;
      }
      }
   }

   @Override
   public final void onCreateMenu(Menu menu, MenuInflater inflater) {
      Fragment fragment = this.fragment;
      int procId = this.procId;
      Intrinsics.checkNotNullParameter(menu, "menu");
      Intrinsics.checkNotNullParameter(inflater, "menuInflater");
      switch(procId) {
      case 0:
         inflater.inflate(R.menu.share_link_menu, menu);
         return;
      case 1: {
         inflater.inflate(R.menu.folder_edit_menu, menu);
         // The save item is stored on the fragment again after each inflation, so it refers to the
         // current menu.
         MenuItem saveItem = menu.findItem(R.id.menu_folder_save);
         ((FolderEditFragment)fragment).saveMenuItem = saveItem;
         return;
      }
      case 2:
         inflater.inflate(R.menu.password_menu, menu);
         return;
      default: {
         EditStateController managerSettings = ((NodeMenuFragment)fragment).getViewModel().managerSettings;
         FolderProperties permissions = managerSettings.dataSourceManager.currentFolder().properties;
         boolean typed = permissions instanceof TypedPermissions;
         int menuRes = R.menu.node_list_menu;
         EditManager editManager = managerSettings.editManager;
         // Pick the menu resource for the current folder type and edit state
         if(typed) {
            TypedPermissions typedPermissions = (TypedPermissions)permissions;
            // Example of the ordinal mapping: 1 gives the typed menu, 2 keeps node_list_menu, 3
            // gives the edit menu only while editable and otherwise keeps node_list_menu, and any
            // other ordinal throws.
            int ordinal = typedPermissions.type.ordinal();
            if(ordinal == 1) {
               menuRes = R.menu.node_list_typed_menu;
            } else if(ordinal != 2) {
               if(ordinal != 3) {
                  throw new RuntimeException("Can't create menu for type: " + typedPermissions.type);
               }

               if(editManager.editable) {
                  menuRes = R.menu.node_list_edit_menu;
               }
            }
         } else if(permissions instanceof DevicePermissions) {
            // Device folders get the device menu outside edit mode.
            if(!editManager.editable) {
               menuRes = R.menu.node_list_device_menu;
            } else {
               menuRes = R.menu.node_list_edit_menu;
            }
         } else if(!editManager.editable) {
            // Outside edit mode a special folder gets its own menu; an ordinary one keeps
            // node_list_menu.
            if(permissions.isSpecialFolder()) {
               menuRes = R.menu.node_list_special_menu;
            }
         } else {
            menuRes = R.menu.node_list_edit_menu;
         }

         inflater.inflate(menuRes, menu);
         return;
      }
      }
   }

   @Override
   public final void onPrepareMenu(Menu menu) {
      int procId = this.procId;
      Intrinsics.checkNotNullParameter(menu, "menu");
      switch(procId) {
      case 0:
      case 1:
      case 2:
         break;
      default: {
         NodeMenuFragment menuFragment = (NodeMenuFragment)this.fragment;
         EditStateController managerSettings = menuFragment.getViewModel().managerSettings;
         // When this flag is false all five node items are hidden, whatever the folder holds.
         boolean selectionActive = managerSettings.selectionActive;
         NodeBrowserPresenter dataSourceManager = managerSettings.dataSourceManager;
         boolean supportsAdd = dataSourceManager.currentFolder().properties.supportsAdd();
         // hasItems comes from the current folder's children; an empty folder hides sort, select,
         // view mode and, on smaller screens, settings.
         boolean empty = dataSourceManager.currentFolder().children.isEmpty();
         boolean hasItems = !empty;
         Object value = dataSourceManager.currentState().refreshEvents.getValue();
         // refreshEvents must already hold a view mode, or checkNotNull throws here.
         Intrinsics.checkNotNull(value);
         ViewMode viewMode = (ViewMode)value;
         if(selectionActive) {
            if(menu.findItem(R.id.menu_node_view_mode) != null) {
               menu.findItem(R.id.menu_node_view_mode).setVisible(true);
               // The title names the other mode: in GRID the item offers the list view, and the
               // reverse.
               if(viewMode == ViewMode.GRID) {
                  menu.findItem(R.id.menu_node_view_mode).setTitle(R.string.view_mode_list);
               } else {
                  menu.findItem(R.id.menu_node_view_mode).setTitle(R.string.view_mode_grid);
               }
            }

            NodeMenuFragment.setMenuItemVisible(menuFragment, menu, R.id.menu_node_sort, hasItems);
            NodeMenuFragment.setMenuItemVisible(menuFragment, menu, R.id.menu_node_select, hasItems);
            // When UiHelpers.isLargeScreen is true this item is not touched and keeps its inflated
            // visibility.
            if(!UiHelpers.isLargeScreen(menuFragment)) {
               NodeMenuFragment.setMenuItemVisible(menuFragment, menu, R.id.menu_node_settings, hasItems);
            }

            // The add item needs both add support and UiHelpers.isLargeScreen to be true.
            NodeMenuFragment.setMenuItemVisible(menuFragment, menu, R.id.menu_node_add, supportsAdd && UiHelpers.isLargeScreen(menuFragment));
            NodeMenuFragment.setMenuItemVisible(menuFragment, menu, R.id.menu_node_view_mode, hasItems);
            break;
         }

         // Flag false: all five items are hidden.
         NodeMenuFragment.setMenuItemVisible(menuFragment, menu, R.id.menu_node_select, false);
         NodeMenuFragment.setMenuItemVisible(menuFragment, menu, R.id.menu_node_settings, false);
         NodeMenuFragment.setMenuItemVisible(menuFragment, menu, R.id.menu_node_add, false);
         NodeMenuFragment.setMenuItemVisible(menuFragment, menu, R.id.menu_node_sort, false);
         NodeMenuFragment.setMenuItemVisible(menuFragment, menu, R.id.menu_node_view_mode, false);
         break;
      }
      }
   }
}
