/*
 * Shows a PDF-styled dialog where the user edits the text of a PDF annotation item, with cancel
 * and OK buttons wired to listeners. onCreateDialog inflates the layout and runs onViewCreated
 * itself. That method finds the edit text and builds its input type from the annotation's edit
 * type and multi-line flag. It preselects the current contents and, for edit type 5, adds a length
 * cap, a hint and a text watcher. onUiModeChanged applies the dialog text and hint colours again
 * to the same edit text.
 */
package app.pdf.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import app.bookmark.DispatchingTextWatcher
import unnamed.DialogButtonClickListener
import app.dialog.listener.DialogClickListener
import app.dialog2.FolderNameDialogBuilder
import com.privenex.common.control.GUIStyleInfo
import com.privenex.office.evengine.EV
import com.privenex.branovex.R
import com.privenex.branovex.common.ClearEditText
import com.privenex.porting.B2BConfig
import com.privenex.sdk.IUserCustomValue
import com.privenex.sdk.InterfaceManager
import ui.dialog.StyleAwareDialogFragment

class TextInputDialogFragment(
    val annotItem: EV.PDF_ANNOT_ITEM,
    val mListener: DialogListener
) : StyleAwareDialogFragment() {

    /**
     * Set only in onViewCreated and null until then, so every use goes through safe calls.
     */
    var editText: ClearEditText? = null
    /**
     * Length cap for edit type 5. It stays 0 for other edit types and unknown sub-types, and 0
     * means no filter is applied.
     */
    var maxLength = 0

    override fun getTitleResId() = R.string.ribbon_enter_text

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so the PDF style is in place before onCreateDialog builds the
        // dialog.
        styleType = GUIStyleInfo.StyleType.ePDF
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = FolderNameDialogBuilder(activity, R.style.PolarisAlertDialogTheme_Pdf).apply {
            setTitle(R.string.ribbon_enter_text)
            setNegativeButton(
                R.string.cm_btn_cancel,
                DialogButtonClickListener(16)
            )
            setPositiveButton(
                R.string.cm_btn_ok,
                DialogClickListener(
                    24, this@TextInputDialogFragment
                )
            )
        }
        contentView = requireActivity().layoutInflater.inflate(R.layout.common_edit_text_dialog, null, false)
        // onViewCreated is called directly, so the edit text is found and configured before the
        // view is handed to the builder.
        contentView?.let { onViewCreated(it, null) }
        builder.setView(contentView)
        return builder.create()
    }

    override fun onUiModeChanged() {
        super.onUiModeChanged()

        val context = context
        // With no attached context, the colours are left as they are.
        if (context != null) {
            editText?.setTextColor(context.getColor(R.color.alert_dialog_theme_text_color))
            editText?.setHintTextColor(context.getColor(R.color.fm_dialog_edit_hint_text))
            editText?.refreshColors()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        editText = view.findViewById(R.id.common_edit_text)

        val szContents = annotItem.szContents
        var inputType = EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // When the config flag is set, the SDK's custom input type is merged in. The cast throws
        // if that value is not an Int.
        if (B2BConfig.USE_KeyInputTypeInEditText())
        {
            val customInputType = InterfaceManager.getInstance().getSdkInterface().mIUserCustomValue.onGetCustomValue(IUserCustomValue.VALUE_TYPE.TEXTEDIT_INPUTTYPE) as Int
            inputType = EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS or customInputType
        }
        // edit types 1 and 2 take signed decimals, 5 takes plain digits
        when (annotItem.nEditTextType) {
            1, 2 ->
                inputType = inputType or (EditorInfo.TYPE_NUMBER_FLAG_DECIMAL or EditorInfo.TYPE_NUMBER_FLAG_SIGNED or EditorInfo.TYPE_CLASS_NUMBER)
            5 -> {
                inputType = inputType or EditorInfo.TYPE_CLASS_NUMBER
            }
            else -> inputType = inputType or EditorInfo.TYPE_CLASS_TEXT
        }
        // Example: edit type 5 without multi-line gives NO_SUGGESTIONS or CLASS_NUMBER and a
        // single-line field.
        if (annotItem.formTextMultiLine) {
            inputType = inputType or EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE
        } else {
            editText?.setSingleLine()
        }

        editText?.inputType = inputType
        editText?.imeOptions = editText?.imeOptions ?: 0
        editText?.setTextColor(requireContext().getColor(R.color.cm_edit_text_normal))
        editText?.setText(szContents)
        // Selecting all existing text lets the first keystroke replace it. Null or empty contents
        // skip this step.
        if (!TextUtils.isEmpty(annotItem.szContents)) {
            editText?.setSelection(0, annotItem.szContents.length)
        }
        if (annotItem.nEditTextType == 5) {
            val hint: String
            // Example: sub-type 2 caps input at 10 characters and shows the hint (###) ###-####.
            when (annotItem.nEditTextType_ex) {
                0 -> {
                    maxLength = 5
                    hint = "#####"
                }
                1 -> {
                    maxLength = 9
                    hint = "#####-####"
                }
                2 -> {
                    maxLength = 10
                    hint = "(###) ###-####"
                }
                3 -> {
                    maxLength = 9
                    hint = "###-##-####"
                }
                else -> {
                    maxLength = 0
                    hint = ""
                }
            }
            // The new filter array replaces any filters already on the field. The hint colour and
            // the watcher are added only when a cap was chosen.
            if (maxLength != 0) {
                editText?.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(maxLength)
                )
                editText?.hint = hint
                context?.let {
                    val colorResID = it.getColor(R.color.cm_edit_text_hint)
                    editText?.setHintTextColor(colorResID)
                }
                editText?.addTextChangedListener(DispatchingTextWatcher(1, this))
            }
        }
        editText?.isFocusable = true
        editText?.requestFocus()
    }
}
