/*
 * Shows a form for adding or editing a network folder by name and location, either as a dialog or
 * inside its host activity. initViewModel reads the name, path and id from the arguments, and
 * createView copies the name and path into the fields. When the fragment shows as a dialog,
 * updateAppBarVisibility shows the title and buttons; otherwise it hides them. saveFolder checks
 * both fields and, only if both pass, submits a CreateFolderCommand to OperationManager.
 * showLoadingState and showContentState swap the form and the spinner, and both read saveMenuItem,
 * which must be assigned before either is called.
 */
package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.privenex.branovex.R
import app.command.CommandHandler
import app.command.CommandTarget
import app.mvp.BaseController
import abl.sync.CreateFolderCommand
import abl.sync.OperationManager
import app.sharing.MenuActionHandler
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import java.util.regex.Pattern
import unnamed.ClickDispatcher2

class FolderEditFragment : HiltFragment<CommandTarget>() {
    /**
     * -1 means a new folder. Any other value selects the Edit title and is passed to
     * CreateFolderCommand and CommandHandler.
     */
    var folderId: Long = -1L
    var initialFolderName: String? = ""
    var folderPath: String? = ""
    lateinit var folderName: EditText
    lateinit var folderLocation: EditText
    lateinit var rootView: View
    lateinit var loadingView: View
    lateinit var mainView: View
    /**
     * Assigned in onAttachToActivity by casting the activity, so a host that does not implement
     * ConfirmListener throws ClassCastException there.
     */
    lateinit var listener: ConfirmListener
    lateinit var saveMenuItem: MenuItem
    lateinit var title: TextView
    lateinit var nameError: TextView
    lateinit var locationError: TextView
    lateinit var buttonsContainer: View
    lateinit var buttonsDivider: View
    lateinit var tabletAppBar: View

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns this view itself.
        rootView = inflater.inflate(R.layout.folder_edit_fragment, container, false)
        folderName = rootView.requireViewById(R.id.folder_edit_name)
        folderLocation = rootView.requireViewById(R.id.folder_edit_location)
        loadingView = rootView.requireViewById(R.id.con_loading_indicator)
        mainView = rootView.requireViewById(R.id.sub_content_holder_linear_layout)
        buttonsContainer = rootView.requireViewById(R.id.buttonsHolder)
        buttonsDivider = rootView.requireViewById(R.id.view_divider)
        title = rootView.requireViewById(R.id.textTitle)
        tabletAppBar = rootView.requireViewById(R.id.tablet_app_bar)
        nameError = rootView.requireViewById(R.id.folder_error_view_name)
        locationError = rootView.requireViewById(R.id.folder_error_view)
        val addButton = rootView.findViewById<View>(R.id.add_button)!!
        addButton.setOnClickListener(DialogActionListener(this, 2))
        folderName.setText(initialFolderName)
        folderLocation.setText(folderPath)
        // The form is a dialog where it is shown as one (a tablet's main screen); in
        // AddNetworkFolderActivity it has the activity's toolbar and save item, on any screen.
        if (showsDialog) {
            val dialog = requireDialog()
            val window = dialog.window
            // requestFeature only takes effect before the window's content is set, which is why it
            // runs here during createView.
            window!!.requestFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside touches no longer dismiss the dialog; only its buttons can
            // close it.
            isCancelable = false
        }
        updateAppBarVisibility()
        // Each field gets its own watcher, told apart by the code 0 for the name and 1 for the
        // location.
        folderName.addTextChangedListener(
            LocationTextWatcher(
                this,
                0
            )
        )
        folderLocation.addTextChangedListener(
            LocationTextWatcher(
                this,
                1
            )
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuHost = requireActivity()
        val menuProvider: MenuProvider = MenuActionHandler(this, 1)
        // The menu is added only while the view is RESUMED and goes away with the view's
        // lifecycle.
        menuHost.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun initViewModel(arguments: Bundle?) {
        super.initViewModel(arguments)
        // With no arguments, the fields stay empty and folderId stays -1, so the form opens in add
        // mode.
        if (getArguments() != null) {
            initialFolderName = requireArguments().getString("folder.name.string")
            folderPath = requireArguments().getString("folder.path.string")
            // Bundle.getLong returns 0 for a missing key, so a bundle without this key gives
            // folderId 0, not -1.
            folderId = requireArguments().getLong("network.folder.node.id")
        }
    }

    fun saveFolder() {
        val resultPath = folderLocation.getText().toString()
        val name = folderName.getText().toString()
        var isLocationValid = false
        try {
            URL(resultPath).toURI()
            isLocationValid = true
        } catch (e: MalformedURLException) {
        } catch (e: URISyntaxException) {
        }

        if (!isLocationValid) {
            // A location that is not a URL still passes if it starts with two backslashes or two
            // slashes, e.g. "\\server\share" or "//server/share".
            isLocationValid =
                resultPath.startsWith("\\\\") ||
                        resultPath.startsWith("//")
        }

        if (!isLocationValid) {
            // Both checks run before either result is used, so both errors can show at once.
            locationError.visibility = View.VISIBLE
        }
        var isNameValid = false
        // A name made only of spaces is rejected; the name itself is saved unchanged
        val strippedName = Pattern.compile(" ").matcher(name).replaceAll("")
        if (strippedName.isNotEmpty()) {
            isNameValid = true
        } else {
            nameError.visibility = View.VISIBLE
        }
        if (isLocationValid && isNameValid) {

            // One handler serves both branches.
            val resultHandler = LoadResultHandler(this)


            // The two branches differ only in the id given to the command and to CommandHandler:
            // -1 for a new folder, folderId for an edit.
            if (folderId == -1L) {
                val command = CreateFolderCommand(
                    -1,
                    (model as CommandTarget).getUserRequestListener(),
                    name, resultPath
                )
                // Registers the command with the shared OperationManager, paired with a
                // CommandHandler that holds the model and resultHandler.
                OperationManager.instance.addListener(
                    command,
                    CommandHandler(model!!, resultHandler, -1)
                )
            } else {
                val command = CreateFolderCommand(
                    folderId,
                    (model as CommandTarget).getUserRequestListener(),
                    name, resultPath
                )
                OperationManager.instance.addListener(
                    command,
                    CommandHandler(model!!, resultHandler, folderId)
                )
            }
        }
    }

    fun closeEditor() {
        // The activity is always told first. The fragment dismisses itself only when the
        // split-layout boolean resource is true.
        listener.onConfirm()
        if (requireActivity().resources.getBoolean(R.bool.isFragmentSplitEnabled)) {
            dismiss()
        }
    }

    override fun onAttachToActivity(activity: Activity) {
        // Called on attach. This is the only place listener is set, so closeEditor relies on it
        // having run.
        listener = activity as ConfirmListener
    }

    /**
     * Both the dialog and non-dialog paths run on each call, so calling it again after
     * showLoadingState brings the buttons back only in dialog mode.
     */
    fun updateAppBarVisibility() {
        if (showsDialog) {
            tabletAppBar!!.visibility = View.VISIBLE
            if (folderId != -1L) {
                title.text = resources.getString(R.string.edit)
            } else {
                title.text = resources.getString(R.string.add)
            }
            buttonsContainer!!.visibility = View.VISIBLE
            buttonsDivider!!.visibility = View.VISIBLE
            // setOnClickListener replaces any earlier listener, so repeat calls do not stack
            // handlers.
            val cancelButton = rootView.findViewById<View>(R.id.button_cancel)!!
            cancelButton.setOnClickListener(
                DialogActionListener(
                    this,
                    1
                )
            )
            val saveButton = rootView.findViewById<View>(R.id.button_create)!!
            saveButton.setOnClickListener(
                DialogActionListener(
                    this,
                    0
                )
            )
        } else {
            tabletAppBar!!.visibility = View.GONE
            buttonsContainer!!.visibility = View.GONE
            buttonsDivider!!.visibility = View.GONE
        }
    }

    /**
     * Builds a separate non-cancelable dialog for folderId. Delete and save share
     * DialogButtonListener and are told apart by the codes 0 and 1; both get the dialog and the
     * id.
     */
    fun showOptionsDialog(folderId: Long) {
        val builder = AlertDialog.Builder(activity)
        builder.setCancelable(false)
        val inflater: LayoutInflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogLayout = inflater.inflate(R.layout.folder_edit_options_fragment, null)
        builder.setView(dialogLayout)
        val dialog = builder.create()
        // Must run before show, because a window feature cannot be requested after the content is
        // added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val deleteButton = dialogLayout.findViewById<View>(R.id.delete_folder_button)!!
        val cancelButton = dialogLayout.findViewById<View>(R.id.cancel_delete_folder)!!
        val saveButton = dialogLayout.findViewById<View>(R.id.add_folder_button)!!

        deleteButton.setOnClickListener(
            DialogButtonListener(
                this,
                folderId,
                dialog,
                0
            )
        )
        cancelButton.setOnClickListener(
            ClickDispatcher2(
                16,
                dialog,
                this
            )
        )
        saveButton.setOnClickListener(
            DialogButtonListener(
                this,
                folderId, dialog, 1
            )
        )

        dialog.show()
    }

    fun showLoadingState() {
        loadingView.visibility = View.VISIBLE
        // INVISIBLE keeps the form's space in the layout, so the indicator shows without the
        // layout changing size.
        mainView.visibility = View.INVISIBLE
        buttonsContainer!!.visibility = View.INVISIBLE
        buttonsDivider!!.visibility = View.INVISIBLE
        // Stops the save menu item from sending a second command while the first is pending.
        saveMenuItem.isEnabled = false
    }

    fun showContentState() {
        // GONE drops the indicator from the layout entirely, unlike the INVISIBLE used for the
        // form while loading.
        loadingView.visibility = View.GONE
        mainView.visibility = View.VISIBLE
        saveMenuItem.isEnabled = true
        // Buttons are restored through updateAppBarVisibility, which keeps them hidden when
        // the form is not shown as a dialog.
        updateAppBarVisibility()
    }

    override fun createModel(): BaseController {
        // saveFolder casts model to CommandTarget, which holds because this is the only model
        // created here.
        return CommandTarget()
    }
}
