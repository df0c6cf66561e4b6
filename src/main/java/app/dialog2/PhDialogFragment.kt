/*
 * Shows an AlertDialog built from resource ids held in public fields, and updates it on the fly
 * when the configuration changes. The ids and listeners must be set before onCreateDialog runs,
 * because that is when each id greater than 0 becomes a title, message or button. Later,
 * onConfigurationChanged writes the same ids onto the live dialog when the locale type changes,
 * and recolors the dialog on a night-mode switch if dark mode is enabled.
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
import com.privenex.branovex.ResourceIds
import com.privenex.porting.B2BConfig
import com.privenex.util.Utils

class PhDialogFragment(val dialogTheme: Int) : DialogFragment() {
    var titleRes = 0
    var messageRes = 0
    var positiveButtonRes = 0
    var negativeButtonRes = 0
    var neutralButtonRes = 0
    @JvmField
    var clickListener: DialogInterface.OnClickListener? = null
    @JvmField
    var keyListener: DialogInterface.OnKeyListener? = null
    /**
     * Last locale type seen. It starts at 0, so the first configuration change that reports
     * another type refreshes the texts.
     */
    var localeType = 0
    /**
     * Last night-mode bits seen. 0 equals UI_MODE_NIGHT_UNDEFINED, so the first change that
     * reports night yes or no repaints the dialog.
     */
    var darkModeFlag = 0

    /**
     * Expects at least five ids, in the order title, message, positive, negative, neutral. A
     * shorter array throws.
     */
    fun setResIds(resIds: IntArray) {
        titleRes = resIds[0]
        messageRes = resIds[1]
        positiveButtonRes = resIds[2]
        negativeButtonRes = resIds[3]
        neutralButtonRes = resIds[4]
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newLocaleType = Utils.getLocaleType(newConfig)
        if (localeType != newLocaleType) {
            localeType = newLocaleType
            if (titleRes > 0) {
                dialog?.setTitle(titleRes)
            }
            // The casts rely on onCreateDialog having returned an AlertDialog. A button is only
            // touched when its id is set, which matches the buttons that were added.
            if (messageRes > 0) {
                (dialog as AlertDialog).setMessage(context?.getString(messageRes))
            }
            if (positiveButtonRes > 0) {
                (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setText(positiveButtonRes)
            }
            if (negativeButtonRes > 0) {
                (dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).setText(negativeButtonRes)
            }
            if (neutralButtonRes > 0) {
                (dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).setText(neutralButtonRes)
            }
        }
        // The night bits are uiMode masked with 0x30. For example, 0x21 gives 0x20 (night yes),
        // which differs from a stored 0x10, so the dialog is repainted.
        if (darkModeFlag != newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK && B2BConfig.USE_DarkMode()) {
            darkModeFlag = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
            context?.let { context ->
                dialog?.window?.decorView?.let { view ->
                    view.setBackgroundColor(context.getColor(ResourceIds.color.alert_dialog_theme_bg))
                }

                @SuppressLint("DiscouragedApi", "InternalInsetResource")
                val titleId = context.resources.getIdentifier("android:id/alertTitle", null, null)
                dialog?.findViewById<TextView>(titleId)?.let { titleTextView ->
                    val themeTextColor = context.getColor(ResourceIds.color.alert_dialog_theme_text_color)
                    titleTextView.setTextColor(themeTextColor)
                }

                @SuppressLint("DiscouragedApi", "InternalInsetResource")
                val messageId = context.resources.getIdentifier("android:id/message", null, null)
                dialog?.findViewById<TextView>(messageId)?.let { messageTextView ->
                    val themeTextColor = context.getColor(ResourceIds.color.alert_dialog_theme_text_color)
                    messageTextView.setTextColor(themeTextColor)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder =
            FolderNameDialogBuilder(activity, dialogTheme)
        if (titleRes > 0) {
            builder.setTitle(titleRes)
        }
        if (messageRes > 0) {
            builder.setMessage(messageRes)
        }
        if (positiveButtonRes > 0) {
            // All three buttons share one listener, which has to tell them apart by its which
            // argument.
            builder.setPositiveButton(positiveButtonRes, clickListener)
        }
        if (negativeButtonRes > 0) {
            builder.setNegativeButton(negativeButtonRes, clickListener)
        }
        if (neutralButtonRes > 0) {
            builder.setNeutralButton(neutralButtonRes, clickListener)
        }
        if (keyListener != null) {
            builder.setOnKeyListener(keyListener)
        }
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Touching outside the dialog never dismisses it, but cancelling with the back key still
        // depends on isCancelable.
        dialog?.setCanceledOnTouchOutside(false)
    }
}
