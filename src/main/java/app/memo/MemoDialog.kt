/*
 * Provides the shared memo dialog: it inflates memo_dialog_fragment, keeps references to its
 * author, date, content, cell-position and button views, and re-texts or recolors them when the
 * locale or theme changes. onCreate reads the view_mode argument into viewMode2 before
 * onCreateView fills the view fields, which later methods and the subclass reach through null-safe
 * calls. MemoDialog loads no memo text itself; MemoThreadDialog fetches it through evEngine and
 * turns each stored timestamp into a relative label with formatRelativeDate. Dismissing the dialog
 * or clicking a toolbar item both start a Decoder on the dialog and clear focus.
 */
package app.memo

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.dialog.BaseDialogFragment
import com.privenex.office.evengine.EvCommandRegistry
import com.privenex.branovex.R
import com.privenex.branovex.common.ExEditText
import com.privenex.util.CMLog
import unnamed.Decoder
import ui.DrawableUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

open class MemoDialog : BaseDialogFragment() {
    /**
     * Every use here is null-safe: when it is set, onLocaleChanged re-texts its title, message and
     * two buttons, and onUiModeChanged recolors its background, title and message.
     */
    @JvmField var alertDialog: AlertDialog? = null
    var addCommentButton: Button? = null
    @JvmField
    var contentText: ExEditText? = null
    var deleteButton: ImageButton? = null
    var nextButton: ImageButton? = null
    var prevButton: ImageButton? = null
    @JvmField var commentsLayout: LinearLayout? = null
    var authorText: TextView? = null
    var dateText: TextView? = null
    var cellPositionText: TextView? = null
    /**
     * Read-only flag taken from the "view_mode" argument in onCreate; MemoThreadDialog uses it to
     * disable editing, deleting and adding comments.
     */
    var viewMode2: Boolean = false
    @JvmField
    val evEngine = EvCommandRegistry.getInstance()
    @JvmField
    var replyIndex: Int = 0

    @Override
    override fun dismiss() {
        // The base dismissal runs first, followed by the same Decoder start and focus clearing
        // that onMenuItemClick performs.
        super.dismiss()
        Decoder(activity, getDialog()).start()
        rootView?.clearFocus()
    }

    @Override
    override fun getLayoutRes(): Int {
        return R.layout.memo_dialog_fragment
    }

    @Override
    override fun getDefaultTitleRes(): Int {
        return R.string.memo_title
    }

    @Override
    override fun setupToolbar() {
        super.setupToolbar()
        doneMenuItem?.isVisible = false
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both leave the dialog editable (false).
        viewMode2 = arguments?.getBoolean("view_mode") ?: false
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The return value of the base call is not used; the lookups read rootView, and each field
        // stays null when rootView is null or the id is not found, which is why later code touches
        // them only through null-safe calls.
        super.onCreateView(inflater, container, savedInstanceState)
        commentsLayout = rootView?.findViewById<LinearLayout>(R.id.memo_layout)
        contentText = rootView?.findViewById<ExEditText>(R.id.memo_content_text)
        authorText = rootView?.findViewById<TextView>(R.id.memo_author)
        dateText = rootView?.findViewById<TextView>(R.id.memo_date)
        addCommentButton = rootView?.findViewById<Button>(R.id.memo_btn)
        prevButton = rootView?.findViewById<ImageButton>(R.id.memo_prev_btn)
        nextButton = rootView?.findViewById<ImageButton>(R.id.memo_next_btn)
        deleteButton = rootView?.findViewById<ImageButton>(R.id.memo_delete_button)
        cellPositionText = rootView?.findViewById<TextView>(R.id.memo_cell_position)
        return rootView
    }

    @Override
    override fun onLocaleChanged(locale: Int) {
        super.onLocaleChanged(locale)
        // Existing reply rows are dropped so that MemoThreadDialog's rebuild in setupViews does
        // not append duplicates; the fixed strings below are reloaded in the new locale.
        commentsLayout?.removeAllViews();
        addCommentButton?.setText(R.string.memo_add_comment)
        alertDialog?.setTitle(R.string.ribbon_memo_delete)
        alertDialog?.setMessage(resources?.getText(R.string.memo_delete))
        alertDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setText(R.string.cm_btn_cancel)
        alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setText(R.string.cm_btn_done)
    }

