/*
 * Dialog that asks for a document's open password or, in write-encrypted mode, its write password.
 * Arguments read in onCreate choose the mode and the initial error state before onCreateDialog
 * builds the dialog and binds its views. OK hands the passwords back as the "password" fragment
 * result. The read password is kept in a static shared across instances, so an earlier
 * open-password dialog can supply it to a later write-password one.
 */
package ui.password

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.bookmark.DispatchingTextWatcher
import app.dialog2.FolderNameDialogBuilder
import app.hyperlink.TaskRunnable
import com.privenex.document.baseframe.DocumentFragment
import com.privenex.document.slide.SlideShowActivity
import com.privenex.branovex.R
import com.privenex.branovex.common.ClearEditText
import com.privenex.porting.B2BConfig
import com.privenex.util.Utils
import ui.dialog.StyleAwareDialogFragment
import unnamed.CloseReceiverActivity
import unnamed.DocumentActivity
import unnamed.KeyboardUtils

class PasswordDialogFragment : StyleAwareDialogFragment() {

    /***************************************************************
     *
     * Constants
     *
     */
    companion object {
        /**
         * Argument key: when true, the error text is shown as soon as the view is bound.
         */
        private const val KEY_AUTH_FAIL = "key_auth_fail"
        /**
         * Used both as an argument key that selects write mode and as a key in the result bundle.
         */
        private const val KEY_WRITE_ENCRYPTED_DOC = "key_write_encrypted_doc"
        private const val KEY_OPEN_PASSWORD = "key_open_password"
        private const val KEY_WRITE_PASSWORD = "key_write_password"
        /**
         * Request code passed with the "exit" result in exitWithPassword.
         */
        private const val REQUEST_OPEN_PASSWORD_INPUT = 30

        /**
         * Set by an open-password submit and read back as the read password by a later write-mode
         * submit.
         */
        @JvmField
        var savedPassword: String? = null
        /**
         * When true, a write-mode submit sends a null write password.
         */
        @JvmField
        var useSavedPassword: Boolean = false
    }

    /***************************************************************
     *
     * Fields
     *
     */
    var messageTextView: TextView? = null
    var passwordEditText: ClearEditText? = null
    @JvmField var errorTextView: TextView? = null

    var writeEncrypted = false
    var authFailed = false

    
    
    override fun getTitleResId(): Int {
        return R.string.str_password_title
    }

