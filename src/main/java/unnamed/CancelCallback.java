/*
 * Cancel handler whose meaning depends on kind. Kind 0 casts target to a SheetTabBar and clears
 * its touchHandled flag. Any other kind casts target to a ReplaceBarController and re-enables each
 * of its four find/replace menu items that exists. It then sets the FindReplaceController
 * singleton's position to 81 and enables the controller's menu items in bulk.
 */
package unnamed;

import android.view.MenuItem;

import app.dialog2.CancelListener;

public final class CancelCallback implements CancelListener {

    /**
     * Decides how target is cast in onCancel, so a target of the wrong type fails with a
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CancelCallback(int kind0, Object item){
        kind=kind0;
        target=item;
    }

    @Override
    public final void onCancel(){
        switch(kind){
            case 0:
            SheetTabBar tab = (SheetTabBar)target;
            tab.touchHandled=false;
            break;
            default:
            ReplaceBarController _this = (ReplaceBarController)target;
            MenuItem menuitem = _this.replaceMenuItem;
            // Each menu item may still be null, and a null item is skipped.
            if(menuitem != null){
                menuitem.setEnabled(true);
            }
            menuitem = _this.replaceAllMenuItem;
            if(menuitem != null){
                menuitem.setEnabled(true);
            }
            menuitem = _this.findNextMenuItem;
            if(menuitem != null){
                menuitem.setEnabled(true);
            }
            menuitem = _this.findPrevMenuItem;
            if(menuitem != null){
                menuitem.setEnabled(true);
            }
            FindReplaceController.getInstance().position = 81;
            _this.setMenuItemsEnabled(true);
        }
    }
}
