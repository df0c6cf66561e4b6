/*
 * Base dialog fragment that reads a document type, extension type and view-mode flag from its
 * arguments and maps the type to a StyleType. It keeps the dialog's title, buttons and colors in
 * step with configuration changes. onCreate records the starting locale type and masked uiMode.
 * onConfigurationChanged compares against these and calls setTitleAndButtons or onUiModeChanged,
 * both of which subclasses may override. The button helpers cast the dialog to AlertDialog, so
 * they need one to exist.
 */
package ui.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import com.privenex.common.control.GUIStyleInfo
import com.privenex.common.control.GUIStyleInfo.StyleType
import com.privenex.branovex.R
import com.privenex.porting.B2BConfig
import com.privenex.util.Utils
import unnamed.Decoder

open class StyleAwareDialogFragment : DialogFragment() {
    @JvmField
    var contentView: View? = null
    @JvmField
    var docExtType = 0
    @JvmField
    var docType = 0
    /**
     * Set in onCreate and compared on each configuration change; a change re-applies the title and
     * button texts.
     */
    var lastLocaleType = 0
    /**
     * Updated only while dark mode use is on in B2BConfig.
     */
    var lastUiMode = 0
    @JvmField
    var styleType: StyleType = StyleType.eCOMMON
    @JvmField
    var viewMode = false

    final override fun dismiss() {
        super.dismiss()
        Decoder.unlockRotation(getActivity())
    }

    /**
     * Before the dialog is fully created the positive button can be null, and then nothing
     * changes.
     */
    fun setOkButtonEnabled(enabled: Boolean) {
        val okButton = (getDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        if (okButton != null) {
            okButton.setEnabled(enabled)
        }
    }

    /**
     * Title used when the locale changes; 0 here, so subclasses override it to supply their own.
     */
    open fun getTitleResId(): Int {
        return 0
    }

    /**
     * A null text id falls back to the common OK or Cancel string, e.g. the locale-change path
     * passes null for both. The title is skipped without a dialog, but the button casts still need
     * an AlertDialog.
     */
    open fun setTitleAndButtons(
        titleResId: Int,
        okTextResId: Int?,
        cancelTextResId: Int?,
    ) {
        val dialog = getDialog()
        if (dialog != null) {
            dialog.setTitle(titleResId)
        }
        (getDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
            .setText(if (okTextResId != null) okTextResId else R.string.cm_btn_ok)
        (getDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE)
            .setText(if (cancelTextResId != null) cancelTextResId else R.string.cm_btn_cancel)
    }

    /**
     * With a null switch nothing is tinted; without a context both tints are set to null.
     */
    fun applySwitchTint(switchCompat: SwitchCompat?) {
        if (switchCompat != null) {
            switchCompat.setThumbTintList(
                if (getContext() != null) getContext()!!.getColorStateList(
                    R.color.switch_thumb_selector
                ) else null
            )
        }
        if (switchCompat != null) {
            switchCompat.setTrackTintList(
                if (getContext() != null) getContext()!!
                    .getColorStateList(R.color.switch_track_selector) else null
            )
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentLocaleType = Utils.getLocaleType(newConfig)
        if (this.lastLocaleType != currentLocaleType) {
            this.lastLocaleType = currentLocaleType
            setTitleAndButtons(getTitleResId(), null, null)
        }
        // Only the masked bits are compared, and a change is acted on only when dark mode use is
        // on, so with it off lastUiMode keeps its onCreate value.
        val currentUiMode = getResources().getConfiguration().uiMode and 48
        if (this.lastUiMode != currentUiMode && B2BConfig.USE_DarkMode()) {
            this.lastUiMode = currentUiMode
            onUiModeChanged()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        requireActivity().getWindow().getStatusBarColor()
        // With arguments but no doc-type key the default is eCOMMON's int, while with no arguments
        // at all it is 0; docExtType and viewMode default to 0 and false.
        this.docType =
            getArguments()?.getInt("doc-type", StyleType.eCOMMON.getInt()) ?: 0
        this.docExtType = getArguments()?.getInt("doc-ext-type") ?: 0
        this.viewMode = getArguments()?.getBoolean("view_mode") ?: false
        this.styleType = GUIStyleInfo.convertDocTypeToStyleType(this.docType)
        this.lastUiMode = getResources().getConfiguration().uiMode and 48
        this.lastLocaleType = Utils.getLocaleType(getResources().getConfiguration())
    }

    /**
     * Returns no view and is final, so subclasses cannot build content here.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        return null
    }

    override fun onStart() {
        super.onStart()
        val d = getDialog()
        if (d != null) {
            val w = d.getWindow()
            if (w != null) {
                // Width is 360 dp converted to pixels for the current context.
                w.setLayout(Utils.dipToPixel(requireContext(), 360.0f), -2)
            }
        }
        val dialog = getDialog()
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Repaints the dialog background and the platform alert title with theme colors, then picks a
     * status bar color by style type, with unlisted types such as eCOMMON using the word color.
     */
    open fun onUiModeChanged() {
        val context = getContext()
        if (context != null) {
            if (getDialog() != null && getDialog()!!
                    .getWindow() != null && getDialog()!!.getWindow()!!.getDecorView() != null
            ) {
                getDialog()!!.getWindow()!!.getDecorView()!!
                    .setBackgroundColor(context.getColor(R.color.alert_dialog_theme_bg))
            }
            val alertTitleId = context.getResources().getIdentifier("android:id/alertTitle", null, null)
            val textView = getDialog()?.findViewById<TextView>(alertTitleId)
            if (textView != null) {
                textView.setTextColor(context.getColor(R.color.alert_dialog_theme_text_color))
            }
        }
        val statusbarColor: Int
        when ((styleType)) {
            StyleType.eSheet -> statusbarColor = R.color.sheet_statusbar_color
            StyleType.eSlide -> statusbarColor = R.color.slide_statusbar_color
            StyleType.ePDF -> statusbarColor = R.color.pdf_statusbar_color
            StyleType.eImage -> statusbarColor = R.color.image_statusbar_color
            else -> statusbarColor = R.color.word_statusbar_color
        }
        // The activity's status bar is recolored only when no dialog exists.
        if (getDialog() == null) {
            val window = requireActivity().getWindow()
            if (window != null) {
                window.setStatusBarColor(getResources().getColor(statusbarColor, null))
            }
        }
        if (viewMode) {
            if (styleType != StyleType.ePDF && styleType != StyleType.eImage) {
                val context2 = getContext()
                if (context2 != null) {
                    context2.getColor(R.color.office_theme_viewer_color_primary_dark)
                }
                return
            }
        }
        val context3 = getContext()
        if (context3 != null) {
            context3.getColor(statusbarColor)
        }
    }
}
