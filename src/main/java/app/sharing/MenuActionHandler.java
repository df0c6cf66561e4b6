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

import app.device2.FolderProperties;
import app.device2.NodeBrowserPresenter;
import app.dialog4.FolderEditFragment;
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
import app.ui.dialog.SortOrderDialogFragment;

import bundles.BundleFactory;

import java.util.Iterator;

// Menu provider shared by several fragments; procId selects the fragment's behaviour.
public final class MenuActionHandler implements MenuProvider {
   public final int procId;
   public final Fragment fragment;

   public MenuActionHandler(Fragment fragment, int procId) {
      this.procId = procId;
      this.fragment = fragment;
   }

   /**
    * This returns true only when an item was acted on, so that unmatched ids reach other handlers.
    * procIds 0 to 2 each handle exactly one item id.
    */
   @Override
   public final boolean onMenuItemSelected(MenuItem item) {
      boolean handled = false;
      Fragment fragment = this.fragment;
      int procId = this.procId;
      Intrinsics.checkNotNullParameter(item, "menuItem");
      switch(procId) {
      case 0:
         if(item.getItemId() == 2131297065) {
            ((ShareLinkFragment)fragment).submitShareLink();
            handled = true;
         }

         return handled;
      case 1:
         if(item.getItemId() == 2131296363) {
            ((FolderEditFragment)fragment).saveFolder();
            handled = true;
         }

         return handled;
      case 2:
         if(item.getItemId() == 2131296332) {
            ((PasswordFragmentBase)fragment).submit();
            handled = true;
         }

         return handled;
      default: {
         int itemId = item.getItemId();
         NodeMenuFragment menuFragment = (NodeMenuFragment)fragment;
         if(itemId == 2131296346) {
            NodeViewModel viewModel = menuFragment.getViewModel();
            long nodeId = viewModel.dataSourceManager.currentNodeId();
            // The sort order is read for the current node and passed under "SORT_ORDER_KEY".
            Bundle bundle = BundleFactory.create(viewModel.fileHandler.getSortOrderForNodeID(nodeId), "SORT_ORDER_KEY");
            SortOrderDialogFragment dialog = new SortOrderDialogFragment();
            dialog.setArguments(bundle);
            dialog.show(menuFragment.getChildFragmentManager(), "SortFileDialogFragment");
         } else if(itemId == 2131296316) {
            View anchor = menuFragment.requireActivity().findViewById(item.getItemId());
            ContextThemeWrapper wrapper = new ContextThemeWrapper(menuFragment.requireContext(), 2131951622);
            PopupMenu popupMenu = new PopupMenu(wrapper, anchor);
            popupMenu.getMenuInflater().inflate(menuFragment.getViewModel().menuIconRes, popupMenu.getMenu());
            // The icon changes while the popup is open; MenuIconResetListener receives the item so
            // that it can act on it when the popup is dismissed.
            item.setIcon(2131231022);
            popupMenu.setOnDismissListener(new MenuIconResetListener(item));
            // Hidden ids are removed after inflating and before show, so they never appear in the
            // popup.
            Iterator iterator = menuFragment.getViewModel().hiddenMenuItems.iterator();
            while(iterator.hasNext()) {
               int menuItemId = ((Number)iterator.next()).intValue();
               popupMenu.getMenu().removeItem(menuItemId);
            }

            popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(menuFragment, 1));
            popupMenu.show();
         } else if(itemId == 2131296335) {
            EditManager editManager = menuFragment.getViewModel().editManager;
            // Leaving edit mode also clears the selection. notifyChanged runs in both directions.
            if(editManager.editable) {
               editManager.editable = false;
               editManager.selectedNodes.clear();
               editManager.refreshAll();
            } else {
               editManager.editable = true;
               editManager.refreshAll();
            }
         } else if(itemId == 2131296344) {
            menuFragment.getViewModel().updateSettingsVisibility(true);
         } else {
            if(itemId != 2131296338) {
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
         inflater.inflate(2131623939, menu);
         return;
      case 1: {
         inflater.inflate(2131623936, menu);
         MenuItem saveItem = menu.findItem(2131296363);
         ((FolderEditFragment)fragment).saveMenuItem = saveItem;
         return;
      }
      case 2:
         inflater.inflate(2131623944, menu);
         return;
      default: {
         EditStateController managerSettings = ((NodeMenuFragment)fragment).getViewModel().managerSettings;
         FolderProperties permissions = managerSettings.dataSourceManager.currentFolder().properties;
         boolean typed = permissions instanceof TypedPermissions;
         // This default is used for a plain folder that is not in edit mode and is not special,
         // and also for typed ordinal 2.
         int menuRes = 2131623940;
         EditManager editManager = managerSettings.editManager;
         // Pick the menu resource for the current folder type and edit state
         if(typed) {
            TypedPermissions typedPermissions = (TypedPermissions)permissions;
            int ordinal = typedPermissions.type.ordinal();
            // Ordinal 1 ignores edit state, ordinal 3 switches only in edit mode, and any ordinal
            // other than 1, 2 or 3 throws.
            if(ordinal == 1) {
               menuRes = 2131623947;
            } else if(ordinal != 2) {
               if(ordinal != 3) {
                  throw new RuntimeException("Can't create menu for type: " + typedPermissions.type);
               }

               if(editManager.editable) {
                  menuRes = 2131623946;
               }
            }
         } else if(permissions instanceof DevicePermissions) {
            if(!editManager.editable) {
               menuRes = 2131623945;
            } else {
               menuRes = 2131623946;
            }
         } else if(!editManager.editable) {
            if(permissions.isSpecialFolder()) {
               menuRes = 2131623948;
            }
         } else {
            menuRes = 2131623946;
         }

         inflater.inflate(menuRes, menu);
         return;
      }
      }
   }

   /**
    * Only the node menu adjusts items before display; procIds 0 to 2 show their menus exactly as
    * inflated.
    */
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
         boolean selectionActive = managerSettings.selectionActive;
         NodeBrowserPresenter dataSourceManager = managerSettings.dataSourceManager;
         boolean supportsAdd = dataSourceManager.currentFolder().properties.supportsAdd();
         boolean empty = dataSourceManager.currentFolder().children.isEmpty();
         boolean hasItems = !empty;
         // The current view mode must be non-null here; the cast below relies on it.
         Object value = dataSourceManager.currentState().refreshEvents.getValue();
         Intrinsics.checkNotNull(value);
         ViewMode viewMode = (ViewMode)value;
         // When selection is not active, all five items are hidden. When it is active, most of
         // them follow whether the folder has items.
         if(selectionActive) {
            if(menu.findItem(2131296338) != null) {
               menu.findItem(2131296338).setVisible(true);
               if(viewMode == ViewMode.GRID) {
                  menu.findItem(2131296338).setTitle(2131887472);
               } else {
                  menu.findItem(2131296338).setTitle(2131887470);
               }
            }

            NodeMenuFragment.setMenuItemVisible(menuFragment, menu, 2131296346, hasItems);
            NodeMenuFragment.setMenuItemVisible(menuFragment, menu, 2131296335, hasItems);
            // When a_2.G is true this item is not touched and keeps its inflated visibility.
            if(!android.support.v4.media.session.a_2.G(menuFragment)) {
               NodeMenuFragment.setMenuItemVisible(menuFragment, menu, 2131296344, hasItems);
            }

            // The add item needs both add support and a_2.G to be true.
            NodeMenuFragment.setMenuItemVisible(menuFragment, menu, 2131296316, supportsAdd && android.support.v4.media.session.a_2.G(menuFragment));
            NodeMenuFragment.setMenuItemVisible(menuFragment, menu, 2131296338, hasItems);
            break;
         }

         NodeMenuFragment.setMenuItemVisible(menuFragment, menu, 2131296335, false);
         NodeMenuFragment.setMenuItemVisible(menuFragment, menu, 2131296344, false);
         NodeMenuFragment.setMenuItemVisible(menuFragment, menu, 2131296316, false);
         NodeMenuFragment.setMenuItemVisible(menuFragment, menu, 2131296346, false);
         NodeMenuFragment.setMenuItemVisible(menuFragment, menu, 2131296338, false);
         break;
      }
      }
   }
}
