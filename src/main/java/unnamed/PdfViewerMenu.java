/*
 * Action bar menu for the PDF viewer, built on ContextViewBase. createActionBarMenu runs the base
 * first, sends message 1 to the drawer handler when one is set, and on tablets shows the title and
 * sets up the menu button. bindViews applies the PDF style after the base binding. The read-only
 * and no-copy checks test separate bits of the edit API's status.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.privenex.common.control.GUIStyleInfo;
import com.privenex.document.baseframe.CopyPasteCallback;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.PhDocViewInfo;
import com.privenex.util.Utils;

public final class PdfViewerMenu extends ContextViewBase {

    @Override
    public final void createActionBarMenu(Menu menu, MenuInflater inflater) {
        super.createActionBarMenu(menu, inflater);
        Handler mHandler = this.drawerToggle;
        if (mHandler != null) {
            // Sent only after the base menu is created.
            mHandler.sendEmptyMessage(1);
        }

        if (Utils.isTablet(this.context)) {
            ActionBarMenuManager menuManager = this.menuManager;

            if (menuManager != null) {
                menuManager.titleView.setText(this.title);
            }

            this.setupMenuButton();
        }
    }

    @Override
    public final void bindViews(AppBarLayout appBarLayout, NavigationView navigationView, DrawerLayout drawerLayout, androidx.appcompat.app.ActionBar drawerToggle, PhDocViewInfo docViewInfo, DocViewPresenter docViewFunction, CopyPasteCallback copyPasteCallback) {
        super.bindViews(appBarLayout, navigationView, drawerLayout, drawerToggle, docViewInfo, docViewFunction, copyPasteCallback);
        GUIStyleInfo.StyleType style = GUIStyleInfo.StyleType.ePDF;
        // Applied after super.bindViews, which sets up the context this call uses.
        this.applyStyle(this.context, style);
    }


    @Override
    public final void setReadOnlyMode(boolean readOnly) {
        View mainView = this.titleView;
        if (mainView != null) {
            mainView.setSelected(false);
        }
        ActionBarMenuManager menuManager = this.menuManager;
        if (menuManager != null) {
            menuManager.setEditMode(true);
        }
        CopyPasteCallback copyPasteCallback = this.documentFrame;
        if (copyPasteCallback != null) {
            // The frame is told through action bar event 3 with argument true, when a frame is
            // attached.
            copyPasteCallback.forwardActionBarEvent(3, new Object[]{true});
        }
    }

    @Override
    public final void setViewMode(int viewMode) {
        super.setViewMode(viewMode);
        // Refreshed after the base changes the mode, so the icon matches the new mode.
        this.updateMobileViewIcon();
    }

    @Override
    public final boolean isBwpReadOnlyFlagSet() {
        // Bit value 1: a status of 3 sets both this and the no-copy flag, while a status of 2 sets
        // only no-copy.
        return (EditAPI.getInstance().getEditStatus() & 1L) == 1L;
    }


    @Override
    public final boolean isBwpNoCopyFlagSet() {
        return (EditAPI.getInstance().getEditStatus() & 2L) == 2L;
    }

    public PdfViewerMenu(Context context) {
        super(context);
    }
}
