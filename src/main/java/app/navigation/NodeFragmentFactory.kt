package app.navigation

import android.os.Bundle
import android.support.v4.media.session.a_2
import androidx.fragment.app.Fragment
import app.menu.NodeInfo
import app.sidemenu.NodeMenuFragment

/**
 * Builds the page that lists a node's contents on the main screen: a node menu fragment whose
 * arguments carry the node (id, parent id and name, as a_2.T writes them).
 */
object NodeFragmentFactory {
    @JvmStatic
    fun create(nodeInfo: NodeInfo): Fragment {
        val fragment = NodeMenuFragment()
        val args = Bundle()
        a_2.T(args, nodeInfo)
        fragment.arguments = args
        return fragment
    }
}
