/*
 * Turns a click on a side-menu row into a call to the adapter's click handler, passing info built
 * from the node found at the stored group and child position.
 */
package sidemenu

import app.ui.UiHelpers
import android.view.View
import app.menu.MenuChildNode
import app.menu.MenuNode

class MenuClickListener(
  private val adapter: SideMenuAdapter,
  private val groupPosition: Int,
  private val childPosition: Int,
  private val type: Int
) : View.OnClickListener {

  override fun onClick(view: View?) {
    // Both types read the same child; the type only picks the cast.
    when (type) {
      TYPE_CHILD -> {
        val childNode = adapter.getChild(groupPosition, childPosition) as MenuChildNode
        adapter.clickListener.invoke(UiHelpers.menuNodeInfo(childNode))
      }
      else -> {
        val menuNode = adapter.getChild(groupPosition, childPosition) as MenuNode
        adapter.clickListener.invoke(UiHelpers.menuNodeInfo(menuNode))
      }
    }
  }

  companion object {
    const val TYPE_CHILD = 0
    const val TYPE_ACTION = 1
  }
}
