/*
 * Builds a themed AlertDialog from resource ids and an optional message string that a subclass
 * fills in through configure, usually by creating a handler and passing the payload to its log.
 * onCreateDialog reads those fields, so they must be set before the dialog is created. It picks a
 * theme from docType, creates and keeps the dialog, calls handler.onStart and fixes the width at
 * 360dp. After creation, onConfigurationChanged reapplies the texts when the locale type changes
 * and then calls handler.onStop. When dark mode is enabled, it also recolors the background, title
 * and message on a night-mode change.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.privenex.common.control.GUIStyleInfo
import com.privenex.branovex.R
import com.privenex.porting.B2BConfig
import com.privenex.util.Utils

abstract class BaseAlertDialogFragment : DialogFragment() {
    @JvmField
    var handler: UseCase? = null

    @JvmField
    var docType = 0

    @JvmField
    var titleRes = 0

    @JvmField
    var messageRes = 0

    @JvmField
    var positiveTextRes = 0

    @JvmField
    var negativeTextRes = 0

    @JvmField
    var neutralTextRes = 0

    @JvmField
    var message: String? = null

    @JvmField
    var clickListener: DialogInterface.OnClickListener? = null

    @JvmField
    var keyListener: DialogInterface.OnKeyListener? = null

    @JvmField
    var cancelListener: CancelListener? = null

    @JvmField
    var alertDialog: AlertDialog? = null

    /**
     * Starts at -1, so the first configuration change reapplies the texts unless
     * Utils.getLocaleType also returns -1.
     */
    private var localeType = -1
    /**
     * Holds only the night bits of uiMode; 0 equals UI_MODE_NIGHT_UNDEFINED, so the first change
     * to night yes or no triggers recoloring.
     */
    private var uiMode = 0
    abstract fun configure(type: DialogKey, vararg payload: Any?)

    public override fun onConfigurationChanged(configuration: Configuration) {
        val localeType = Utils.getLocaleType(configuration)
        if (this.localeType != localeType) {
            this.localeType = localeType
            // An id of 0 counts as unset here and in onCreateDialog, so only fields a handler
            // assigned are applied.
            if (titleRes > 0) {
                alertDialog?.setTitle(titleRes)
            }
            if (messageRes > 0 && null != context) {
                alertDialog?.setMessage(requireContext().getString(messageRes))
            }
            // Applied after messageRes, so a non-null message replaces the resource text.
            if (null != message) {
                alertDialog?.setMessage(message)
            }
            if (positiveTextRes > 0) {
                alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setText(positiveTextRes)
            }
            if (negativeTextRes > 0) {
                alertDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setText(negativeTextRes)
            }
            if (neutralTextRes > 0) {
                alertDialog?.getButton(DialogInterface.BUTTON_NEUTRAL)?.setText(neutralTextRes)
            }
            // Runs after the texts are reset, so a handler that formats its own message (for
            // example with a file name) can overwrite the plain resource text.
            handler?.onStop()
        }
        val uiMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (this.uiMode != uiMode) {
            // The stored mode changes only when dark mode is enabled, so with it disabled every
            // later change still compares against the old value.
            if (B2BConfig.USE_DarkMode()) {
                this.uiMode = uiMode
                val context = context
                if (context != null) {
                    alertDialog?.window?.decorView?.setBackgroundColor(context.getColor(R.color.alert_dialog_theme_bg))

                    // Finds the platform title and message views by name, since AlertDialog
                    // exposes no getter for them.
                    @SuppressLint("DiscouragedApi") val alertTitleId =
                        context.resources.getIdentifier("android:id/alertTitle", null, null)
                    val alertTitle = alertDialog?.findViewById<TextView>(alertTitleId)
                    alertTitle?.setTextColor(context.getColor(R.color.alert_dialog_theme_text_color))

                    @SuppressLint("DiscouragedApi") val alertMessageId =
                        context.resources.getIdentifier("android:id/message", null, null)
                    val alertMessage = alertDialog?.findViewById<TextView>(alertMessageId)
                    alertMessage?.setTextColor(context.getColor(R.color.alert_dialog_theme_text_color))
                }
            }
        }
        super.onConfigurationChanged(configuration)
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var style = R.style.PolarisAlertDialogTheme
        // Doc types that map to no listed style keep the base PolarisAlertDialogTheme.
        when (GUIStyleInfo.convertDocTypeToStyleType(docType)) {
            GUIStyleInfo.StyleType.eCOMMON -> style = R.style.PolarisAlertDialogTheme_Word
            GUIStyleInfo.StyleType.eSheet -> style = R.style.PolarisAlertDialogTheme_Sheet
            GUIStyleInfo.StyleType.eSlide -> style = R.style.PolarisAlertDialogTheme_Slide
            GUIStyleInfo.StyleType.ePDF -> style = R.style.PolarisAlertDialogTheme_Pdf
            else -> {}
        }
        val builder = AlertDialog.Builder(activity, style)
        if (titleRes > 0)
            builder.setTitle(titleRes)
        if (messageRes > 0 && null != context)
            builder.setMessage(context?.getString(messageRes))
        if (null != message)
            builder.setMessage(message)
        if (positiveTextRes > 0)
            // All three buttons share one listener, which has to tell them apart by the which
            // argument, such as BUTTON_POSITIVE.
            builder.setPositiveButton(positiveTextRes, clickListener)
        if (negativeTextRes > 0)
            builder.setNegativeButton(negativeTextRes, clickListener)
        if (neutralTextRes > 0)
            builder.setNeutralButton(neutralTextRes, clickListener)
        if (keyListener != null)
            builder.setOnKeyListener(keyListener)
        // The dialog is kept so that handlers and onConfigurationChanged can update its message
        // and buttons later.
        alertDialog = builder.create()
        // Only taps outside the dialog are blocked; the back key can still cancel it unless
        // keyListener consumes it.
        alertDialog?.setCanceledOnTouchOutside(false)
        // Called after create, so a handler's onStart can call setMessage on alertDialog directly.
        handler?.onStart()
        // Fixed dialog width of 360dp
        val window = alertDialog?.window
        if (window != null) {
            val params = window.attributes
            params.width = Utils.dipToPixel(requireContext(), 360f)
            alertDialog?.window?.attributes = params
        }
        // This cast cannot fail, because alertDialog was assigned from builder.create() above.
        return alertDialog as AlertDialog
    }

    @Suppress("DEPRECATION")
    public override fun onResume() {
        super.onResume()
        // On tablets the 360dp width is applied again, because the window attributes set during
        // creation may be replaced by the time the dialog is shown.
        val isTablet = Utils.isTablet(alertDialog?.context)
        if (isTablet) {
            val window = alertDialog?.window
            if (window != null) {
                val params = window.attributes
                params.width = Utils.dipToPixel(requireContext(), 360f)
                alertDialog?.window?.attributes = params
            }
        }
    }

    // Adds the dialog and commits even if the state is already saved
    override fun show(manager: FragmentManager, tag: String?) {
        // Commits even after the host state is saved, so the add can be lost if the activity is
        // later restored from that state.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
