/*
 * Slide version of ContextViewBase: after the base binds its views, it applies the eSlide style.
 * It blocks editing for documents whose DocumentViewInfo reports a template or macro file.
 * setReadOnlyMode returns early when a menu manager exists with edit items disabled; otherwise,
 * for a blocked file, it removes the edit items and passes false to the base.
 */
package unnamed

import android.content.Context
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.privenex.common.control.GUIStyleInfo
import com.privenex.document.baseframe.CopyPasteCallback
import com.privenex.office.PhDocViewInfo

class SlideEditSearchController(context: Context) : ContextViewBase(context) {
    override fun bindViews(
        appBarLayout: AppBarLayout,
        drawerNavigationView: NavigationView?,
        drawerLayout: DrawerLayout?,
        drawerToggle: androidx.appcompat.app.ActionBar,
        docInfo: PhDocViewInfo,
        listener: DocViewPresenter,
        callback: CopyPasteCallback?
    ) {
        super.bindViews(appBarLayout, drawerNavigationView, drawerLayout, drawerToggle, docInfo, listener, callback)
        applyStyle(context, GUIStyleInfo.StyleType.eSlide)
    }

    override fun isEditAllowed(isReadOnly: Boolean): Boolean {
        // isReadOnly is ignored; docViewInfo must be a DocumentViewInfo, or the cast throws.
        return !(docViewInfo as DocumentViewInfo).isTemplateOrMacroFile
    }

    override fun setReadOnlyMode(isReadOnly: Boolean) {
        var isReadOnly = isReadOnly
        if (menuManager != null && !menuManager!!.areEditItemsEnabled()) {
            return
        }

        if (!isEditAllowed(isReadOnly)) {
            if (menuManager != null) {
                menuManager!!.removeEditItems()
            }

            // For a blocked file, false reaches the base call whatever value was passed in.
            isReadOnly = false
        }


        super.setReadOnlyMode(isReadOnly)
    }

}
