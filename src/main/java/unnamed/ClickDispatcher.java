/*
 * Each instance is fixed to one click behavior by its type, and onClick casts target (and
 * sometimes the clicked view) to the class that case expects. A wrong pairing only fails with
 * ClassCastException when the click happens. Types 0 to 11 have their own cases, and any other
 * value reaches default, which treats target as a Toolbar. Type 0 is the one FolderViewHolder
 * installs on its rows.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

import data.NotificationStore;
import app.notification.NotificationMessage;
import app.dialogs.KeepBothDialogFragment;
import app.dialogs.SyncConflictDialogFragment;
import app.enrollment.OnboardingFragment;
import app.notify.NotificationView;
import com.elrano.mobilecho.R;
import com.google.android.material.internal.NavigationMenuItemView;
import com.elrano.mobilecho.app.activity.FirstRunActivity;
import com.privenex.document.sheet.SheetEditorCallbacks;
import com.privenex.document.sheet.SheetEditorFragment;
import notification.NotificationAdapter;

import java.util.ArrayList;
import java.util.Iterator;

/** Shared click listener; the type selects how the target handles the click. */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Two int flags are used as booleans: doSelect by case 2 and removed by case 5.
        int doSelect = 1;
        int removed = 0;
        Object target = this.target;
        switch (this.type) {
            case 0: {
                FolderViewHolder holder = (FolderViewHolder) target;
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, meaning the holder is not currently bound to an
                // adapter item, so the click is dropped.
                if (bindingAdapterPosition != -1) {
                    ViewActionListener listener = holder.adapter.listener;
                    if (listener != null) {
                        listener.onViewAction(bindingAdapterPosition, view);
                    }
                }
                break;
            }
            case 1: {
                // The clicked view must be a Button, and its label is the replacement word for
                // popup.query. The popup is cleared and dismissed afterwards.
                String suggestion = ((Button) view).getText().toString();
                SuggestionPopup popup = (SuggestionPopup) target;
                popup.evInterface.IReplaceWrongSpell(popup.query, suggestion);
                popup.clearItems();
                popup.dismiss();
                break;
            }
            case 2: {
                NavigationMenuItemView itemView = (NavigationMenuItemView) view;
                NavigationMenuPresenter menuHolder = (NavigationMenuPresenter) target;
                NavigationMenuAdapter adapter = menuHolder.adapter;
                if (adapter != null) {
                    // updateSuspended is set to true only around performItemAction and is reset to
                    // false after it, whether or not the item was selected.
                    adapter.updateSuspended = true;
                }
                MenuItemImpl itemData = itemView.getItemData();
                boolean selected = menuHolder.menu.performItemAction(itemData, menuHolder, 0);
                // menuHolder.updateMenuView() runs only for a non-null, checkable item whose
                // performItemAction call returned true.
                if (itemData == null || !itemData.isCheckable() || !selected) {
                    doSelect = 0;
                } else {
                    menuHolder.adapter.setCheckedItem(itemData);
                }
                // The adapter is read again from the holder instead of reusing the earlier local.
                adapter = menuHolder.adapter;
                if (adapter != null) {
                    adapter.updateSuspended = false;
                }
                if (doSelect != 0) {
                    menuHolder.updateMenuView();
                }
                break;
            }
            case 3: {
                ((SheetPopup) target).hide();
                break;
            }
            case 4: {
                SheetEditorCallbacks callbacks = ((FormulaKeypad) target).sheetDocument;
                if (callbacks != null) {
                    // The lowercased button label is the command. Nothing happens when the keypad
                    // has no sheetDocument.
                    String command = ((Button) view).getText().toString().toLowerCase();
                    SheetEditorFragment.onFxToolBarCommand(callbacks.fragment, command);
                }
                break;
            }
            case 5: {
                String title = ((NotificationView) target).titleView.getText().toString();
                NotificationStore notifications = NotificationStore.getInstance();
                // Removal goes through the iterator, which avoids a
                // ConcurrentModificationException while walking messages.
                Iterator iterator = notifications.messages.iterator();
                // Removes only the first message whose title matches.
                while (iterator.hasNext() && removed == 0) {
                    if (((NotificationMessage) iterator.next()).title.equals(title)) {
                        iterator.remove();
                        removed = 1;
                    }
                }
                ((NotificationAdapter) notifications.adapter).notifyDataSetChanged();
                break;
            }
            case 6: {
                // AlertController's button click: only one button message is sent per click
                // (positive, then negative, then neutral), then the dialog is dismissed.
                androidx.appcompat.app.PendingAlertController.onButtonClick(target, view);
                break;
            }
            case 7: {
                MaterialCalendar picker = (MaterialCalendar) target;
                int mode = picker.calendarSelector;
                // Toggles between the day (1) and year (2) selectors and announces the change for
                // accessibility. Any other mode is ignored.
                if (mode == 2) {
                    picker.setSelector(1);
                    picker.dayFrame.announceForAccessibility(picker.getString(R.string.mtrl_picker_toggled_to_day_selection));
                } else if (mode == 1) {
                    picker.setSelector(2);
                    picker.yearFrame.announceForAccessibility(picker.getString(R.string.mtrl_picker_toggled_to_year_selection));
                }
                break;
            }
            case 8: {
                ((SheetTabBar) target).sheetEditor.onSheetTabBarEvent(SheetTabEvent.CLICK_ADD_BUTTON);
                break;
            }
            case 9: {
                SyncConflictDialogFragment dialog = (SyncConflictDialogFragment) target;
                Bundle arguments = dialog.getArguments();
                // The new KeepBothDialogFragment receives this dialog's own arguments bundle. It
                // is shown through this dialog's fragment manager before this dialog is dismissed.
                KeepBothDialogFragment keepBoth = new KeepBothDialogFragment();
                keepBoth.setArguments(arguments);
                keepBoth.show(dialog.getFragmentManager(), "g4.R0");
                dialog.dismiss();
                break;
            }
            case 10: {
                ((FirstRunActivity) ((OnboardingFragment) target).getActivity()).showInfoFragment();
                break;
            }
            case 11: {
                ((ActionMode) target).finish();
                break;
            }
            default: {
                ((Toolbar) target).collapseActionView();
                break;
            }
        }
    }
}
