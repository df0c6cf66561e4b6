package app.navigation

import android.os.Bundle
import app.ui.UiHelpers
import androidx.fragment.app.Fragment
import app.menu.NodeInfo
import app.sidemenu.NodeMenuFragment

/**
 * Builds the page that lists a node's contents on the main screen: a node menu fragment whose
 * arguments carry the node (id, parent id and name, as UiHelpers.writeNodeInfo writes them).
 */
object NodeFragmentFactory {
    @JvmStatic
    fun create(nodeInfo: NodeInfo): Fragment {
        val fragment = NodeMenuFragment()
        val args = Bundle()
        UiHelpers.writeNodeInfo(args, nodeInfo)
        fragment.arguments = args
        return fragment
    }
}
