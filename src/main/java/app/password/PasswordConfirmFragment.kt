/*
 * Collects a new password and its confirmation during enrollment and sends it as a
 * ChangeAppPasswordCommand. inflateView stores the fields, and onViewReady builds the RoomFileDao
 * delegate that watches both inputs. validatePassword queues the command, and its result reaches a
 * ResultStateHandler through ActionDispatcher. onHide, onReset and onShow then move the screen
 * between busy, retry and done. host comes from onActivityAttached and must still be set when
 * onShow runs.
 */
package app.password

import com.elrano.mobilecho.R

import android.app.Activity
import android.os.Bundle
import app.ui.UiHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.chart.EditorActionListener
import app.contract.ViewLifecycleContract
import app.enrollment.PresenterFragment
import app.mvp.BaseController
import app.camera.RoomFileDao
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.abl.core.ABLControl
import com.elrano.mobilecho.abl.core.CredentialsManager
import com.privenex.ribbon.control.dropdown.DropdownClickListener
import viewmodel.PasswordPolicy
import abl.sync.ChangeAppPasswordCommand
import abl.sync.OperationManager
import app.settings.ActionDispatcher
import enroll.EnrollScreen

class PasswordConfirmFragment: PresenterFragment<PasswordPolicy>(), ViewLifecycleContract, InputStateListener {

    /**
     * Mode 6 with this fragment. It is attached to confirmInput at inflation, removed by onHide
     * and attached again by onReset.
     */
    val editorActionListener = EditorActionListener(6, this)
    /**
     * Set in onActivityAttached and cleared in onHostDetached. onShow dereferences it with !!, so
     * onShow after detach throws NullPointerException.
     */
    var host: EnrollScreen? = null
    /**
     * The three views are assigned in inflateView and the delegate in onViewReady. Reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var continueButton: View
    lateinit var appPasswordConfigureDelegate: RoomFileDao
    lateinit var passwordInput: EditText
    lateinit var confirmInput: EditText

    lateinit var complexityRequiredTextView: TextView

    /**
     * Hides the progress and then tells the host that the password is set.
     */
    override fun onShow() {
        UiHelpers.hideProgress(this)
        host!!.onPasswordSet()
    }

    override fun onInvalid() {

    }

    /**
     * Shows progress, disables the continue button and detaches the keyboard action, so neither
     * can start another request until onReset restores them.
     */
    override fun onHide() {
        UiHelpers.showProgress(this)
        continueButton.isEnabled = false
        confirmInput.setOnEditorActionListener(null)
    }

    override fun onValid() {

    }

    /**
     * Reverses onHide and shows a long password_not_saved toast through the application context.
     */
    override fun onReset() {
        UiHelpers.hideProgress(this)
        continueButton.isEnabled = true
        confirmInput.setOnEditorActionListener(editorActionListener)
        Toast.makeText(BaseApplication.app, BaseApplication.app.getString(R.string.password_not_saved), Toast.LENGTH_LONG).show()
    }

    /**
     * If the control uses an app password and ABLControl.disableAppPassword() returns true, the
     * existing password is disabled first. The command then carries a fixed literal as the old
     * password and the given one as the new. It always returns true, because the outcome arrives
     * later through the handler.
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

    override fun createPresenter(): PasswordPolicy {
        return PasswordPolicy()
    }

    override fun isProgressScreen(): Boolean {
        return true
    }

    /**
     * A nested fragment takes its parent fragment as host; otherwise the activity is the host.
     * Either one must be an EnrollScreen, or the cast throws ClassCastException.
     */
    override fun onActivityAttached(activity: Activity) {
        val fragment = parentFragment
        if (fragment != null) {
            this.host = fragment as EnrollScreen
        } else {
            this.host = activity as EnrollScreen
        }
    }

    /**
     * Back only shows a toast asking the user to set a password.
     */
    override fun onBackPressed() {
        Toast.makeText(BaseApplication.app, getString(R.string.set_password_msg, "Example Files"), Toast.LENGTH_LONG).show()
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_set_password, container, false).also { view ->
            this.passwordInput = view.findViewById<EditText>(R.id.enroll_password)!!.let { input ->
                input
            }
            this.confirmInput = view.findViewById<EditText>(R.id.enroll_confirm_password)!!.let { input ->
                input.setOnEditorActionListener(editorActionListener)
                input
            }
            this.complexityRequiredTextView = view.findViewById<TextView>(R.id.password_complexity)!!.let { textView ->
                textView
            }
            // Clicks on continue go to DropdownClickListener with mode 16 and this fragment.
            view.findViewById<View>(R.id.enroll_continue)!!.let { continueButton ->
                continueButton.setOnClickListener(DropdownClickListener(16, this))
                this.continueButton = continueButton
            }
        }
    }

    override fun onHostDetached() {
        host = null
    }

    /**
     * The delegate needs the inflated views, so it is built here and not earlier. Its two watcher
     * fields are cast to InputValidationWatcher, and the hint is refreshed only when complexity is
     * required.
     */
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
        (presenter as PasswordPolicy).let { presenter ->
            if (presenter.isComplexityRequired()) {
                appPasswordConfigureDelegate.updatePasswordHint()
            }
        }
        showKeyboard(passwordInput)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

}
