/*
 * Shows the current folder's nodes in a RecyclerView as a list or grid, with pull-to-refresh, an
 * empty-state view and an options menu. Two view models feed it. One is scoped to this fragment;
 * its title, subtitle, settings, loading, error and node LiveData are observed in onViewReady
 * through StateObserver instances bound to the view lifecycle. The other is an activity-scoped
 * MainViewModel that supplies messages and the loading, folder and edit state that onResume
 * republishes. The lateinit views are bound in onViewReady, so updateEmptyState and
 * applyLayoutMode only work after it has run.
 */
package app.sidemenu

import android.content.res.Configuration
import android.os.Bundle
import app.ui.UiHelpers
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.MenuHost
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.edit.EditRefresh
import app.filelist.NodeListAdapter
import app.filelist.ViewMode
import async.dispatch.Event
import async.dispatch.EventObserver
import app.node.MainViewModel
import app.node.NodeViewModel
import app.sharing.MenuActionHandler
import app.browser.NodeActionsViewModel
import app.camera.FunctionObserver
import app.camera.SelectionHandler
import app.node.NodeEventHandler
import com.elrano.mobilecho.app.activity.MainActivity
import com.elrano.mobilecho.R

class NodeMenuFragment : HiltDetailFragment() {

    val nodeAdapter by lazy {
        // Row clicks open the node (MainViewModel); a long click selects it and toggles edit mode,
        // the row's edit button and check box change its selection (NodeActionsViewModel).
        val actions = (requireActivity() as MainActivity).mainViewModelAlt
        NodeListAdapter(
            requireContext(),
            NodeEventHandler(1, nodeViewModel, MainViewModel::class.java, "onNodeClick", "onNodeClick(Lcom/elrano/mobilecho/abl/domain/model/NodeInfo;)V", 0, 10),
            NodeEventHandler(1, actions, NodeActionsViewModel::class.java, "onNodeLongClick", "onNodeLongClick(Lcom/elrano/mobilecho/abl/domain/model/NodeInfo;)V", 0, 11),
            NodeEventHandler(1, actions, NodeActionsViewModel::class.java, "onSingleEditClick", "onSingleEditClick(Lcom/elrano/mobilecho/abl/domain/model/NodeInfo;)V", 0, 12),
            SelectionHandler(2, actions, NodeActionsViewModel::class.java, "onNodeChecked", "onNodeChecked(Lcom/elrano/mobilecho/abl/domain/model/NodeInfo;Z)V", 0, 5)
        )
    }

