/*
 * Base for password-entry fragments. inflateView sets up a password field and a confirmation
 * field, each with an OK indicator. onViewReady builds the RoomFileDao delegate and hooks its
 * watchers to both inputs. onValid and onInvalid toggle the two indicators together. onShow,
 * onHide and onReset post UiTaskRunnable action codes 1, 2 and 0 to the UI thread, and
 * validatePassword queues the password change. Subclasses supply submit.
 */
package app.password

import com.elrano.mobilecho.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.MenuHost
import androidx.lifecycle.Lifecycle
import app.chart.EditorActionListener
import app.contract.ViewLifecycleContract
import app.enrollment.PresenterFragment
import app.mvp.BaseController
import app.camera.RoomFileDao
import app.sharing.MenuActionHandler
import abl.sync.ChangeAppPasswordCommand
import abl.sync.OperationManager
import app.settings.ActionDispatcher
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.abl.core.ABLControl
import com.elrano.mobilecho.abl.core.CredentialsManager
import viewmodel.PasswordPolicy

abstract class PasswordFragmentBase: PresenterFragment<PasswordPolicy>(), ViewLifecycleContract, InputStateListener {

    /**
     * Assigned in onViewReady and the views in inflateView. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appPasswordConfigureDelegate: RoomFileDao

    lateinit var passwordInput: EditText
    lateinit var passwordOk: View

    lateinit var confirmInput: EditText
    lateinit var confirmationOk: View

    lateinit var complexityRequiredTextView: TextView

    override fun onShow() {
        // Action 1 is the success path in UiTaskRunnable.
        requireActivity().runOnUiThread(UiTaskRunnable(this, 1))
    }

    /**
     * Both indicators always change together, whichever field triggered the change.
     */
    override fun onInvalid() {
        passwordOk.visibility = View.INVISIBLE
        confirmationOk.visibility = View.INVISIBLE
    }

    override fun onHide() {
        // Action 2 falls to the else branch of UiTaskRunnable, which shows progress.
        requireActivity().runOnUiThread(UiTaskRunnable(this, 2))
    }

    override fun onValid() {
        passwordOk.visibility = View.VISIBLE
        confirmationOk.visibility = View.VISIBLE
    }

    override fun onReset() {
        // MODE_DEFAULT is 0, which is the not-saved branch of UiTaskRunnable.
        requireActivity().runOnUiThread(UiTaskRunnable(this, MODE_DEFAULT))
    }

    /**
     * If an app password is in use and ABLControl.disableAppPassword() returns true, it is
     * disabled before the command is queued. A fixed literal goes as the old password. It always
     * returns true, and the outcome arrives through ResultStateHandler.
     */
    override fun validatePassword(password: String): Boolean {
        (presenter as PasswordPolicy).let { presenter ->
            val handler = ResultStateHandler(this)
            if (BaseApplication.getControl().usesAppPassword()) {
                if (ABLControl.disableAppPassword()) {
                    CredentialsManager.disableAppPassword()
                }
            }
            OperationManager.instance.addListener(
                ChangeAppPasswordCommand(presenter.getUserRequestListener(), "Remember the ELF", password),
                ActionDispatcher(presenter, handler, 9),
            )
        }
        return true
    }

    abstract fun submit()

    override fun createPresenter(): PasswordPolicy {
        return PasswordPolicy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity must implement MenuHost, or the cast throws. Tied to the view lifecycle at
        // RESUMED, the menu provider appears only while resumed and is removed when the view is
        // destroyed.
        with ((requireActivity() as MenuHost)) {
            addMenuProvider(MenuActionHandler(this@PasswordFragmentBase, 2), getViewLifecycleOwner(), Lifecycle.State.RESUMED)
        }
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_password, container, false).also { view ->
            PasswordFields.setup(view, R.id.password_input_layout, R.string.password_hint, false).let { pair ->
                passwordInput = pair.first as EditText
                passwordOk = pair.second as View
            }
            PasswordFields.setup(view, R.id.confirm_password_layout, R.string.confirm_password_hint, true).let { pair ->
                confirmInput = pair.first as EditText
                confirmationOk = pair.second as View
            }
            view.findViewById<TextView>(R.id.password_complexity)!!.let { textView ->
                complexityRequiredTextView = textView
            }
            view.findViewById<TextView>(R.id.password_create_msg)!!.let { textView ->
                textView.text = getString(R.string.password_create_msg, "Example Files")
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        appPasswordConfigureDelegate = RoomFileDao(
            this,
            presenter as PasswordPolicy,
            activity,
            complexityRequiredTextView,
            passwordInput,
            confirmInput,
        )
        passwordInput.addTextChangedListener((appPasswordConfigureDelegate.folderDeleter) as InputValidationWatcher)
        confirmInput.addTextChangedListener((appPasswordConfigureDelegate.allDeleter) as InputValidationWatcher)
        // Mode 5 with this fragment handles the keyboard action of the confirmation field.
        confirmInput.setOnEditorActionListener(
            EditorActionListener(5, this),
        )
        (presenter as PasswordPolicy).let { presenter ->
            if (presenter.isComplexityRequired()) {
                appPasswordConfigureDelegate.updatePasswordHint()
            }
        }
    }

    companion object {
        const val MODE_DEFAULT = 0
    }

}
