/*
 * Lets the user reset the backup password by typing a confirmation code into three slots, checked
 * against a reset code shown on screen. inflateView attaches a CodeSlotWatcher to each slot and
 * wires up the reset button, and onViewReady fetches the reset code from ABLControl and restores
 * the saved ResetState. submitConfirmationCode joins the slots, derives a password from both codes
 * and, only if the control accepts it, registers an OpenCommand with a ResetCallback and shows
 * progress. Otherwise showResetFailed clears the slots and posts an error notification.
 */
package app.ui

import com.elrano.mobilecho.R

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.enrollment.PresenterFragment
import abl.sync.OpenCommand
import abl.sync.OperationManager
import notification.NotificationAdapter
import app.notification.NotificationMessage
import settings.ABLSettingsPasswordType
import data.NotificationStore
import app.recordmodel.TextRange
import backupreset.BackupResetPresenter
import backupreset.ResetCallback
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.abl.core.ABLControl

class BackupResetFragment : PresenterFragment<BackupResetPresenter>() {

    /**
     * These flags are read by updateResetButton and by the GO key handler, and both act only when
     * all three are true.
     */
    @JvmField var slot1Valid = false
    @JvmField var slot2Valid = false
    @JvmField var slot3Valid = false

    /**
     * Null until onViewReady runs, or after a restore from a bundle without the key. RESETING
     * means a submit is in flight, and onSaveInstanceState keeps it so a recreated fragment shows
     * the progress view again.
     */
    private var state: ResetState? = null

    lateinit var host: BackupResetHost
    private lateinit var progress: View
    private lateinit var passwordResetCode: TextView
    private lateinit var passwordResetContainer: View
    private lateinit var confirmationCodeContainer: View
    private lateinit var slot1: EditText
    lateinit var codeSlot2: EditText
    lateinit var codeSlot3: EditText
    private lateinit var shake: Animation
    lateinit var reset: Button

    /**
     * Each watcher gets this fragment and a zero-based slot index from 0 to 2.
     */
    private val slotWatcher1 = CodeSlotWatcher(this, 0)
    private val slotWatcher2 = CodeSlotWatcher(this, 1)
    private val slotWatcher3 = CodeSlotWatcher(this, 2)

