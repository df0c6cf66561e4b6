/*
 * Fits the shared toolbar controller to this view by wrapping each base step with extra work.
 * Creating the menu adds a title and a menu button on tablets, and binding applies the common
 * style last. CHANGE_ACTIONBAR is routed to the search override, which may close search or the
 * drawer first. Read-only and view-mode changes refresh the view icon, and read-only changes also
 * forward an action bar event.
 */
package unnamed

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.ActionBar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.privenex.common.control.GUIStyleInfo
import com.privenex.document.baseframe.CopyPasteCallback
import com.privenex.office.PhDocViewInfo
import com.privenex.util.Utils

class TabletToolbarController(context: Context) : ContextViewBase(context) {
    override fun createActionBarMenu(menu: Menu, inflater: MenuInflater) {
        super.createActionBarMenu(menu, inflater)

        // Utils.isTablet gates the title text and the menu button. When it is false, only the base
        // menu remains.
        if (Utils.isTablet(context)) {
            menuManager?.titleView?.setText(title)
            setupMenuButton()
        }
    }

    override fun bindViews(
        appBarLayout: AppBarLayout, navigationView: NavigationView?, drawerLayout: DrawerLayout?,
        drawerToggle: ActionBar, docViewInfo: PhDocViewInfo,
        docViewFunction: DocViewPresenter, copyPasteCallback: CopyPasteCallback?
    ) {
        super.bindViews(
            appBarLayout,
            navigationView,
            drawerLayout,
            drawerToggle,
            docViewInfo,
            docViewFunction,
            copyPasteCallback
        )

        // This runs after super.bindViews, so the bound views receive the style.
        this.applyStyle(context, GUIStyleInfo.StyleType.eCOMMON)
    }

    override fun executeCommand(cmd: ViewAction, vararg os: Any?) {
        when (cmd) {
            ViewAction.CHANGE_ACTIONBAR -> {
                // The first argument must be an Int. A missing or non-Int value throws. Search
                // starts through this class's override.
                val searchFlag = os[0] as Int
                startSearchMode(searchFlag)
            }
            else -> super.executeCommand(cmd, *os)
        }
    }

    /**
     * Skipped entirely when an existing menu manager reports its edit items disabled; a null
     * manager counts as enabled. If editing is not allowed for readOnly, the edit items are
     * removed and the base gets false. Otherwise the base gets readOnly unchanged.
     */
    override fun setReadOnlyMode(readOnly: Boolean) {
        val area = menuManager
        val areItemsEnabled = area == null || area.areEditItemsEnabled()

        if (areItemsEnabled) {
            if (!isEditAllowed(readOnly)) {
                menuManager?.removeEditItems()
                super.setReadOnlyMode(false)
            } else {
                super.setReadOnlyMode(readOnly)
            }

            this.updateMobileViewIcon()

            documentFrame?.forwardActionBarEvent(17)
        }
    }

    override fun startSearchMode(searchFlag: Int) {
        // If shouldHandleBack returns true, closeSearchOrDrawer runs before the base call.
        if (shouldHandleBack()) {
            closeSearchOrDrawer()
        }
        super.startSearchMode(searchFlag)
    }

    override fun setViewMode(viewMode: Int) {
        // The icon and the reflow title bar are refreshed only after the base has switched modes.
        super.setViewMode(viewMode)

        this.updateMobileViewIcon()
        this.updateReflowTitleBar()
    }
}