    /**
     * Ignores the button resources it is given. It reapplies the mode's message, sets the error
     * text and relabels the neutral button.
     */
    override fun setTitleAndButtons(titleRes: Int, positiveButtonRes: Int?, negativeButtonRes: Int?) {
        super.setTitleAndButtons(titleRes, null, null)
        var messageRes = R.string.str_open_password_required
        if (this.writeEncrypted) {
            messageRes = R.string.str_write_password_required
        }
        this.messageTextView?.setText(messageRes)

        
        this.errorTextView?.setText(R.string.fm_err_extract_password)

        val dlg = dialog as AlertDialog
        val btWriteEncrypted = dlg.getButton(DialogInterface.BUTTON_NEUTRAL)
        btWriteEncrypted.setText(R.string.dialog_button_write_password_readonly)
    }

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        // Missing arguments fall back to false, so the dialog defaults to open-password mode with
        // no error shown.
        this.authFailed = arguments?.getBoolean(KEY_AUTH_FAIL, false) ?: false
        this.writeEncrypted = arguments?.getBoolean(KEY_WRITE_ENCRYPTED_DOC, false) ?: false
    }

    /***************************************************************
     *
     * Override
     *
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = FolderNameDialogBuilder(activity, Utils.getAlertDialogTheme(this.styleType))
        builder.setTitle(R.string.str_password_title)

        // Each button gets its own listener with a distinct int: 0 for cancel, 1 for OK and 2 for
        // the neutral button.
        builder.setNegativeButton(R.string.cm_btn_cancel, DialogClickListener(this, 0))
        builder.setPositiveButton(R.string.cm_btn_ok, DialogClickListener(this, 1))
        // The neutral button exists only in write-encrypted mode.
        if (this.writeEncrypted) {
            builder.setNeutralButton(R.string.dialog_button_write_password_readonly, DialogClickListener(this, 2))
        }
        val inflater = requireActivity().getLayoutInflater()
        this.contentView = inflater.inflate(R.layout.password_fragment, null, false)

        // Called directly so the views are bound and the listeners attached before the view is
        // handed to the builder.
        this.contentView?.let { this.onViewCreated(it, null) }

        builder.setView(this.contentView)

        return builder.create()
    }

    override fun onPause() {
        val editText = this.passwordEditText
        var windowToken: IBinder? = null

        // Without an edit text, a null token is passed to hideKeyboard.
        if (editText != null) {
            windowToken = editText.getWindowToken()
        }

        KeyboardUtils.hideKeyboard(activity, windowToken)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        val editText = this.passwordEditText
        if (editText != null) {
            // Posted to the edit text's queue, so the task runs only after the current frame's
            // pending work.
            val task = TaskRunnable(14, this)
            editText.post(task)
        }
    }

    override fun onUiModeChanged() {
        super.onUiModeChanged()

        
        // Colors are re-read from resources on a UI mode change; each one is skipped when there is
        // no context.
        var color = this.getContext()?.getColor(R.color.common_popover_title_text)
        if (color != null) {
            this.messageTextView?.setTextColor(color)
        }

        color = this.getContext()?.getColor(R.color.common_error_color)
        color?.let { err ->
            this.errorTextView?.setTextColor(err)
        }

        color = this.getContext()?.getColor(R.color.fm_dialog_edit_text)
        if (color != null) {
            this.passwordEditText?.setTextColor(color)
        }

        color = this.context?.getColor(R.color.fm_dialog_edit_hint_text)
        if (color != null) {
            this.passwordEditText?.setHintTextColor(color)
        }

        // Runs after the text and hint colors are set, so it works with the updated colors.
        this.passwordEditText?.refreshColors()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.messageTextView = view.findViewById(R.id.password_message_text_view)
        this.passwordEditText = view.findViewById(R.id.password_edit_text)
        this.errorTextView = view.findViewById(R.id.password_error_text_view)

        // Safe to use here because textWatcher is built with the instance, before any view is
        // bound.
        this.passwordEditText?.addTextChangedListener(this.textWatcher)

        var strRes = R.string.str_open_password_required
        if (this.writeEncrypted) {
            strRes = R.string.str_write_password_required
        }
        this.messageTextView?.setText(strRes)

        this.passwordEditText?.setOnKeyListener(BackKeyListener(this))

        // The error text stays hidden unless the dialog was opened after a failed attempt.
        this.errorTextView?.setVisibility(View.GONE)
        if (this.authFailed) {
            this.errorTextView?.setText(R.string.fm_err_extract_password)
            this.errorTextView?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Built once per fragment instance, with the fragment as its target.
     */
    val textWatcher: DispatchingTextWatcher = DispatchingTextWatcher(8, this)

    /**
     * Sends the "exit" marker under the open-password key instead of a password. Without fragment
     * mode, the result goes straight to the document fragment with request code 30. In fragment
     * mode, the document is closed instead: finishDocument on a DocumentActivity, otherwise the
     * fragment's finish. With no document fragment, a slide show activity gets the same result.
     */
    fun exitWithPassword() {
        val intent = Intent()
        intent.putExtra(KEY_OPEN_PASSWORD, "exit")

        val fragmentManager = requireActivity().supportFragmentManager
        val fm = fragmentManager.findFragmentById(R.id.fragment) as DocumentFragment?
        if (fm != null) {
            if (!B2BConfig.USE_FRAGMENT()) {
                fm.onActivityResult(REQUEST_OPEN_PASSWORD_INPUT, Activity.RESULT_OK, intent)
                return
            }

            if (activity !is DocumentActivity) {
                fm.finish()
            } else {
                val documentActivity = activity as DocumentActivity?
                if (documentActivity != null) {
                    documentActivity.finishDocument()
                }
            }
        } else if ((activity is SlideShowActivity)) {
            (activity as CloseReceiverActivity).handleActivityResult(REQUEST_OPEN_PASSWORD_INPUT, Activity.RESULT_OK, intent)
        }
    }

    // Passes the entered passwords to the parent fragment manager as the "password" result
    fun submitPassword() {
        // Keeps the soft keyboard hidden on the activity window while the dialog is dismissed.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val readPwd: String?
        var writePwd: String? = null
        // Example: an open dialog submits "abc", so savedPassword becomes "abc" and the write
        // password is null. A later write-mode dialog sends read "abc" plus the typed text as the
        // write password, or null if useSavedPassword is set.
        if (this.writeEncrypted) {
            readPwd = savedPassword
            if (!useSavedPassword) {
                writePwd = passwordEditText?.text.toString()
            }
        } else {
            readPwd = passwordEditText?.text.toString()
            savedPassword = readPwd
        }

        val bundle = Bundle()
        bundle.putString(KEY_OPEN_PASSWORD, readPwd)

        bundle.putString(KEY_WRITE_PASSWORD, writePwd)
        // The mode is echoed in the result so the receiver can tell which passwords the bundle
        // carries.
        bundle.putBoolean(KEY_WRITE_ENCRYPTED_DOC, this.writeEncrypted)

        // The bundle is delivered to a listener on the parent fragment manager registered for
        // "password"; dismiss then closes the dialog.
        parentFragmentManager.setFragmentResult("password", bundle)
        dismiss()
    }
}