    /**
     * Attached only to the third slot. It returns false in every case, so the action is not
     * consumed and the default IME handling still runs.
     */
    private val editorActionListener =
        TextView.OnEditorActionListener { v: TextView?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == EditorInfo.IME_ACTION_GO) {
                if (slot1Valid && slot2Valid && slot3Valid) {
                    submitConfirmationCode()
                }
                return@OnEditorActionListener false
            }
            false
        }

    /**
     * Set in onViewReady and read in submitConfirmationCode, so a submit before onViewReady has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var resetCodeFromCore: String

    override fun createPresenter() = BackupResetPresenter()

    override fun onActivityAttached(activity: Activity) {
        // The host activity must be a BackupResetHost, or this cast throws.
        host = activity as BackupResetHost
    }

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_backup_reset, container, false)

        slot1 = view.requireViewById<EditText>(R.id.backup_reset_slot1).apply {
            addTextChangedListener(slotWatcher1)
        }
        // Input starts in the first slot, with the keyboard requested for it.
        showKeyboard(slot1)
        slot1.requestFocus()

        codeSlot2 = view.requireViewById<EditText>(R.id.backup_reset_slot2).apply {
            addTextChangedListener(slotWatcher2)
        }

        codeSlot3 = view.requireViewById<EditText>(R.id.backup_reset_slot3).apply {
            setOnEditorActionListener(editorActionListener)
            addTextChangedListener(slotWatcher3)
        }

        progress = view.requireViewById<View>(R.id.activity_backup_reset_progress_view)
        passwordResetContainer = view.requireViewById<View>(R.id.backup_reset_content_container)
        passwordResetCode = view.requireViewById<TextView>(R.id.backup_reset_confirmation_code)

        view.requireViewById<TextView>(R.id.backup_reset_message).text =
            getString(R.string.backup_reset_message, "Example Sync")

        val closeButton = view.requireViewById<View>(R.id.backup_reset_close)
        closeButton.setOnClickListener { host.finish() }

        shake = AnimationUtils.loadAnimation(activity, R.anim.shake)
        confirmationCodeContainer = view.requireViewById<View>(R.id.backup_reset_confirmation_code_container)

        reset = view.requireViewById<Button>(R.id.backup_reset_button).apply {
            setOnClickListener { submitConfirmationCode() }
        }
        updateResetButton()

        return view
    }

    override fun onViewReady(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The substring calls need at least 12 characters, and a shorter code throws
        // StringIndexOutOfBoundsException. For example, "ABCD1234EFGH" is shown as
        // "ABCD-1234-EFGH".
        resetCodeFromCore = ABLControl.getBackupPasswordResetCode()
        // Shown as three dash-separated groups of four characters
        passwordResetCode.text =
            resetCodeFromCore.substring(0, 4) + "-" +
                    resetCodeFromCore.substring(4, 8) + "-" +
                    resetCodeFromCore.substring(8, 12)
        // A fresh start begins in DEFAULT. On restore, valueOf throws IllegalArgumentException if
        // the stored name is not a ResetState constant.
        if (savedInstanceState == null) {
            state = ResetState.DEFAULT
        } else {
            state = savedInstanceState.getString("reset_state")?.let { ResetState.valueOf(it) }
            if (state == ResetState.RESETING) {
                showProgress()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        state?.let { outState.putString("reset_state", it.name) }
    }

    override fun releasePresenter() {
        super.releasePresenter()
        // Releasing the presenter also dismisses the stored notifications.
        NotificationStore.getInstance().dismiss()
    }

    override fun showKeyboard(view: View) {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    /**
     * Returns the screen to entry mode by hiding progress, refocusing and clearing all three
     * slots, and replacing the notification list with one error message. It then shakes the code
     * container.
     */
    fun showResetFailed() {
        state = ResetState.DEFAULT
        progress.visibility = View.GONE
        showKeyboard(slot1)
        slot1.requestFocus()
        passwordResetContainer.visibility = View.VISIBLE
        slot1.setText("")
        codeSlot2.setText("")
        codeSlot3.setText("")

        val notifications = NotificationStore.getInstance()
        val title = getString(R.string.bkp_reset_dialog_security_mes)
        val message = getString(R.string.bkp_reset_code_validate_error_mes)

        // The cast requires the store's list to be an ArrayList. Clearing it first leaves this
        // error as the only entry.
        @Suppress("UNCHECKED_CAST")
        val messages = notifications.messages as ArrayList<NotificationMessage>
        messages.clear()
        val newNotification = NotificationMessage()
        newNotification.title = title
        newNotification.message = message
        messages.add(newNotification)
        (notifications.adapter as NotificationAdapter).notifyDataSetChanged()

        confirmationCodeContainer.startAnimation(shake)
    }


    /**
     * The confirmation code is the three slot texts joined in order, so "12", "34" and "56" give
     * "123456". A password counts as valid only when it is non-null and isValidPassword returns
     * code 1.
     */
    fun submitConfirmationCode() {
        NotificationStore.getInstance().dismiss()
        val resetPresenter = presenter!!
        val resetCode = resetCodeFromCore
        val confirmationCode = StringBuilder().apply {
            append(slot1.text)
            append(codeSlot2.text)
            append(codeSlot3.text)
        }.toString()
        val resultCallback = BackupResetCallback(this)
        val password =
            ABLControl.getBackupPasswordFromResetAndConfirmationCodes(resetCode, confirmationCode)
        val candidate = TextRange()
        candidate.text = password
        candidate.start = 1
        // The new backup password is only stored when the codes yield a valid one
        val isValid = password != null &&
                BaseApplication.getControl().isValidPassword(candidate).code == 1
        if (isValid) {
            val updateCallback = ResetCallback(resetPresenter, resultCallback, password)
            // OperationManager receives the command and its callback. The outcome comes back to
            // this fragment through the BackupResetCallback that wraps it.
            OperationManager.instance.addListener(
                OpenCommand(
                    resetPresenter.session(),
                    password,
                    ABLSettingsPasswordType.ABLSettingsPasswordTypeBackup
                ),
                updateCallback
            )
        }
        if (isValid) {
            showProgress()
            return
        }
        showResetFailed()
    }

    /**
     * Called at the end of inflateView, while all three flags are still false, so the button
     * starts disabled.
     */
    fun updateResetButton() {
        val allValid = slot1Valid && slot2Valid && slot3Valid
        reset.isEnabled = allValid
    }

    /**
     * Hides the entry form behind the progress view and marks the reset as in flight, so the state
     * survives recreation.
     */
    fun showProgress() {
        state = ResetState.RESETING
        progress.visibility = View.VISIBLE
        passwordResetContainer.visibility = View.GONE
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
