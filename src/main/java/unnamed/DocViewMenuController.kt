/*
 * Adapts the shared document view controller to the spreadsheet view. It applies the sheet style
 * when views are bound and decides whether edit mode may be entered. It also keeps at most one
 * sheet action-bar menu, which startSearchMode creates for modes 3, 4 and 5 and tears down for
 * mode 0. While that menu exists, item 1538 and home clicks are routed to it, and read-only and
 * no-copy state are read from bits of the engine's edit status.
 */
package unnamed

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.privenex.common.control.GUIStyleInfo
import com.privenex.document.baseframe.CopyPasteCallback
import com.privenex.engine.api.edit.EditAPI
import com.privenex.office.PhDocViewInfo
import com.privenex.porting.B2BConfig

class DocViewMenuController(context: Context) : ContextViewBase(context) {
    @JvmField
    var menuPopup: SheetActionBarMenu? = null

    override fun bindViews(
        appBarLayout: AppBarLayout,
        navigationView: NavigationView?,
        drawerLayout: DrawerLayout?,
        toggle: ActionBar,
        docViewInfo: PhDocViewInfo,
        docViewFunction: DocViewPresenter,
        callback: CopyPasteCallback?
    ) {
        super.bindViews(appBarLayout, navigationView, drawerLayout, toggle, docViewInfo, docViewFunction, callback)
        val eSheet = GUIStyleInfo.StyleType.eSheet
        applyStyle(context, eSheet)
    }

    override fun executeCommand(cmd: ViewAction, vararg args: Any?) {
        when (cmd) {
            // The first argument must be an Int mode; it goes to startSearchMode instead of the
            // base handling.
            ViewAction.CHANGE_ACTIONBAR -> startSearchMode(args[0] as Int)
            else -> super.executeCommand(cmd, *args)
        }
    }

    override fun handleMenuItemClick(item: MenuItem) {
        val itemId = item.itemId
        // Item 1538 goes only to an open sheet menu and is dropped otherwise; it never reaches the
        // base handler.
        if (itemId != 1538) {
            if (itemId != android.R.id.home) {
                super.handleMenuItemClick(item)
                return
            }
            // Home closes an open sheet menu before falling back to the default handling
            val menuPopup = this.menuPopup
            if (menuPopup != null) {
                menuPopup.handleMenuItem(item)
                this.menuPopup = null
                return
            }
            super.handleMenuItemClick(item)
            return
        }
        this.menuPopup?.handleMenuItem(item)
    }

    /**
     * Edit is refused for custom XML unless the config enables it, and for read-only or
     * edit-locked documents. It is also refused when the document has a layout and isChecked is
     * true, and for template or macro files.
     */
    override fun isEditAllowed(isChecked: Boolean): Boolean {
        if (!B2BConfig.USE_EditModeInCustomXml()) {
            if ((docViewInfo as DocumentViewInfo).isCustomXml) {
                return false
            }
        }
        if (!(docViewInfo as DocumentViewInfo).readOnly) {
            if (!(docViewInfo as DocumentViewInfo).editLocked) {
                val info = docViewInfo
                if (info != null && info.isHasLayout() && isChecked) {
                    return false
                }
                return !(docViewInfo as DocumentViewInfo).isTemplateOrMacroFile
            }
        }
        return false
    }

    override fun setReadOnlyMode(isChecked: Boolean) {
        val menuManager = this.menuManager
        // When edit items are already disabled, the call is ignored entirely and the base mode is
        // left unchanged.
        if (menuManager != null && !menuManager.areEditItemsEnabled()) {
            return
        }
        var isReadOnly = isChecked
        // If edit is not allowed, the edit items are removed and the base receives false, whatever
        // was requested.
        if (!isEditAllowed(isReadOnly)) {
            this.menuManager?.removeEditItems()
            isReadOnly = false
        }
        super.setReadOnlyMode(isReadOnly)
    }

    override fun startSearchMode(mode: Int) {
        if (mode != 0) {
            when (mode) {
                // Modes 3, 4 and 5 create menus of type 5, 4 and 2; any earlier menu reference is
                // simply replaced.
                3 -> this.menuPopup = SheetActionBarMenu(context, menuManager, 5, documentFrame)
                4 -> this.menuPopup = SheetActionBarMenu(context, menuManager, 4, documentFrame)
                5 -> this.menuPopup = SheetActionBarMenu(context, menuManager, 2, documentFrame)
                else -> super.startSearchMode(mode)
            }
            return
        }
        // Mode 0 closes the menu; with no menu open it does nothing and the base is not called.
        val menuPopup = this.menuPopup
        if (menuPopup != null) {
            when (ActionBarTypeSwitchMap.map[AppUtils.toZeroBased(menuPopup.actionBarType)]) {
                2 -> menuPopup.commandListener?.forwardActionBarEvent(66)
            }
            menuPopup.actionBarHost?.setMode(menuPopup.context, 1)
            this.menuPopup = null
        }
    }

    /**
     * Bit 0 of the edit status marks read-only and bit 1 no-copy; each getter reads the status
     * fresh from the engine.
     */
    override val isBwpReadOnlyFlagSet: Boolean
        get() = (EditAPI.getInstance().getEditStatus() and 1L) == 1L

    override val isBwpNoCopyFlagSet: Boolean
        get() = (EditAPI.getInstance().getEditStatus() and 2L) == 2L
}