    val viewModel by lazy {
        // Scoped to this page: the fragment sits directly in the activity's container, and the
        // view model takes the folder shown when it is made.
        ViewModelProvider(this)[NodeViewModel::class.java]
    }

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for MainViewModel
     * gets this one instance; it is created on first access, which needs the fragment attached.
     */
    @JvmField
    val nodeViewModelLazy = lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }
    val nodeViewModel: MainViewModel get() = nodeViewModelLazy.value


    /**
     * Switches between the node list and the empty view; the grid message layout is hidden in both
     * cases, so a message shown there disappears on the next update.
     */
    fun updateEmptyState(nodes: List<*>) {
        if (nodes.isEmpty()) {
            nodesList.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            nodeGridMessageLayout.visibility = View.GONE
        } else {
            nodesList.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            nodeGridMessageLayout.visibility = View.GONE
        }
    }

    /**
     * Picks the layout manager from the view mode and reattaches the adapter to it. For GRID and
     * LARGE_GRID the column count comes from integer resources: in landscape it uses
     * imageNodeColumns while nodeViewModel.isRunning is true and nodeColumns otherwise, and in
     * portrait it always uses nodeColumns. For example, if the resolved count is 3, the adapter's
     * expandedItemCount becomes 3 and the grid lays out three items per row.
     */
    fun applyLayoutMode(type: ViewMode) {
        val layoutManager = when (type) {
            ViewMode.LIST, ViewMode.DEFAULT -> LinearLayoutManager(activity)
            ViewMode.GRID, ViewMode.LARGE_GRID -> {
                val columns =
                    requireActivity().run {
                        val isRunning: Boolean = nodeViewModel.isRunning
                        if (UiHelpers.isLandscape(this)) {
                            val spanCountLand =
                                if (isRunning) R.integer.imageNodeColumns
                                else
                                    R.integer.nodeColumns

                            resources.getInteger(spanCountLand)

                        } else {
                            resources.getInteger(R.integer.nodeColumns)
                        }
                    }
                // The adapter is given the same count as the grid, so its item sizing stays in
                // step with the span count.
                nodeAdapter.expandedItemCount = columns

                GridLayoutManager(activity, columns)
            }
        }

        nodesList.layoutManager = layoutManager
        nodesList.adapter = nodeAdapter
    }

    /**
     * Rotation changes the result of the landscape check and so the column count; reloading the
     * nodes and re-running applyLayoutMode with the adapter's current layout type rebuilds the
     * grid for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val model = viewModel
        model.nodesManager.refreshNodes()

        applyLayoutMode(nodeAdapter.layoutType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.main_node_menu, container, false)
    }

    /**
     * Sets the shared isLoading flag and uses its previous value as a guard. Breadcrumbs, the
     * selection event and the enabled state are published only when the flag was false before. The
     * edit refresh and the debug fetch below run on every resume.
     */
    override fun onResume() {
        super.onResume()

        val vm = nodeViewModel
        val wasLoading = vm.isLoading
        vm.isLoading = true

        val dataSource = vm.dataSourceManager
        if (!wasLoading) {
            val folder = dataSource.currentFolder()
            dataSource.breadcrumbs.liveData.setValue(folder.breadcrumbs)
            vm.selectionLiveData.setValue(Event(true))

            val settingsManager = vm.settingsMenuManager
            val currentView = settingsManager.editManager.editable
            // While the edit manager reports editable, the settings menu is disabled; otherwise it
            // is enabled only if the current folder's properties allow modification.
            settingsManager.enabledState.setValue(
                if (currentView) false else settingsManager.dataSourceManager.currentFolder().properties.canModify()
            )
        }

        val editManager = vm.editManager
        editManager.refreshEvent.setValue(Event(EditRefresh(editManager.dataSourceManager.currentFolder().node)))

        // The debug flag is cleared before fetching, so each time it is set it triggers exactly
        // one children fetch.
        if (MainViewModel.debugEnabled) {
            MainViewModel.debugEnabled = false
            dataSource.fetchChildren()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle with RESUMED: the provider's menu items are shown only while
        // this view is resumed and are removed when the view is destroyed.
        val menuProvider = MenuActionHandler(this, 3)
        (requireActivity() as MenuHost).addMenuProvider(
            menuProvider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Binds every lateinit view first, since the observers registered below call into methods that
     * read these fields. Reading one before this point throws
     * UninitializedPropertyAccessException.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        nodesList = view.requireViewById<RecyclerView>(R.id.nodes_list)
        pullToRefresh = view.requireViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        emptyView = view.requireViewById<View>(R.id.empty_view)
        nodeGridMessageLayout = view.requireViewById<LinearLayout>(R.id.node_grid_message_layout)
        progressBar = view.requireViewById<ProgressBar>(R.id.nodeGridProgressBar)
        loadingIcon = view.requireViewById<ImageView>(R.id.file_with_download_icon)
        loadingText = view.requireViewById<TextView>(R.id.downloading_file_name)
        fragmentEmptyLogo = view.requireViewById<ImageView>(R.id.fragment_empty_logo)
        fragmentEmptyTitle = view.requireViewById<TextView>(R.id.fragment_empty_title)
        fragmentEmptySubtitle = view.requireViewById<TextView>(R.id.fragment_empty_subtitle)

        // Each observer is bound to viewLifecycleOwner, so it stops receiving values when the view
        // is destroyed and does not leak the old view hierarchy.
        viewModel.titleLiveData
            .observe(viewLifecycleOwner, FunctionObserver(StateObserver(this, 5), 0))

        viewModel.subtitleLiveData
            .observe(viewLifecycleOwner, EventObserver(StateObserver(this, 6)))

        viewModel.settingsLiveData
            .observe(viewLifecycleOwner, FunctionObserver(StateObserver(this, 0), 0))

        viewModel.loadingLiveData
            .observe(viewLifecycleOwner, FunctionObserver(StateObserver(this, 1), 0))

        viewModel.errorLiveData
            .observe(viewLifecycleOwner, FunctionObserver(StateObserver(this, 2), 0))

        viewModel.nodesLiveData
            .observe(viewLifecycleOwner, EventObserver(StateObserver(this, 3)))

        // Messages come from the activity-scoped view model, unlike the other streams, which come
        // from this fragment's own view model.
        nodeViewModel.messageLiveData
            .observe(viewLifecycleOwner, EventObserver(StateObserver(this, 4)))

        // A swipe reloads the folder through this fragment's own data source, not through the
        // shared MainViewModel.
        pullToRefresh
            .setOnRefreshListener { viewModel.dataSourceManager.refreshCurrent() }

        // Asks the activity to rebuild its options menu, so the items reflect this page as soon as
        // its view exists.
        requireActivity().invalidateOptionsMenu()

        // The empty-state logo and texts are resource ids, resolved once here when the view is
        // created.
        viewModel.emptyViewData.apply {
            fragmentEmptyLogo.setImageResource(logoResource)
            fragmentEmptyTitle.text = getString(titleText)
            fragmentEmptySubtitle.text = getString(subtitleText)
        }

        nodesList.addOnScrollListener(NodeListScrollListener(this))

        ViewCompat.setOnApplyWindowInsetsListener(nodesList, BottomPaddingInsetsListener(1))
    }

    /**
     * All assigned in onViewReady and valid only while the current view exists.
     */
    lateinit var nodesList: RecyclerView
    lateinit var pullToRefresh: SwipeRefreshLayout
    lateinit var emptyView: View
    lateinit var nodeGridMessageLayout: LinearLayout
    lateinit var progressBar: ProgressBar
    lateinit var loadingIcon: ImageView
    lateinit var loadingText: TextView
    lateinit var fragmentEmptyLogo: ImageView
    lateinit var fragmentEmptyTitle: TextView
    lateinit var fragmentEmptySubtitle: TextView

    companion object {
        @JvmStatic
        fun setMenuItemVisible(fragment: NodeMenuFragment, menu: Menu, menuItemId: Int, visible: Boolean) {
            // findItem returns null when the menu has no item with this id; the call then does
            // nothing.
            val item = menu.findItem(menuItemId) ?: return
            item.setVisible(visible)
        }
    }
}
