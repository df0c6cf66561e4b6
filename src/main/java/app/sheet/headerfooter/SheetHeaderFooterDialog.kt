/*
 * Edits the left, center and right text of one sheet header or footer. The starting text comes
 * from the fragment arguments, and the edited text goes back as a fragment result. onCreate picks
 * one of six key groups from the header flag and the odd/even and first-page flags. onCreateView
 * binds and fills the three fields, the icon buttons insert their tag text into the focused field,
 * and onMenuItemClick writes the text back under keys chosen by the same rule. The odd/even flag
 * outranks the first-page flag, so the read and write branches must stay in step.
 */
package app.sheet.headerfooter

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import app.ui.dialog.BaseDialogFragment
import com.privenex.common.control.GUIStyleInfo
import com.privenex.common.toast.ToastManager
import com.privenex.branovex.R
import com.privenex.branovex.common.ClearEditText
import com.privenex.util.CMLog

class SheetHeaderFooterDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Starts false, but onCreate reads it with a default of true, so a bundle without the flag
     * opens the header editor. It also picks the dialog title and the key prefix.
     */
    var isHeader: Boolean = false
    var sheetTabButton: AppCompatImageButton? = null
    /**
     * These two flags choose which key group is read and written. When both are true, the odd/even
     * (even_) keys are used.
     */
    var diffFirstPage = false
    var diffOddEvenPage = false

    // titles
    var leftSectionTitle: AppCompatTextView? = null
    var centerSectionTitle: AppCompatTextView? = null
    var rightSectionTitle: AppCompatTextView? = null

    var leftSection: ClearEditText? = null
    var centerSection: ClearEditText? = null
    var rightSection: ClearEditText? = null
    var pageIcon: AppCompatImageButton? = null
    var pagesIcon: AppCompatImageButton? = null
    var dateIcon: AppCompatImageButton? = null
    var timeIcon: AppCompatImageButton? = null
    var folderIcon: AppCompatImageButton? = null
    var xlsIcon: AppCompatImageButton? = null

    // 받아온 텍스트 저장용
    var leftText: String? = ""
    /**
     * The three texts stay nullable because getString returns null when a key is missing from the
     * bundle.
     */
    var centerText: String? = ""
    var rightText: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // requireArguments throws IllegalStateException when no arguments were set. The catch
            // below then leaves isHeader false, both flags false and all texts empty.
            val bundle = requireArguments()

            isHeader = bundle.getBoolean("header_footer_ui_header_footer", true)
            diffOddEvenPage = bundle.getBoolean("header_footer_ui_diff_odd_even_page", false)
            diffFirstPage = bundle.getBoolean("header_footer_ui_diff_first_page", false)

            // Precedence example: with odd/even true and first-page true, the even_ keys are read.
            // The first_ keys are read only when odd/even is false.
            if (diffOddEvenPage) {
                // 짝수홀수
                if (isHeader) {
                    leftText = bundle.getString("even_header_text_left")
                    centerText = bundle.getString("even_header_text_center")
                    rightText = bundle.getString("even_header_text_right")
                } else {
                    leftText = bundle.getString("even_footer_text_left")
                    centerText = bundle.getString("even_footer_text_center")
                    rightText = bundle.getString("even_footer_text_right")
                }
            } else if (diffFirstPage) {
                // 첫페이지
                if (isHeader) {
                    leftText = bundle.getString("first_header_text_left")
                    centerText = bundle.getString("first_header_text_center")
                    rightText = bundle.getString("first_header_text_right")
                } else {
                    leftText = bundle.getString("first_footer_text_left")
                    centerText = bundle.getString("first_footer_text_center")
                    rightText = bundle.getString("first_footer_text_right")
                }
            } else {
                // 홀수짝수
                if (isHeader) {
                    // The odd_ keys are the plain case, used when neither flag is set.
                    leftText = bundle.getString("odd_header_text_left")
                    centerText = bundle.getString("odd_header_text_center")
                    rightText = bundle.getString("odd_header_text_right")
                } else {
                    leftText = bundle.getString("odd_footer_text_left")
                    centerText = bundle.getString("odd_footer_text_center")
                    rightText = bundle.getString("odd_footer_text_right")
                }
            }
        } catch (ex: IllegalStateException) {
            // The failure is only logged, so the dialog still opens with the default values.
            CMLog.trace(ex.stackTrace)

        }

    }

    override fun getLayoutRes(): Int = R.layout.sheet_header_footer_dialog_fragment

    /**
     * Because this reads isHeader, the flag loaded in onCreate decides between the header and
     * footer edit titles.
     */
    override fun getDefaultTitleRes(): Int = if (isHeader) R.string.ribbon_word_header_edit else R.string.ribbon_word_footer_edit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All lookups below go through rootView. If it is null, every field stays null and the
        // later ?. calls do nothing.
        super.onCreateView(inflater, container, savedInstanceState)

        leftSectionTitle = rootView?.findViewById(R.id.left_section_title)
        centerSectionTitle = rootView?.findViewById(R.id.center_section_title)
        rightSectionTitle = rootView?.findViewById(R.id.right_section_title)

        leftSection = rootView?.findViewById(R.id.left_section)
        centerSection = rootView?.findViewById(R.id.center_section)
        rightSection = rootView?.findViewById(R.id.right_section)

        // 아이콘
        pageIcon = rootView?.findViewById(R.id.icon_page)
        pagesIcon = rootView?.findViewById(R.id.icon_pages)

        dateIcon = rootView?.findViewById(R.id.icon_date)
        timeIcon = rootView?.findViewById(R.id.icon_time)

        folderIcon = rootView?.findViewById(R.id.icon_folder)
        xlsIcon = rootView?.findViewById(R.id.icon_xls)
        sheetTabButton = rootView?.findViewById(R.id.icon_sheet_tab)

        // The folder button's tag joins two string resources, path first and then name. onClick
        // inserts this combined text as one token.
        folderIcon?.tag =
            getString(R.string.sheet_header_footer_book_path) + getString(R.string.sheet_header_footer_book_name)

        // 입력제한 253자
        leftSection?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(253))
        // The same 253 limit is checked again in insertText, so an over-long token triggers a
        // toast rather than being cut by the filter.
        centerSection?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(253))
        rightSection?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(253))

        // 받아온 텍스트를 세팅.
        if (diffOddEvenPage) {
            // 짝수홀수
            leftSection?.setText(leftText)
            centerSection?.setText(centerText)
            rightSection?.setText(rightText)
        } else {
            // Every branch sets the same three fields. The mode only mattered earlier, when
            // onCreate picked which keys to read.
            if (diffFirstPage) {
                // 첫페이지
                leftSection?.setText(leftText)
                centerSection?.setText(centerText)
                rightSection?.setText(rightText)
            } else {
                // 홀수 짝수
                leftSection?.setText(leftText)
                centerSection?.setText(centerText)
                rightSection?.setText(rightText)
            }
        }

        // 눌렀을대 리스너
        pageIcon?.setOnClickListener(this)
        // All seven buttons share onClick, which tells them apart only by their tag text.
        pagesIcon?.setOnClickListener(this)
        dateIcon?.setOnClickListener(this)
        timeIcon?.setOnClickListener(this)
        folderIcon?.setOnClickListener(this)
        xlsIcon?.setOnClickListener(this)
        sheetTabButton?.setOnClickListener(this)

        return rootView
    }

    override fun setupViews() {
        styleType = GUIStyleInfo.StyleType.eSheet
        // If the left field was not bound, setup stops here and the field is not made focusable.
        val leftSection = leftSection ?: return
        leftSection.isFocusable = true
    }

    override fun onUiModeChanged() {
        super.onUiModeChanged()
        var color: Int
        // Colors are applied only while a context is attached. refreshColors below runs in either
        // case.
        context?.let { ctx ->
            // title
            color = ctx.getColor(R.color.common_popover_title_text)
            leftSectionTitle?.setTextColor(color)
            centerSectionTitle?.setTextColor(color)
            rightSectionTitle?.setTextColor(color)
        }

        context?.let { ctx ->
            // edit text
            color = ctx.getColor(R.color.fm_dialog_edit_text)
            leftSection?.setTextColor(color)
            centerSection?.setTextColor(color)
            rightSection?.setTextColor(color)

            color = ctx.getColor(R.color.fm_dialog_edit_hint_text)
            leftSection?.setHintTextColor(color)
            centerSection?.setHintTextColor(color)
            rightSection?.setHintTextColor(color)
        }
        leftSection?.refreshColors()
        centerSection?.refreshColors()
        rightSection?.refreshColors()

        // Setting the image resources again makes each drawable reload for the new UI mode.
        pageIcon?.setImageResource(R.drawable.ribbon_big_ico_pagenumber)
        pagesIcon?.setImageResource(R.drawable.ribbon_big_ico_pages)
        dateIcon?.setImageResource(R.drawable.ribbon_big_ico_current_date)
        timeIcon?.setImageResource(R.drawable.ribbon_big_ico_current_time)
        folderIcon?.setImageResource(R.drawable.ribbon_big_ico_folder)
        xlsIcon?.setImageResource(R.drawable.ribbon_big_ico_xls)
        sheetTabButton?.setImageResource(R.drawable.ribbon_big_ico_sheet_tab)
    }


    // 선택 영역이 있으면 치환, 없으면 커서 위치에 삽입 (최대 253자)
    fun insertText(v: ClearEditText?, text: String) {
        if (v == null) return
        // With no selection, selectionStart is the cursor position, which is where the text gets
        // inserted.
        val start = v.selectionStart

        if (v.hasSelection()) {
            val end = v.selectionEnd

            // The result length counts the replaced span as removed. For example, length 250 with
            // 5 characters selected and an 8-character token gives 253, which is allowed. A
            // 9-character token gives 254, which is rejected with a toast and leaves the text
            // unchanged.
            val length = (v.length() - (end - start)) + text.length
            if (length > 253) {
                ToastManager.instance.show(context, R.string.ribbon_sheet_header_footer_input_limit)
                return
            }

            v.editableText.replace(start, end, text)
        } else {
            // Example: 250 characters plus a 4-character token gives 254, which is over the limit,
            // so nothing is inserted.
            val current = v.length()
            if (current + text.length > 253) {
                ToastManager.instance.show(context, R.string.ribbon_sheet_header_footer_input_limit)
                return
            }
            v.editableText.insert(start, text)
        }
    }

    override fun onClick(v: View?) {
        // Each button routed here must carry a String tag, because the cast is unchecked.
        val token = v?.tag as String
        // Fields are checked in the order left, center, right. If none holds the input method, the
        // left field takes focus and receives the token at its current selection.
        if (leftSection?.isInputMethodTarget == true) {
            insertText(leftSection, token)
        } else if (centerSection?.isInputMethodTarget == true) {
            insertText(centerSection, token)
        } else if (rightSection?.isInputMethodTarget == true) {
            insertText(rightSection, token)
        } else {
            leftSection?.requestFocus()
            insertText(leftSection, token)
        }

    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragmentManager = parentFragmentManager
        // The text is written into the same arguments bundle. Keys for the other modes keep their
        // original values and are returned along with it.
        val bundle = requireArguments()

        if (diffOddEvenPage) {
            // 짝수홀수
            if (isHeader) {
                bundle.putString("even_header_text_left", leftSection?.text.toString())
                bundle.putString("even_header_text_center", centerSection?.text.toString())
                bundle.putString("even_header_text_right", rightSection?.text.toString())
            } else {
                bundle.putString("even_footer_text_left", leftSection?.text.toString())
                bundle.putString("even_footer_text_center", centerSection?.text.toString())
                bundle.putString("even_footer_text_right", rightSection?.text.toString())
            }
        } else if (diffFirstPage) {
            // 첫페이지
            if (isHeader) {
                bundle.putString("first_header_text_left", leftSection?.text.toString())
                bundle.putString("first_header_text_center", centerSection?.text.toString())
                bundle.putString("first_header_text_right", rightSection?.text.toString())
            } else {
                bundle.putString("first_footer_text_left", leftSection?.text.toString())
                bundle.putString("first_footer_text_center", centerSection?.text.toString())
                bundle.putString("first_footer_text_right", rightSection?.text.toString())
            }
        } else {
            // 홀수짝수
            if (isHeader) {
                bundle.putString("odd_header_text_left", leftSection?.text.toString())
                bundle.putString("odd_header_text_center", centerSection?.text.toString())
                bundle.putString("odd_header_text_right", rightSection?.text.toString())
            } else {
                bundle.putString("odd_footer_text_left", leftSection?.text.toString())
                bundle.putString("odd_footer_text_center", centerSection?.text.toString())
                bundle.putString("odd_footer_text_right", rightSection?.text.toString())
            }
        }

        // The bundle is sent under the "sheet_header_footer" request key before the dialog closes.
        // Any menu item leads here, because the item is not checked.
        fragmentManager.setFragmentResult("sheet_header_footer", bundle)
        dismiss()
        return true
    }

    override fun onLocaleChanged(locale: Int) {
        // A locale change closes the dialog without sending a result, so any edits are discarded.
        dismiss()
    }
}
