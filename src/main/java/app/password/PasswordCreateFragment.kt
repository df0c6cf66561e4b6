/*
 * Adds a current-password field to an inherited new-password form and changes the password only
 * after the current one checks out. inflateView fills the old_password_layout of the inherited
 * layout. submit checks the current password first, then has the inherited delegate validate the
 * new pair. Only when both pass does it queue a ChangeAppPasswordCommand with the old and new
 * values. Every failure shows a message and sends nothing.
 */
package app.password

import com.elrano.mobilecho.R

import android.content.Context
import android.os.Bundle
import app.ui.UiHelpers
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.bookmark.DispatchingTextWatcher
import app.recordmodel.TextRange
import abl.sync.ChangeAppPasswordCommand
import abl.sync.OperationManager
import app.settings.ActionDispatcher
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.app.exception.PasswordEmptyException
import com.elrano.mobilecho.app.exception.PasswordNotMatchException
import viewmodel.PasswordPolicy
import java.util.regex.Matcher
import java.util.regex.Pattern

class PasswordCreateFragment: HiltSettingsBaseFragment() {

    /**
     * Mode 14 with this fragment, attached only to the current-password input.
     */
    val textWatcher: TextWatcher = DispatchingTextWatcher(14, this)

    lateinit var currentInput: EditText
    lateinit var validationIcon: View

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.inflateView(inflater, container, savedInstanceState).also { view ->
            val oldPasswordLayout = view.findViewById<View>(R.id.old_password_layout)!!
            val input = oldPasswordLayout.findViewById<EditText>(R.id.input_password)!!.also { input ->
                input.setHint(R.string.password_create)
                // Kotlin infix and/or run left to right, so action bits are cleared before NEXT is
                // set. For example, DONE with NO_EXTRACT_UI becomes NEXT with NO_EXTRACT_UI, and
                // the keyboard action moves on to the next field.
                input.imeOptions = input.imeOptions and EditorInfo.IME_MASK_ACTION.inv() or EditorInfo.IME_ACTION_NEXT
            }
            Pair(input, oldPasswordLayout.findViewById<View>(R.id.old_password_validation_indicator)!!).also { bind ->
                currentInput = bind.first
                currentInput.addTextChangedListener(textWatcher)
                validationIcon = bind.second
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Focus starts on the current password, since submit checks it first.
        currentInput.requestFocus()
        showKeyboard(currentInput)
    }

    override fun submit() {
        val password = passwordInput.text.toString()
        val confirmedPassword = confirmInput.text.toString()
        val oldPassword = currentInput.text.toString()
        // The order matters: a wrong current password stops submit before the new pair is
        // validated.
        if (isPasswordValid(oldPassword)) {
            try {
                // The delegate reports an empty or mismatched pair by throwing, and the two
                // exceptions are mapped below. A false return without an exception does nothing.
                if (appPasswordConfigureDelegate.validatePassword(password, confirmedPassword)) {
                    hideKeyboard()
                    (presenter as PasswordPolicy).let { presenter ->
                        val handler = ResultStateHandler(this)
                        OperationManager.instance.addListener(
                            ChangeAppPasswordCommand(presenter.getUserRequestListener(), oldPassword, password),
                            ActionDispatcher(presenter, handler, 9),
                        )
                    }
                }
            } catch (e: PasswordEmptyException) {
                UiHelpers.showMessage(this, R.string.password_cannot_be_empty)
            } catch (e: PasswordNotMatchException) {
                UiHelpers.showMessage(this, R.string.password_do_not_match)
            }
        } else {
            UiHelpers.showMessage(this, R.string.password_not_correct)
        }
    }

    /**
     * Hides the keyboard using the window token of each of the three fields, whichever one holds
     * focus.
     */
    fun hideKeyboard() {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE).let { it as InputMethodManager }.let { inputMethodManager ->
            inputMethodManager.hideSoftInputFromWindow(currentInput.windowToken, 0)
            inputMethodManager.hideSoftInputFromWindow(passwordInput.windowToken, 0)
            inputMethodManager.hideSoftInputFromWindow(confirmInput.windowToken, 0)
        }
    }

    /**
     * Null gives false. Every plain space is removed by the " " pattern, but tabs are not. If
     * nothing is left, the result is false without asking the control. Otherwise the original,
     * unstripped text is sent, and the result is true only for response code 1. For example, "   "
     * becomes "" and gives false, while " ab" becomes "ab", so " ab" is checked.
     */
    fun isPasswordValid(password: String?): Boolean {
        return password?.let {
            val pattern: Pattern = Pattern.compile(" ")
            val matcher: Matcher = pattern.matcher(it)
            matcher.replaceAll("")
        }?.let { trimmedPassword ->
            if (trimmedPassword.isNotEmpty()) {
                val request = TextRange().also {
                    it.text = password
                    it.start = 0
                }
                BaseApplication.getControl().isValidPassword(request).let { actionResponse ->
                    actionResponse.code == 1
                }
            } else {
                false
            }
        } ?: false
    }
}
