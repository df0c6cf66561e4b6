/*
 * Runs one UI action for MainActivity: each MainActionHandler is a function object bound to an
 * activity and an actionId, and invoke(data) casts data to the type that action expects. The
 * branches drive the activity's dialogs, fragments, side panel, breadcrumb bar, clipboard status
 * bar, external viewers and the office document view. Most branches only read state, but the
 * clipboard branch replaces clipboardController.current, and the node-navigation branch rewrites
 * the per-node fragment lists in backStackHolder and the presenter cache in BaseController. The
 * clipboard timer handler and the activity's fragment manager are shared across calls, so pending
 * timer messages and back-stack entries from earlier actions are cleared inside the branches that
 * need a clean start.
 */
package app.camera

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.ui.UiHelpers
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.enrollment.PresenterFragment
import app.browser.ConfirmSharePointActionParams
import app.browser.MessageDialog
import app.browser.SharePointActionDialog
import app.mvp.BaseController
import app.callbacks.SwitchCallback
import app.clipboard.ClipboardState
import app.clipboard.ClipboardItem
import app.clipboard.ImportEventType
import app.clipboard.SortMode
import app.crash.AppHelper
import app.clipboardui.ClipboardTimer
import app.node.CreateNodeData
import app.device.NodeType
import app.device.PreviewNodeData
import app.dialog.FolderEditFragment
import app.dialogs.CreateFileFragment
import app.dialogs.EditNodeFragment
import app.dialogs.LoginDialogFragment
import app.dialogs.NodeAccessBinding
import app.dialogs.NodeActionsDialogFragment
import app.dispatch.SwitchRunnable
import app.fileinfo.GenericOpenFileError
import app.fileinfo.OfficeFileParams
import app.fileinfo.OpenFileOutcome
import app.fileinfo.OpenFileSyncError
import app.fileinfo.VideoFileParams
import app.menu.NodeInfo
import app.selection.NameCount
import app.navigation.NodeFragmentFactory
import app.office.events.OfficeEventAdapter
import app.password.IdleTimeoutFragment
import app.password.PasswordCreateFragment
import app.password.SecurityFragment
import app.settings.SettingsFragment
import app.sidemenu.NodeMenuFragment
import app.sidemenu.PlaceholderFragment
import app.util.AppUtils
import com.elrano.mobilecho.R
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.abl.core.JavaCoreServiceName
import com.elrano.mobilecho.abl.core.JavaFileHandler
import com.elrano.mobilecho.abl.extension.ABLDeviceNode
import com.elrano.mobilecho.app.AcronisAccessApplication
import com.elrano.mobilecho.app.activity.AddNetworkFolderActivity
import com.elrano.mobilecho.app.activity.AddServerWizardActivity
import com.elrano.mobilecho.app.activity.FirstRunActivity
import com.elrano.mobilecho.app.activity.MainActivity
import com.elrano.mobilecho.app.activity.VideoActivity
import com.elrano.mobilecho.app.view.clipboard.views.ClipboardView
import com.privenex.branovex.api.OfficeAPI
import com.privenex.sdk.SdkInterface
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.DialogButtonClickListener

