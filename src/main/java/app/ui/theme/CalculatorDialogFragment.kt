/*
 * A four-function calculator shown as a dialog: every key routes through one click handler, which
 * keeps the typed entry as a string and the running total as a Double. Operator keys store the
 * pending operator and move the entry into the total, and the next operator or the result key
 * folds the new entry in through applyPendingOperation. Three flags decide whether a key starts a
 * fresh entry, extends the current one or is ignored. Theme and orientation callbacks restyle and
 * resize the views, and the dismiss key removes the fragment and notifies dismissListener.
 */
package app.ui.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import app.ui.dialog.BaseDialogFragment
import com.privenex.document.baseframe.DocumentFragment
import com.privenex.branovex.R
import com.privenex.util.Utils
import app.graphics.DrawableUtils
import unnamed.AppUtils
import unnamed.CalculatorViewBinding
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class CalculatorDialogFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView; every other method reads views through it, so none of them may run
     * before the view is created.
     */
    lateinit var binding: CalculatorViewBinding
    /**
     * Running total: set from the entry when an operator key is pressed, then updated in place by
     * applyPendingOperation.
     */
    var operand: Double = 0.0
    /**
     * One of "", "+", "-", "*" or "/"; the empty string means no operation is waiting, and
     * applyPendingOperation then returns without changing anything.
     */
    var pendingOperator: String = ""
    var currentInput: String = ""
    var startNewNumber: Boolean = false
    /**
     * True right after an operator key or a shown result: the next digit then replaces the entry
     * instead of extending it, and a second operator key skips the calculation.
     */
    var operatorPending: Boolean = false
    /**
     * True while the display holds a result from the result key; backspace is ignored and the
     * point key starts a fresh "0." entry.
     */
    var resultShown: Boolean = false
    /**
     * Notified when the dismiss key is pressed, so it must be assigned before that key can be
     * clicked.
     */
    lateinit var dismissListener: DocumentFragment

    override fun getLayoutRes(): Int {
        return R.layout.calculator_dialog_fragment
    }

    override fun getDefaultTitleRes(): Int {
        return R.string.string_over_calculator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding for calculator dialog
        binding = CalculatorViewBinding.bind(
            inflater.inflate(R.layout.calculator_dialog_fragment, container, false)
        )

        // Tablets show the close icon
        if (Utils.isTablet(context)) {
            // The same tablet check appears in onUiModeChanged, which also sets the non-tablet
            // arrow icon after a theme change.
            binding.dismissButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_close_gray, requireContext()))
        }

        return binding.rootView
    }

    /**
     * The height is applied to the first row's LayoutParams object, and that same object is then
     * assigned to all five rows, so they share one instance and one height.
     */
    override fun onOrientationChanged(orientation: Int) {
        // All rows take the first row's layout params
        binding.lineLayout1.layoutParams.apply {
            height = resources.getDimension(R.dimen.calculator_button_height).toInt()
            binding.lineLayout1.layoutParams = this
            binding.lineLayout2.layoutParams = this
            binding.lineLayout3.layoutParams = this
            binding.lineLayout4.layoutParams = this
            binding.lineLayout5.layoutParams = this
        }
    }

    /**
     * Each color and drawable is read again from resources so the views pick up the values for the
     * current UI mode; the color lines are skipped when there is no context, while the drawable
     * lines call requireContext.
     */
    override fun onUiModeChanged() {
        context?.getColor(R.color.calculator_btn_text)?.also { binding.zeroButton.setTextColor(it) }
        context?.getColor(R.color.calculator_btn_text)?.also { binding.oneButton.setTextColor(it) }
        context?.getColor(R.color.calculator_btn_text)?.also { binding.twoButton.setTextColor(it) }
        context?.getColor(R.color.calculator_btn_text)?.also { binding.threeButton.setTextColor(it) }
        context?.getColor(R.color.calculator_btn_text)?.also { binding.fourButton.setTextColor(it) }
        context?.getColor(R.color.calculator_btn_text)?.also { binding.fiveButton.setTextColor(it) }
        context?.getColor(R.color.calculator_btn_text)?.also { binding.sixButton.setTextColor(it) }
        context?.getColor(R.color.calculator_btn_text)?.also { binding.sevenButton.setTextColor(it) }
        context?.getColor(R.color.calculator_btn_text)?.also { binding.eightButton.setTextColor(it) }
        context?.getColor(R.color.calculator_btn_text)?.also { binding.nineButton.setTextColor(it) }

        binding.zeroButton.background = DrawableUtils.getDrawable(R.drawable.calculator_number_selector, requireContext())
        binding.oneButton.background = DrawableUtils.getDrawable(R.drawable.calculator_number_selector, requireContext())
        binding.twoButton.background = DrawableUtils.getDrawable(R.drawable.calculator_number_selector, requireContext())
        binding.threeButton.background = DrawableUtils.getDrawable(R.drawable.calculator_number_selector, requireContext())
        binding.fourButton.background = DrawableUtils.getDrawable(R.drawable.calculator_number_selector, requireContext())
        binding.fiveButton.background = DrawableUtils.getDrawable(R.drawable.calculator_number_selector, requireContext())
        binding.sixButton.background = DrawableUtils.getDrawable(R.drawable.calculator_number_selector, requireContext())
        binding.sevenButton.background = DrawableUtils.getDrawable(R.drawable.calculator_number_selector, requireContext())
        binding.eightButton.background = DrawableUtils.getDrawable(R.drawable.calculator_number_selector, requireContext())
        binding.nineButton.background = DrawableUtils.getDrawable(R.drawable.calculator_number_selector, requireContext())
        binding.additionButton.background = DrawableUtils.getDrawable(R.drawable.calculator_operation_selector, requireContext())
        binding.subtractionButton.background = DrawableUtils.getDrawable(R.drawable.calculator_operation_selector, requireContext())
        binding.multiplicationButton.background = DrawableUtils.getDrawable(R.drawable.calculator_operation_selector, requireContext())
        binding.divisionButton.background = DrawableUtils.getDrawable(R.drawable.calculator_operation_selector, requireContext())
        binding.resultButton.background = DrawableUtils.getDrawable(R.drawable.calculator_operation_selector, requireContext())
        binding.additionButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_calculator_addition, requireContext()))
        binding.subtractionButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_calculator_subtraction, requireContext()))
        binding.multiplicationButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_calculator_multiplication, requireContext()))
        binding.divisionButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_calculator_division, requireContext()))
        binding.resultButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_calculator_result, requireContext()))
        binding.plusMinusButton.background = DrawableUtils.getDrawable(R.drawable.calculator_btn_selector, requireContext())
        binding.pointButton.background = DrawableUtils.getDrawable(R.drawable.calculator_btn_selector, requireContext())
        binding.backButton.background = DrawableUtils.getDrawable(R.drawable.calculator_btn_selector, requireContext())
        binding.cEButton.background = DrawableUtils.getDrawable(R.drawable.calculator_btn_selector, requireContext())
        binding.cButton.background = DrawableUtils.getDrawable(R.drawable.calculator_btn_selector, requireContext())
        binding.plusMinusButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_calculator_plusminus, requireContext()))
        binding.pointButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_calculator_point, requireContext()))
        binding.backButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_calculator_back, requireContext()))
        context?.getColor(R.color.calculator_btn_text)?.also { binding.cEButton.setTextColor(it) }
        context?.getColor(R.color.calculator_btn_text)?.also { binding.cButton.setTextColor(it) }

        context?.getColor(R.color.calculator_title_bg)?.also { binding.dismissButton.setBackgroundColor(it) }
        if (Utils.isTablet(context)) {
            binding.dismissButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_close_gray, requireContext()))
        } else {
            binding.dismissButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ico_line_arrow_down, requireContext()))
        }

        context?.getColor(R.color.calculator_btn_text)?.also { binding.display.setTextColor(it) }
        context?.getColor(R.color.calculator_bg)?.also { binding.display.setBackgroundColor(it) }
        context?.getColor(R.color.calculator_divider)?.also { binding.dividerView.setBackgroundColor(it) }
        context?.getColor(R.color.calculator_divider)?.also { binding.topDividerView.setBackgroundColor(it) }
        context?.getColor(R.color.calculator_bg)?.also { binding.mainLayout.setBackgroundColor(it) }
        context?.getColor(R.color.calculator_title_text)?.also { binding.titleView.setTextColor(it) }
        context?.getColor(R.color.calculator_title_bg)?.also { binding.titleView.setBackgroundColor(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.apply {
            // The dialog window is fixed at 400dp wide (converted to pixels) with its height
            // following the content, and touches outside it do not close it.
            window?.setLayout(Utils.dipToPixel(context, 400f), WindowManager.LayoutParams.WRAP_CONTENT)
            setCanceledOnTouchOutside(false)
        }

        setupViews()
        restoreStatusBarColor = false
    }

    /**
     * Every key, including dismiss, uses this fragment as its listener, so onClick dispatches on
     * view id; resetDisplay then starts the entry at "0".
     */
    override fun setupViews() {
        binding.zeroButton.setOnClickListener(this)
        binding.oneButton.setOnClickListener(this)
        binding.twoButton.setOnClickListener(this)
        binding.threeButton.setOnClickListener(this)
        binding.fourButton.setOnClickListener(this)
        binding.fiveButton.setOnClickListener(this)
        binding.sixButton.setOnClickListener(this)
        binding.sevenButton.setOnClickListener(this)
        binding.eightButton.setOnClickListener(this)
        binding.nineButton.setOnClickListener(this)
        binding.additionButton.setOnClickListener(this)
        binding.subtractionButton.setOnClickListener(this)
        binding.multiplicationButton.setOnClickListener(this)
        binding.divisionButton.setOnClickListener(this)
        binding.plusMinusButton.setOnClickListener(this)
        binding.pointButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.cEButton.setOnClickListener(this)
        binding.cButton.setOnClickListener(this)
        binding.resultButton.setOnClickListener(this)
        binding.dismissButton.setOnClickListener(this)
        resetDisplay()
    }

    /**
     * Groups the integer part and shows up to eight fraction digits, dropping trailing zeros; only
     * the decimal separator is forced to '.', while grouping follows the default locale's symbols.
     * With comma grouping, 1234.5 gives "1,234.5" and 5 gives "5".
     */
    fun createDecimalFormat(): DecimalFormat {
        val decimalFormatSymbols = DecimalFormatSymbols()
        decimalFormatSymbols.decimalSeparator = '.'
        val decimalFormat = DecimalFormat("###,##0.########")
        decimalFormat.decimalFormatSymbols = decimalFormatSymbols
        return decimalFormat
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.calZeroButton,
            R.id.calOneButton,
            R.id.calTwoButton,
            R.id.calThreeButton,
            R.id.calFourButton,
            R.id.calFiveButton,
            R.id.calSixButton,
            R.id.calSevenButton,
            R.id.calEightButton,
            R.id.calNineButton -> {
                // The entry stops growing at nine characters (minus sign and point included),
                // unless an operator or result was just shown, since that digit replaces the
                // entry.
                if (currentInput.length < 9 || operatorPending) {
                    // A display of "0" or "-0" (after a reset, or after +/- on an empty entry) or
                    // a just-pressed operator means this digit begins a new entry instead of being
                    // appended.
                    if ("0" == binding.display.text.toString() || "-0" == binding.display.text.toString() || operatorPending) {
                        currentInput = (view as Button).text.toString()
                        binding.display.text = currentInput
                        startNewNumber = true
                        operatorPending = false
                        resultShown = false
                    } else {
                        currentInput += (view as Button).text
                        // A decimal entry uses a pattern with at least one fraction digit so a
                        // typed zero stays visible: "12." plus "0" shows "12.0" where
                        // createDecimalFormat would show "12".
                        if (BigDecimal(currentInput).toString().contains(".")) {
                            val decimalFormatSymbols = DecimalFormatSymbols()
                            decimalFormatSymbols.decimalSeparator = '.'
                            val decimalFormat = DecimalFormat("###,##0.0#######")
                            decimalFormat.decimalFormatSymbols = decimalFormatSymbols
                            binding.display.text = decimalFormat.format(BigDecimal(currentInput))
                            startNewNumber = true
                            operatorPending = false
                            resultShown = false
                        } else {
                            // Integer entries gain grouping: "1234" shows as "1,234" with comma
                            // grouping, while currentInput keeps "1234".
                            binding.display.text = createDecimalFormat().format(BigDecimal(currentInput))
                            startNewNumber = true
                            operatorPending = false
                            resultShown = false
                        }
                    }
                }

            }
            R.id.calAdditionButton,
            R.id.calSubtractionButton,
            R.id.calMultiplicationButton,
            R.id.calDivisionButton -> {
                // Chains operations: with "2 + 3" entered, pressing "*" first folds 3 into the
                // total (operand 5), so the total is reused instead of being overwritten. When an
                // operator was just pressed, this is skipped and the key below only replaces the
                // operator.
                if ("" != pendingOperator && !operatorPending) {
                    applyPendingOperation(false)
                }

                when ((view as ImageButton).id) {
                    R.id.calAdditionButton -> {
                        pendingOperator = "+"
                    }
                    R.id.calSubtractionButton -> {
                        pendingOperator = "-"
                    }
                    R.id.calMultiplicationButton -> {
                        pendingOperator = "*"
                    }
                    R.id.calDivisionButton -> {
                        pendingOperator = "/"
                    }
                }

                // The entry becomes the left operand and is cleared; after a result, currentInput
                // holds the result text (for example "5.0"), so pressing an operator continues
                // from that value.
                if (currentInput.isNotEmpty()) {
                    operand = currentInput.toDouble()
                    currentInput = ""
                }

                startNewNumber = true
                operatorPending = true
            }
            R.id.calPlusMinusButton -> {
                // An empty entry (right after an operator) becomes "0"; otherwise the sign is
                // flipped with BigDecimal so the typed digits are kept, for example "5.0" becomes
                // "-5.0".
                currentInput = if (currentInput.isEmpty()) {
                    "0"
                } else {
                    BigDecimal(currentInput).negate().toString()
                }

                // Long values are shown unformatted, since grouping would make them longer still.
                if (currentInput.length > 12) {
                    binding.display.text = currentInput
                } else {
                    binding.display.text = createDecimalFormat().format(BigDecimal(currentInput))
                }
            }
            R.id.calPointButton -> {
                // A point after a result starts a fresh entry from "0" instead of appending to the
                // result text.
                if (resultShown) {
                    currentInput = "0"
                    startNewNumber = true
                }

                if (currentInput.length < 9) {
                    // The point is added only once: an entry that already has "." is left as it
                    // is.
                    if (startNewNumber && (currentInput.isEmpty() || !BigDecimal(currentInput).toString().contains("."))) {
                        if (currentInput.isEmpty()) {
                            currentInput = "0"
                        }

                        val formatted: String = createDecimalFormat().format(BigDecimal(currentInput))

                        // Negative entries are formatted through their magnitude with a literal
                        // minus prefix, so that "-0" gets its sign: "-5" becomes currentInput
                        // "-5." and the display shows "-5.0" from the magnitude 5.0.
                        if (formatted.contains("-")) {
                            val magnitude = "${BigDecimal(currentInput).negate()}."
                            currentInput = AppUtils.concatTwo(currentInput, ".")
                            val decimalFormatSymbols = DecimalFormatSymbols()
                            decimalFormatSymbols.decimalSeparator = '.'
                            val decimalFormat = DecimalFormat("-###,##0.0#######")
                            decimalFormat.decimalFormatSymbols = decimalFormatSymbols
                            binding.display.text = decimalFormat.format(magnitude.toDouble())
                        } else {
                            currentInput = AppUtils.concatTwo(currentInput, ".")
                            val decimalFormatSymbols = DecimalFormatSymbols()
                            decimalFormatSymbols.decimalSeparator = '.'
                            val decimalFormat = DecimalFormat("###,##0.0#######")
                            decimalFormat.decimalFormatSymbols = decimalFormatSymbols
                            // The fraction pattern shows the new point as ".0": "12" becomes
                            // currentInput "12." and display "12.0".
                            binding.display.text = decimalFormat.format(currentInput.toDouble())
                        }

                        // Cleared so a second point press fails the startNewNumber test above and
                        // adds nothing.
                        startNewNumber = false
                        operatorPending = false
                        resultShown = false
                    }
                }
            }
            R.id.calBackButton -> {
                // Backspace works only on an entry the user typed; results and a lone "0" are left
                // untouched.
                if ("0" != currentInput && currentInput.isNotEmpty() && !resultShown) {
                    currentInput = currentInput.substring(0, currentInput.length - 1)

                    // Backspacing down to nothing or a lone minus sign shows "0" and leaves the entry empty.
                    if ("" != currentInput && "-" != currentInput) {
                        val decimalFormat = createDecimalFormat()
                        if (currentInput.contains(".")) {
                            // An entry ending in a point keeps it visible: "1.5" backspaced to
                            // "1." shows "1.0".
                            decimalFormat.applyPattern("###,##0.0#######")
                        }
                        binding.display.text = decimalFormat.format(BigDecimal(currentInput))
                    } else {
                        binding.display.text = "0"
                        currentInput = ""
                    }
                }
            }
            R.id.calCButton -> {
                // Full clear: entry, total and pending operator all reset; the CE branch below
                // resets only the entry and keeps the pending operation.
                resetDisplay()
                pendingOperator = ""
                operand = 0.0
                operatorPending = false
                resultShown = false
            }
            R.id.calCEButton -> {
                resetDisplay()
                operatorPending = false
                resultShown = false
            }
            R.id.calResultButton -> {
                applyPendingOperation(true)
            }

            R.id.calDismissButton -> {
                // The dialog is removed with a fragment transaction, and the listener is called
                // after commit is requested.
                view!!.alpha = 0.5f
                resetDisplay()

                val transaction = parentFragmentManager.beginTransaction()
                transaction.remove(this)
                transaction.commit()

                dismissListener.onCalculatorDismiss()
            }
            else -> { }
        }
    }

    /**
     * Makes "0" the entry and display and marks the next input as a new number; the callers reset
     * the remaining flags themselves.
     */
    fun resetDisplay() {
        binding.display.text = "0"
        currentInput = "0"
        startNewNumber = true
        binding.display.setTextIsSelectable(true)
    }

    /**
     * Folds the entry into operand with pendingOperator; with showResult false (an operator key)
     * the display is left unchanged, and with true (the result key) the total is shown and later
     * keys treat it as the current value.
     */
    fun applyPendingOperation(showResult: Boolean) {
        // Nothing happens right after an operator key, or while the entry is empty.
        if (!operatorPending && currentInput.isNotEmpty()) {
            // Arithmetic is in Double, so dividing by a zero entry yields Infinity or NaN rather
            // than throwing.
            val inputValue = currentInput.toDouble()
            when(pendingOperator) {
                "+" -> operand += inputValue
                "-" -> operand -= inputValue
                "*" -> operand *= inputValue
                "/" -> operand /= inputValue
                else -> return
            }

            if (showResult) {
                // A total whose formatted text exceeds twelve characters is shown in Double's own
                // notation instead: 123456789 * 1000 would format as "123,456,789,000", so the
                // display shows "1.23456789E11".
                if (createDecimalFormat().format(operand).length > 12) {
                    binding.display.text = "$operand"
                } else {
                    binding.display.text = createDecimalFormat().format(operand)
                }

                // Setting operatorPending makes a second result press do nothing and lets the next
                // digit start a new entry.
                operatorPending = true
                resultShown = true
            }

            // The total is written back as the entry in Double form (for example "5.0"), so a
            // following operator key or result press reads it back from currentInput.
            currentInput = "$operand"
        }
    }
}
