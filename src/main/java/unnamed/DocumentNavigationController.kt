/*
 * Binds the document's action bar with the common GUI style and reroutes a few action-bar
 * commands. A CHANGE_ACTIONBAR command becomes a switch into search mode, and any open search or
 * drawer is closed before the base class enters that mode.
 */
package unnamed

import android.content.Context
import android.view.MenuItem

import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.privenex.common.control.GUIStyleInfo
import com.privenex.document.baseframe.CopyPasteCallback
import com.privenex.office.PhDocViewInfo

class DocumentNavigationController(context: Context) : ContextViewBase(context) {

    override fun bindViews(appBar: AppBarLayout,
                           drawerLayout: NavigationView?,
                           drawerContent: DrawerLayout?,
                           drawerToggle: androidx.appcompat.app.ActionBar,
                           docViewInfo: PhDocViewInfo,
                           docViewFunction: DocViewPresenter,
                           editor: CopyPasteCallback?) {
        super.bindViews(appBar, drawerLayout, drawerContent, drawerToggle, docViewInfo, docViewFunction, editor)
        // The style is applied after the base binding, so it acts on the views the base class has
        // just bound.
        applyStyle(context, GUIStyleInfo.StyleType.eCOMMON)
    }

    override fun executeCommand(cmd: ViewAction, vararg args: Any?) {
        when (cmd) {
            // The first extra argument must be an Int mode; a missing argument or one of another
            // type throws at runtime.
            ViewAction.CHANGE_ACTIONBAR -> startSearchMode(args[0] as Int)
            else -> super.executeCommand(cmd, *args)
        }
    }

    override fun handleMenuItemClick(menuItem: MenuItem) {
        if (menuItem.itemId == android.R.id.home) {
            super.handleMenuItemClick(menuItem)
            return
        }

        super.handleMenuItemClick(menuItem)
    }

    override fun startSearchMode(mode: Int) {
        // When back handling applies, the open search or drawer is closed first, so the base class
        // starts the new mode from a closed state.
        if (shouldHandleBack()) {
            closeSearchOrDrawer()
        }

        super.startSearchMode(mode)
    }

    override fun setReadOnlyMode(readOnly: Boolean) {
        val manager = menuManager
        // A missing menu manager counts as permission; otherwise read-only mode changes only while
        // edit items are enabled, and event 17 is forwarded only in that case.
        if (manager == null || manager.areEditItemsEnabled()) {
            super.setReadOnlyMode(readOnly)
            documentFrame?.forwardActionBarEvent(17)
        }
    }
}