    @Override
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Performs the same Decoder start and focus clearing as dismiss() but leaves the dialog
        // open, and returns true to mark the click as handled.
        Decoder(activity, getDialog()).start()
        rootView?.clearFocus()
        return true
    }

    @Override
    override fun onUiModeChanged() {
        super.onUiModeChanged()
        // Each color is applied only when context is non-null, so a detached fragment skips the
        // restyle rather than reading resources.
        context?.getColor(R.color.slide_memo_bg)?.let {
            rootView?.findViewById<LinearLayout>(R.id.memo_frame)?.setBackgroundColor(it)
        }
        context?.getColor(R.color.common_popover_title_text)?.let { authorText?.setTextColor(it) }
        context?.getColor(R.color.common_sub_text_color)?.let { dateText?.setTextColor(it) }
        prevButton?.setImageDrawable(context?.let { DrawableUtils.getDrawable(R.drawable.p7_ico_line_prev_selector, it) })
        nextButton?.setImageDrawable(context?.let { DrawableUtils.getDrawable(R.drawable.p7_ico_line_next_selector, it) })
        deleteButton?.setImageDrawable(context?.let { DrawableUtils.getDrawable(R.drawable.p7_ico_slide_delete_selector, it) })
        context?.getColor(R.color.common_popover_text)?.let { contentText?.setTextColor(it) }
        addCommentButton?.setBackground(context?.let { DrawableUtils.getDrawable(R.drawable.memo_button, it) })
        context?.getColor(R.color.common_btn_text)?.let { addCommentButton?.setTextColor(it) }
        /**
         * 테마별로 대화상자 배경과 글자 색상 적용
         */
        if (alertDialog != null) {
            context?.getColor(R.color.alert_dialog_theme_bg)?.let {
                alertDialog?.window?.decorView?.setBackgroundColor(it)
            }
            (context?.resources?.getIdentifier("android:id/alertTitle", null, null)?.let { alertDialog?.findViewById<View>(it) } as TextView).also {
                context?.getColor(R.color.alert_dialog_theme_text_color)?.let { textColor ->
                    it.setTextColor(
                        textColor)
                }
            }
            (context?.resources?.getIdentifier("android:id/message", null, null)?.let { alertDialog?.findViewById<View>(it) } as TextView).also {
                context?.getColor(R.color.alert_dialog_theme_text_color)?.let { textColor ->
                    it.setTextColor(
                        textColor)
                }
            }
        }
    }

    fun formatRelativeDate(dateString: String): String {
        // Empty input yields an empty string without any parsing.
        if (TextUtils.isEmpty(dateString)) {
            return ""
        }

        // Expects year-month-day, a literal T, then hour:minute:second.milliseconds, read in the
        // default time zone; any other shape reaches the catch.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", java.util.Locale.getDefault())
        val date: Date
        try {
            date = dateFormat.parse(dateString)
        } catch (e: ParseException) {
            CMLog.trace(e.getStackTrace())
            // Unparsable input shows the fm_property_empty string, or an empty string when
            // resources are unavailable.
            return resources?.getString(R.string.fm_property_empty) ?: ""
        }

        val currentDate = Calendar.getInstance()

        val target = Calendar.getInstance()
        target.time = date
        currentDate.time = Date(System.currentTimeMillis())

        // Each calendar field is subtracted separately rather than as an elapsed duration, so the
        // branches below test the coarsest unit first.
        val diffYear = currentDate[Calendar.YEAR] - target[Calendar.YEAR]
        val diffMonth = currentDate[Calendar.MONTH] - target[Calendar.MONTH]
        val diffDay = currentDate[Calendar.DAY_OF_MONTH] - target[Calendar.DAY_OF_MONTH]
        val diffHour = currentDate[Calendar.HOUR_OF_DAY] - target[Calendar.HOUR_OF_DAY]
        val diffMinute = currentDate[Calendar.MINUTE] - target[Calendar.MINUTE]
        val dateFormatDefault = DateFormat.getDateInstance(DateFormat.LONG, java.util.Locale.getDefault())

        // Falls back to the long date format when the year or month is ahead or the day gap
        // exceeds the calendar's largest week-of-month value (6 in the Gregorian calendar); for
        // example, day 3 to day 14 of the same month gives 11 > 6.
        if (diffYear > 0 || diffMonth > 0 || diffDay > target.getMaximum(Calendar.WEEK_OF_MONTH)) {
            // A date in the previous month whose day is later than today's is counted across the
            // boundary, against the length of that month. For example, 30 April and today day 2
            // gives 30 - 30 + 2 = 2, so the weekday is shown in parentheses.
            if (diffMonth == 1 && diffDay < 0) {
                val diffDayByTargetMonth = target.getActualMaximum(Calendar.DAY_OF_MONTH) -
                    target[Calendar.DAY_OF_MONTH] + currentDate[Calendar.DAY_OF_MONTH]
                if (diffDayByTargetMonth <= target.getMaximum(Calendar.WEEK_OF_MONTH)) {
                    val dateSymbols = (dateFormatDefault as SimpleDateFormat).dateFormatSymbols
                    // DateFormatSymbols.weekdays is indexed by the Calendar DAY_OF_WEEK constants,
                    // which start at 1, so the target's field indexes the array directly.
                    val weekDays = dateSymbols.weekdays
                    return "(${weekDays[target[Calendar.DAY_OF_WEEK]]})"
                }
            }
            return dateFormatDefault.format(date)
        }

        // Reached only when the year and month match and the day gap is at most 6: a gap of 1 uses
        // the yesterday string, and gaps of 2 to 6 show the weekday name.
        if (diffDay > 0) {
            return if (diffDay == 1) {
                getString(R.string.string_memo_before_yesterday)
            } else {
                val dateSymbols = (dateFormatDefault as SimpleDateFormat).dateFormatSymbols
                val weekDays = dateSymbols.weekdays
                "${weekDays[target[Calendar.DAY_OF_WEEK]]}"
            }
        } else if (diffHour > 0) {
            // An hour boundary crossed with less than an hour elapsed is shown in minutes; for
            // example, 10:50 to 11:05 gives 59 - 50 + 5 + 1 = 15.
            if (diffHour == 1 && diffMinute < 0) {
                val diffMinuteByTargetHour = target
                    .getMaximum(Calendar.MINUTE) - target[Calendar.MINUTE] + currentDate[Calendar.MINUTE]
                return getString(R.string.string_memo_before_minute, diffMinuteByTargetHour + 1)
            }
            return getString(R.string.string_memo_before_hour, diffHour)
        } else if (diffMinute > 0) {
            return getString(R.string.string_memo_before_minute, diffMinute)
        } else {
            // Reached when no day, hour or minute difference is positive, for example within the
            // same minute.
            return getString(R.string.string_memo_before_second)
        }
    }
}