// actionId selects which MainActivity callback this instance runs
class MainActionHandler(
    val activity: MainActivity,
    val actionId: Int
) : (Any?) -> Unit {

    /**
     * The Suppress covers the unchecked generic casts below, such as data to List<NameCount> and
     * backStackHolder.first to LongSparseArray<MutableList<Fragment>>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?) {
        // Each numbered branch casts data to the single type it expects, so passing another type
        // throws ClassCastException. Branches that need no input ignore data, and any actionId
        // outside 0 to 28 falls through to the file picker.
        when (actionId) {
            0 -> {
                val node = data as ABLDeviceNode
                val nodeId = node.nodeId
                // When UiHelpers.isLargeScreen(activity) holds, the node is edited in a dialog
                // tagged "P". Otherwise the wizard activity is launched with SERVER_ACTION set to
                // EDIT and the same node id.
                if (UiHelpers.isLargeScreen(activity)) {
                    val args = Bundle()
                    args.putLong("extra.node.id", nodeId)
                    val fragment = EditNodeFragment()
                    fragment.arguments = args
                    fragment.show(activity.supportFragmentManager, "P")
                } else {
                    val intent = Intent(activity, AddServerWizardActivity::class.java)
                    intent.putExtra("SERVER_ACTION", "EDIT")
                    intent.putExtra("NODE_ID", nodeId)
                    activity.permissionLauncher.launch(intent)
                }
            }

            1 -> {
                val file = data as File
                // fileUri points at the real file and is the URI the viewer receives; the second
                // URI below is built only to look up the MIME type.
                val fileUri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
                // the MIME type is resolved from the lower-cased file name
                val parent = File(file.parent, file.name.lowercase(Locale.ENGLISH))
                // For example, a file named Photo.JPG is typed through photo.jpg, so an upper-case
                // extension still maps to a MIME type while the viewer still opens the original
                // name.
                val parentUri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", parent)
                val type = activity.contentResolver.getType(parentUri)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(fileUri, type)
                // Only read access to the content URI is granted to the receiving app, and the
                // flags are assigned rather than added, so this is the only flag on the intent.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                app.util.AppUtils.startExternalActivity(activity, intent)
            }

            2 -> {
                val editMode = data as Boolean
                activity.accessActionBar.setBreadcrumbEditMode(editMode)
                // invalidateOptionsMenu makes Android rebuild the options menu, so the menu is
                // prepared again after the breadcrumb mode has changed.
                activity.invalidateOptionsMenu()
                // When UiHelpers.isLargeScreen(activity) holds, the side panel follows editMode
                // both ways. Otherwise it is only closed when edit mode ends, and entering edit
                // mode leaves it as it was.
                if (UiHelpers.isLargeScreen(activity)) {
                    activity.toggleSidePanel(editMode)
                } else if (!editMode && !UiHelpers.isLargeScreen(activity)) {
                    activity.toggleSidePanel(editMode)
                }
                // While editing, swiping and the hamburger are both off: editMode true gives
                // setSwipeEnabled(false) and setHamburgerVisible(false), and false turns both back
                // on.
                activity.navController.setSwipeEnabled(!editMode)
                activity.accessActionBar.setHamburgerVisible(!editMode)
            }

            3 -> {
                val show = data as Boolean
                // This has effect only when UiHelpers.isLargeScreen(activity) is false.
                if (!UiHelpers.isLargeScreen(activity)) {
                    // show is passed through unchanged to toggleSidePanel.
                    activity.toggleSidePanel(show)
                }
            }

            4 -> {
                val params = data as ConfirmSharePointActionParams
                val action2 = params.action
                val user = params.checkoutUser
                // The dialog takes its input only from its arguments Bundle, which Android keeps
                // when the fragment is recreated, instead of through constructor parameters.
                val bundle = Bundle()
                bundle.putSerializable("sharePointAction", action2)
                bundle.putString("USER", user)
                val dialog = SharePointActionDialog()
                dialog.arguments = bundle
                dialog.show(activity.supportFragmentManager, "dialog_confirm_share_point_action")
            }

            5 -> {
                // The progress indicator is hidden before the dialog is shown, so the two are not
                // on screen together.
                UiHelpers.hideProgress(activity)
                val dialog = NodeActionsDialogFragment()
                dialog.show(activity.supportFragmentManager, "dialog_single_edit")
            }

            6 -> {
                // The work runs in takePictureErrorCoroutine on the activity's coroutineScope;
                // invoke returns as soon as the coroutine is launched and does not wait for it.
                activity.coroutineScope.launch { takePictureErrorCoroutine(activity) }
            }

            7 -> {
                val showAsDialog = data as Boolean
                val state = unnamed.AppUtils.createBooleanBundle("extra.show.as.dialog", false)
                val fragment: Fragment = SettingsFragment()
                fragment.arguments = state
                // Whether the settings screen is shown as a dialog or in place follows data, and
                // it is tagged "j".
                activity.showFragment(fragment, showAsDialog, "j")
            }

            8 -> {
                val visible = data as Boolean
                activity.updateFabVisibility(visible)
            }

            9 -> {
                val outcome = data as OpenFileOutcome
                // The outcome type selects the path: office documents open through OfficeAPI,
                // videos open in VideoActivity, and the two error types each end in a long Toast.
                when (outcome) {
                    is OfficeFileParams -> {
                        val p = outcome
                        val polarisDir = activity.polarisDir
                        val mNodeName = p.nodeName
                        Log.d("a", "[createFile] with name: [$mNodeName]")
                        // An empty file named after the node is created under polarisDir and its
                        // path is handed to OfficeAPI; createNewFile leaves an existing file
                        // untouched and returns false, and that result is not checked.
                        val file = File(polarisDir.path, mNodeName)
                        file.createNewFile()
                        val path = file.path
                        // previewNode holds the name with nodeId and parentNodeId, originalNode
                        // holds the same name with originalNodeId and originalParentNodeId, and
                        // the custom-activity handler is given the very same previewNode object.
                        activity.polarisSecureFileImpl.previewNode =
                            NodeInfo(mNodeName, p.nodeId, p.parentNodeId)
                        activity.polarisSecureFileImpl.originalNode =
                            NodeInfo(mNodeName, p.originalNodeId, p.originalParentNodeId)
                        activity.polarisUserCustomActivityImpl.nodeInfo = activity.polarisSecureFileImpl.previewNode
                        val jSettings = activity.javaSettings
                        val copyAllowed = jSettings.isCopyingTextAllowed()
                        val isEditing = p.isFileCreation
                        val permission = p.canEdit
                        val canWriteInFolder = p.canWriteInFolder
                        val branoVex = activity.branoVex
                        val sdkInterface = branoVex.current as SdkInterface
                        // Editing needs both canEdit and canWriteInFolder; for example canEdit
                        // true with canWriteInFolder false gives bReadOnly true and turns off
                        // save-as and export. bOpenEditMode also needs isFileCreation, so an
                        // editable file with isFileCreation false still opens with edit mode off.
                        val editField = permission && canWriteInFolder
                        val uConfig = sdkInterface.mIUserConfig
                        uConfig.bReadOnly = !editField
                        uConfig.bSaveAs = editField
                        uConfig.bExport = editField
                        // Copy-paste to other apps follows only the copy-text setting from
                        // javaSettings and does not depend on the edit rights above.
                        uConfig.bCopyPasteToExternal = copyAllowed
                        uConfig.bOpenEditMode = editField && isEditing
                        // Sending, camera, media, gallery, printing and the calculator are
                        // switched off for every document opened on this path.
                        uConfig.bUseSendDocument = false
                        uConfig.bUseCamera = false
                        uConfig.bUseMedia = false
                        uConfig.bUseGallery = false
                        uConfig.bPrint = false
                        uConfig.bUseCalculator = false
                        uConfig.strLicenseKey = "POLARIS_LICENSE_KEY"
                        // The event adapters come from the first, second and third slots of
                        // branoVex, with second serving both activity events and resume. The
                        // interface is fully configured before it is registered and before
                        // OpenDocument is called.
                        sdkInterface.mISecureFile = branoVex.first as OfficeEventAdapter
                        sdkInterface.mIUserCustomActivity = branoVex.third as OfficeEventAdapter
                        sdkInterface.mIActivityEvent = branoVex.second as OfficeEventAdapter
                        sdkInterface.mIOfficeResume = branoVex.second as OfficeEventAdapter
                        OfficeAPI.registerSdkInterface(sdkInterface)
                        OfficeAPI.OpenDocument(activity, path, 104)
                    }
                    is VideoFileParams -> {
                        // VideoActivity receives the extension, name, node id and parent id as
                        // extras; unlike the office path, no file is created here.
                        val videoIntent = Intent(activity, VideoActivity::class.java)
                        videoIntent.putExtra("extension", outcome.extension)
                        videoIntent.putExtra("name", outcome.name)
                        videoIntent.putExtra("nodeid", outcome.nodeId)
                        videoIntent.putExtra("parent", outcome.parentNodeId)
                        activity.startActivity(videoIntent)
                    }
                    is OpenFileSyncError -> {
                        val res = outcome.resId
                        // The toast text is chosen in order: a resId other than the
                        // storage-permission message is shown as is; for that message the
                        // outcome's own text is used when not empty, else error_loading_file. For
                        // example, permission denied with an empty message shows
                        // error_loading_file.
                        if (res != R.string.local_account_storage_permission_denied_message) {
                            Toast.makeText(activity, res, Toast.LENGTH_LONG).show()
                        } else if (outcome.message.isNotEmpty()) {
                            val mess = outcome.message
                            Toast.makeText(activity, mess, Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(activity, R.string.error_loading_file, Toast.LENGTH_LONG).show()
                        }
                    }
                    is GenericOpenFileError -> {
                        Toast.makeText(activity, R.string.error_loading_file, Toast.LENGTH_LONG).show()
                    }
                }
            }

            10 -> {
                val items = data as List<NameCount>
                val actionBar = activity.accessActionBar
                // The old crumbs are removed first, so each call rebuilds the whole trail from
                // items.
                actionBar.breadcrumbsContainer.removeAllViews()
                val horizontalScrollView =
                    actionBar.findViewById<HorizontalScrollView>(R.id.node_breadcrumb)!!
                // SwitchRunnable(13, horizontalScrollView) is queued on the view with a 100 ms
                // delay rather than run inside this call.
                horizontalScrollView.postDelayed(
                    SwitchRunnable(13, horizontalScrollView),
                    100
                )
                horizontalScrollView.isVerticalScrollBarEnabled = false
                horizontalScrollView.isHorizontalScrollBarEnabled = false
                val context = actionBar.context as Activity
                val helper = actionBar.breadcrumbHelper!!
                var view: View? = null
                // On tablets every item becomes a crumb in one LinearLayout, with only index 0
                // given the true flag; on phones only the last item is built, with true. For
                // example, three items give crumbs 0, 1 and 2 on a tablet and just index 2 on a
                // phone, and an empty list on a phone passes index -1.
                if (context.resources.getBoolean(R.bool.is_tablet)) {
                    val mainView = LinearLayout(AcronisAccessApplication.getInstance())
                    view = mainView
                    for (c in items.indices) {
                        val itemView = AppUtils.createListItemView(items, helper, c, c == 0)
                        mainView.addView(itemView)
                    }
                } else {
                    val comparator = items.size - 1
                    view = AppUtils.createListItemView(items, helper, comparator, true)
                }
                actionBar.breadcrumbsContainer.addView(view)
                // Edit mode is applied again after the rebuild, so the new crumbs match the
                // editManager's current editable flag.
                activity.accessActionBar.setBreadcrumbEditMode(activity.breadcrumbViewModel.editManager.editable)
            }

            11 -> {
                val nodeInfo = data as ABLDeviceNode
                // When navController.isAnimated() holds, the folder is looked up through the file
                // handler service and edited in a FolderEditFragment prefilled with its name, path
                // and node id; the !! throws if no child with that id is found under parentId.
                // Otherwise AddNetworkFolderActivity is launched with both ids.
                if (activity.navController.isAnimated()) {
                    val id = nodeInfo.nodeId
                    val parentId = nodeInfo.parentNodeId
                    val dialog = FolderEditFragment()
                    val folder = (BaseApplication.app.services.get(JavaCoreServiceName.FILE_HANDLER) as JavaFileHandler).findChildNodeInParent(
                        id,
                        parentId
                    )!!
                    val argument = Bundle()
                    argument.putString("folder.name.string", folder.name)
                    argument.putString("folder.path.string", folder.folderPath)
                    argument.putLong("network.folder.node.id", folder.nodeId)
                    dialog.arguments = argument
                    dialog.show(activity.supportFragmentManager, "AddNetworkFolderFragment")
                } else {
                    val intent = Intent(activity, AddNetworkFolderActivity::class.java)
                    intent.putExtra("NODE_ID", nodeInfo.nodeId)
                    intent.putExtra("PARENT_NODE_ID", nodeInfo.parentNodeId)
                    activity.permissionLauncher.launch(intent)
                }
            }

            // Actions 12 and 13 both run handleBackPressed and ignore data.
            12 -> activity.handleBackPressed()
            13 -> activity.handleBackPressed()
            14 -> {
                val intent = Intent(activity, FirstRunActivity::class.java)
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, and
                // finish() also ends this one, so FirstRunActivity starts alone in a fresh task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }

            15 -> {
                val demoMode = data as Boolean
                // Unlike action 14, the task is kept and this activity stays below
                // FirstRunActivity; data only sets EXTRA_FROM_DEMO_MODE.
                val intent = Intent(activity, FirstRunActivity::class.java)
                intent.putExtra("EXTRA_FROM_DEMO_MODE", demoMode)
                activity.startActivity(intent)
            }

            16 -> {
                // Actions 16 to 18 each show a new fragment as a dialog, tagged with the
                // fragment's class name.
                activity.showFragment(
                    IdleTimeoutFragment(),
                    true,
                    IdleTimeoutFragment::class.java.name
                )
            }

            17 -> {
                activity.showFragment(
                    PasswordCreateFragment(),
                    true,
                    PasswordCreateFragment::class.java.name
                )
            }

            18 -> {
                activity.showFragment(SecurityFragment(), true, SecurityFragment::class.java.name)
            }

            19 -> {
                val message = activity.resources.getString(R.string.pro_upgrade_not_available_message)
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(message)
                val dialog = builder.create()
                // The dialog has one OK button, attached through setButton after create() and
                // before show().
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.ok_label), DialogButtonClickListener(2))
                dialog.show()
            }

            20 -> {
                val state = data as ClipboardState
                // The controller keeps the live state in current and its view, formatter and timer
                // in first, second and third; previousType is read before current is replaced,
                // because the check below needs the old state.
                val controller = activity.clipboardController
                val previousType = (controller.current as ClipboardState).stateId
                val handler = (controller.third as ClipboardTimer).handler
                // leaving the import-information state cancels its pending message
                if (previousType == ImportEventType.IMPORT_INFORMATION) {
                    handler.removeCallbacksAndMessages(null)
                }
                // current is replaced before the branches run, so every getStatusMessage call
                // below formats the new state.
                controller.current = state
                val clipboardView = controller.first as ClipboardView
                val formatter = controller.second as AppHelper
                // Branches are chosen by ordinal, so reordering the ImportEventType constants
                // changes which branch runs.
                when (state.stateId.ordinal) {
                    // Ordinals 0 and 7 both reset the view, 3 and 4 show the paste view (4 also
                    // greys it out and makes it unclickable), and 5 hides the whole clipboard
                    // view.
                    0 -> controller.resetView()
                    1 -> {
                        clipboardView.pasteTextView.visibility = View.GONE
                        val statusText = formatter.getStatusMessage(controller.current as ClipboardState)
                        clipboardView.visibility = View.VISIBLE
                        clipboardView.statusContainer.visibility = View.VISIBLE
                        clipboardView.statusTextView.visibility = View.VISIBLE
                        clipboardView.setStatusText(statusText)
                        clipboardView.cancelOperationTextView.visibility = View.VISIBLE
                    }
                    // This is the same as ordinal 1 plus a delayed callback: pending timer work is
                    // cleared first so only one is queued, then SwitchCallback(12, controller)
                    // runs through SwitchRunnable after 5000 ms.
                    2 -> {
                        clipboardView.pasteTextView.visibility = View.GONE
                        val statusText = formatter.getStatusMessage(controller.current as ClipboardState)
                        clipboardView.visibility = View.VISIBLE
                        clipboardView.statusContainer.visibility = View.VISIBLE
                        clipboardView.statusTextView.visibility = View.VISIBLE
                        clipboardView.setStatusText(statusText)
                        clipboardView.cancelOperationTextView.visibility = View.VISIBLE
                        val hideCallback = SwitchCallback(12, controller)
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed(SwitchRunnable(20, hideCallback), 5000L)
                    }
                    3 -> controller.showPasteView()
                    4 -> {
                        controller.showPasteView()
                        clipboardView.pasteTextView.isClickable = false
                        clipboardView.pasteTextView.setTextColor(clipboardView.context.getColor(R.color.clipboard_paste_disabled))
                    }
                    5 -> clipboardView.visibility = View.GONE
                    6 -> {
                        // A transfer state with no items throws at once, before any view is
                        // changed, which also keeps items.first() below from failing.
                        if ((controller.current as ClipboardState).items.isEmpty()) {
                            throw RuntimeException("You can't transfer [0] items")
                        }
                        clipboardView.cancelOperationTextView.visibility = View.GONE
                        clipboardView.pasteTextView.visibility = View.GONE
                        val statusText = formatter.getStatusMessage(controller.current as ClipboardState)
                        val current = controller.current as ClipboardState
                        // Only the first item decides whether the transfer counts as a file or a
                        // folder.
                        val isFolder = !(current.items.first() as ClipboardItem).isFile
                        // a single copied or moved item shows its transfer-type icon
                        run transferIcon@{
                            // For example, one folder being moved shows ic_transfer_folder, one
                            // file being copied shows ic_transfer_file, and two items or any other
                            // operation hide the icon.
                            if (isFolder && current.items.size == 1) {
                                val transferType = current.operation
                                if (transferType == SortMode.COPY || transferType == SortMode.MOVE) {
                                    clipboardView.transferTypeImageView.visibility = View.VISIBLE
                                    clipboardView.transferTypeImageView.setBackgroundResource(R.drawable.ic_transfer_folder)
                                    return@transferIcon
                                }
                            }
                            if (!isFolder && current.items.size == 1) {
                                val transferType = current.operation
                                if (transferType == SortMode.COPY || transferType == SortMode.MOVE) {
                                    clipboardView.transferTypeImageView.visibility = View.VISIBLE
                                    clipboardView.transferTypeImageView.setBackgroundResource(R.drawable.ic_transfer_file)
                                    return@transferIcon
                                }
                            }
                            clipboardView.transferTypeImageView.visibility = View.GONE
                        }
                        clipboardView.setStatusText(statusText)
                        // The cancel link stays visible until transferData.finished is set, while
                        // the progress bar shows transferData.progress in both cases.
                        if (current.transferData.finished) {
                            clipboardView.cancelTransferTextView.visibility = View.GONE
                        } else {
                            clipboardView.cancelTransferTextView.visibility = View.VISIBLE
                        }
                        clipboardView.progressBar.visibility = View.VISIBLE
                        clipboardView.progressBar.progress = current.transferData.progress
                    }
                    7 -> controller.resetView()
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            21 -> {
                val informationDialog = MessageDialog()
                // data is ignored; the dialog is tagged import_information_dialog.
                informationDialog.show(activity.supportFragmentManager, "import_information_dialog")
            }

            22 -> {
                val node = data as NodeInfo
                val fm = activity.supportFragmentManager
                // The share dialog is given the node's id and parent id together with the fragment
                // manager.
                AppUtils.showShareNodeDialog(node.id, node.parentId, fm, activity)
            }

            23 -> {
                val previewNodeData = data as PreviewNodeData
                val newNodeType = previewNodeData.type
                if (newNodeType != NodeType.FOLDER) {
                    // Unless the new node is a folder, the back stack is popped until it is
                    // empty.
                    while (activity.supportFragmentManager.backStackEntryCount > 0) {
                        // popBackStackImmediate pops synchronously, so backStackEntryCount falls
                        // on each pass and the loop ends once the stack is empty.
                        activity.supportFragmentManager.popBackStackImmediate()
                    }
                }
                // When isAccessAppMissing() is true, navigation goes on only if the current state
                // is TOP_LEVEL and the root child found for currentNodeId has type 8; every other
                // case shows PlaceholderFragment and returns without opening the node.
                if (app.common.AppUtils.isAccessAppMissing()) {
                    val browser = activity.mainCoordinator.dataSourceManager
                    val node = if (browser.currentState().getPreviewData().type == NodeType.TOP_LEVEL) {
                        browser.fileHandler.findChildNodeInRoot(browser.currentNodeId())
                    } else {
                        null
                    }
                    if (node == null || node.type != 8) {
                        activity.showFragment(PlaceholderFragment())
                        return
                    }
                }
                val nodeInfo = previewNodeData.nodeInfo
                // Branches go by NodeType ordinal 0 to 4, so reordering NodeType changes the
                // mapping. Ordinals 0 and 4 only show the node's fragment and 3 navigates to it,
                // while 1 and 2 also manage the per-node fragment lists.
                when (newNodeType.ordinal) {
                    0 -> activity.showFragment(NodeFragmentFactory.create(nodeInfo))

                    1 -> {
                        // backStackHolder.first maps a node id to its list of fragments and
                        // backStackHolder.second holds the current stack id; setCurrentBackStackId
                        // is called first with this node's id.
                        val backStack = activity.backStackHolder
                        activity.setCurrentBackStackId(nodeInfo.id)
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        val nodeId = nodeInfo.id
                        val stacks = backStack.first as LongSparseArray<MutableList<Fragment>>
                        run replace@{
                            // An existing list is reused only when stateFlag is false, a list for
                            // nodeId exists, and the activity's currentFragment is not the
                            // NodeMenuFragment in the container; then currentFragment is put back
                            // into the container and no list is changed.
                            if (!activity.stateFlag && stacks.indexOfKey(nodeId) >= 0) {
                                val nodeMenuFragment = activity.currentFragment
                                val menuFragment: NodeMenuFragment? =
                                    if (!activity.isFinishing) activity.supportFragmentManager.findFragmentById(R.id.container) as? NodeMenuFragment else null
                                if (nodeMenuFragment !== menuFragment) {
                                    val currentFragment1 = activity.currentFragment!!
                                    val currentFragment2 = activity.supportFragmentManager
                                        .findFragmentById(R.id.container)
                                    if (currentFragment2 is PresenterFragment<*>) {
                                        // On both paths the fragment leaving the container is
                                        // flagged with retainPresenter before the replace.
                                        currentFragment2.retainPresenter = true
                                    }
                                    transaction.replace(R.id.container, currentFragment1, null)
                                    return@replace
                                }
                            }
                            // Otherwise stateFlag is cleared, a fresh fragment is built and
                            // nodeId's list is reset to empty, dropping any fragments it held; the
                            // new fragment is then appended to the list under backStack.second
                            // when that id is set.
                            activity.stateFlag = false
                            val fragment = NodeFragmentFactory.create(nodeInfo)
                            stacks.put(nodeId, ArrayList())
                            val currentFragment = activity.supportFragmentManager
                                .findFragmentById(R.id.container)
                            if (currentFragment is PresenterFragment<*>) {
                                currentFragment.retainPresenter = true
                            }
                            val containerId = R.id.container
                            transaction.replace(containerId, fragment, null)
                            val currentStackId = backStack.second as Long?
                            if (currentStackId != null) {
                                stacks[currentStackId].add(fragment)
                            }
                        }
                        // A single commit covers the reuse path and the new-fragment path.
                        transaction.commit()
                    }

                    2 -> {
                        // Unlike ordinal 1, any old list is discarded: for each PresenterFragment
                        // in it, the BaseController.cache entry keyed by its canonical class name
                        // is removed, and its presenter must be non-null or !! throws.
                        val nodeID = nodeInfo.id
                        val stacks = activity.backStackHolder.first as LongSparseArray<MutableList<Fragment>>
                        val list = stacks[nodeID]
                        if (list != null) {
                            for (f in list) {
                                if (f is PresenterFragment<*>) {
                                    f.presenter!!
                                    val cacheKey = f.javaClass.canonicalName!!
                                    BaseController.cache.remove(cacheKey)
                                }
                            }
                            stacks.remove(nodeID)
                        }
                        // A fresh empty list is then stored for the node, and the new fragment is
                        // navigated to with the same arguments as ordinal 3.
                        activity.setCurrentBackStackId(nodeInfo.id)
                        stacks.put(nodeInfo.id, ArrayList())
                        activity.navigateToFragment(
                            NodeFragmentFactory.create(nodeInfo),
                            false,
                            true,
                            NodeMenuFragment::class.java.name,
                            true
                        )
                    }

                    3 -> {
                        activity.navigateToFragment(
                            NodeFragmentFactory.create(nodeInfo),
                            false,
                            true,
                            NodeMenuFragment::class.java.name,
                            true
                        )
                    }

                    4 -> {
                        activity.showFragment(NodeFragmentFactory.create(nodeInfo))
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            24 -> {
                val checkedItem = data as Boolean
                // The navController is closed only when data is true and it is not animated; data
                // false leaves it as it is.
                if (!activity.navController.isAnimated() && checkedItem) {
                    activity.navController.close()
                }
            }

            25 -> {
                val nodeActions = data as CreateNodeData
                val extra = nodeActions.extension
                val createFile = Bundle()
                // The file-name dialog gets the extension and the parent node id through its
                // arguments, and showsDialog forces it to appear as a dialog.
                createFile.putString("extra.file.extension", extra)
                createFile.putLong("extra.parent.node.id", nodeActions.parentNodeId)
                val dialog = NodeAccessBinding()
                dialog.arguments = createFile
                dialog.showsDialog = true
                dialog.show(activity.supportFragmentManager, "create_file_name_dialog")
            }

            26 -> {
                val folderId = data as Long
                val createFile = CreateFileFragment()
                createFile.showsDialog = true
                val bundle = Bundle()
                // The parent folder id from data is the only argument the add-content dialog
                // receives.
                bundle.putSerializable("extra.parent.node.id", folderId)
                createFile.arguments = bundle
                createFile.show(activity.supportFragmentManager, "dialog_add_content")
            }

            27 -> {
                val loginDialog = LoginDialogFragment()
                // data is ignored and the login dialog is tagged "n".
                loginDialog.show(activity.supportFragmentManager, "n")
            }

            28 -> {
                val fragment = FolderEditFragment()
                // Unlike action 11, this dialog is shown with no arguments, so no folder name,
                // path or node id is prefilled.
                fragment.show(activity.supportFragmentManager, "AddNetworkFolderFragment")
            }

            else -> {
                // Any actionId not listed above, including negative ones, ignores data and opens
                // the file picker.
                activity.openFilePicker()
            }
        }
    }
}
