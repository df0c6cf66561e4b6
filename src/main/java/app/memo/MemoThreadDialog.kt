/*
 * Shows a sheet cell's threaded comment. setupViews loads the body entry (index 0) into the
 * inherited views, then asks EvInterface how many entries the active cell holds and calls
 * addCommentView for each reply from index 1. Each reply row is inflated from memo_comment_dialog,
 * filled from a SHEET_COMMENT_INFO query, given its own text watcher and delete listener, and
 * tagged with its index. commentCount records the entry count, so onUiModeChanged can find those
 * rows by tag and restyle them. On a locale change, the base class clears the rows and this class
 * rebuilds everything through setupViews.
 */
package app.memo

import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.bookmark.DispatchingTextWatcher
import app.sheet.OptionClickListener
import app.dialog.listener.DialogClickListener
import app.common.Bundles
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.R
import com.privenex.branovex.common.ExEditText
import com.privenex.porting.B2BConfig
import com.privenex.util.Utils
import unnamed.ActionResult
import unnamed.CommandIds
import unnamed.Decoder
import ui.DrawableUtils

class MemoThreadDialog : MemoDialog() {
    /**
     * Holds the number of thread entries, body included, from the last setupViews; onUiModeChanged
     * restyles the reply rows tagged 1 up to one less than this count.
     */
    @JvmField var commentCount = 0
    val addCommentClickListener = SheetCommentClickListener(this, 0)
    @JvmField val replyClickListener = DialogClickListener(11, this)
    @JvmField val contentTextWatcher = DispatchingTextWatcher(4, this)

    @Override
    override fun onLocaleChanged(locale: Int) {
        super.onLocaleChanged(locale)
        // setupViews adds this watcher again, so it is removed first to avoid a second
        // registration; the base call has already cleared the reply rows that setupViews re-adds.
        contentText?.removeTextChangedListener(contentTextWatcher)
        setupViews()
    }

    @Override
    override fun onUiModeChanged() {
        super.onUiModeChanged()
        context?.getColor(R.color.common_popover_title_text)?.let {
            cellPositionText?.setTextColor(it)
        }
        // Visits tags 1 through commentCount - 1, which are the reply rows addCommentView tagged;
        // a count of 0 or 1 visits nothing, and a count of 3 restyles tags 1 and 2.
        var it = 1
        val limit = commentCount
        if (it >= limit) {
            return
        }
        while (true) {
            // A tag with no matching view, such as after the rows were cleared, is skipped.
            var view = rootView?.findViewWithTag<LinearLayout>(it)
            if (view != null) {
                context?.getColor(R.color.slide_memo_comment_bg)?.let { bgColor ->
                    view?.findViewById<LinearLayout>(R.id.memo_frame)?.setBackgroundColor(bgColor)
                }
                context?.getColor(R.color.common_popover_title_text)?.let { titleColor ->
                    view?.findViewById<TextView>(R.id.memo_author)?.setTextColor(titleColor)
                }
                view?.findViewById<ImageButton>(R.id.memo_delete_button)?.setImageDrawable(
                    context?.let { ctx ->
                        DrawableUtils.getDrawable(R.drawable.p7_ico_slide_delete_selector, ctx)
                    }
                )
                context?.getColor(R.color.common_sub_text_color)?.let { subTextColor ->
                    view?.findViewById<TextView>(R.id.memo_date)?.setTextColor(subTextColor)
                }
                context?.getColor(R.color.common_popover_text)?.let { textColor ->
                    view?.findViewById<TextView>(R.id.memo_content_text)?.setTextColor(textColor)
                }
            }
            if (it == limit - 1) {
                return
            } else {
                it++
            }
        }
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textView = cellPositionText
        if (textView != null) {
            textView.visibility = View.VISIBLE
        }
        // Each button gets a SheetCommentClickListener with its own code: 0 for add comment, 1 for
        // delete, 2 for previous and 3 for next.
        val button: Button? = addCommentButton
        if (button != null) {
            button.setOnClickListener(addCommentClickListener)
        }
        val imageButton = deleteButton
        if (imageButton != null) {
            imageButton.setOnClickListener(SheetCommentClickListener(this, 1))
        }
        val imageButton2 = prevButton
        if (imageButton2 != null) {
            imageButton2.setOnClickListener(SheetCommentClickListener(this, 2))
        }
        val imageButton3 = nextButton
        if (imageButton3 != null) {
            imageButton3.setOnClickListener(SheetCommentClickListener(this, 3))
        }
    }

    fun addCommentView(index: Int, isNewComment: Boolean) {
        // Details for one thread entry are requested by its reply index; missing extras leave
        // author, content and date null, and a null date is not formatted.
        var bundle: Bundle = Bundles.ofInt(index, "sheet_comment_reply_index")
        var command: ActionResult? =
            evEngine.queryCommand(CommandIds.SHEET_COMMENT_INFO, bundle)

        val extras: BaseBundle? = command?.extras
        var author: String? = extras?.getString("sheet_comment_author")
        var content: String? = extras?.getString("sheet_comment_content")
        var dateString: String? = extras?.getString("sheet_comment_date")
        val formattedDate: String? = dateString?.let { formatRelativeDate(it) }

        var resource: LayoutInflater = requireActivity().getSystemService("layout_inflater") as LayoutInflater
        // The row is inflated without a parent, so the XML root's layout params are dropped and
        // are set explicitly below.
        var view: View = resource.inflate(R.layout.memo_comment_dialog, null)

        // 8 dp between replies.
        var layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = Utils.dipToPixel(activity, 8.0f)
        view.layoutParams = layoutParams

        // Reply rows have no navigation buttons; the !! requires the comment layout to contain
        // these ids.
        view.findViewById<View>(R.id.memo_prev_btn)!!.visibility = View.GONE
        view.findViewById<View>(R.id.memo_next_btn)!!.visibility = View.GONE
        view.setBackgroundColor(resources.getColor(R.color.slide_memo_comment_bg, null))
        commentsLayout?.addView(view)

        var authorView: TextView? = view.findViewById(R.id.memo_author)
        var date: TextView? = view.findViewById(R.id.memo_date)
        var contentView: ExEditText? = view.findViewById<ExEditText>(R.id.memo_content_text)
        var deleteButton: ImageButton? = view.findViewById(R.id.memo_delete_button)
        
        authorView!!.text = author
        date!!.text = formattedDate
        contentView!!.setText(content)
        // Each reply gets its own watcher bound to its index, added after setText so the initial
        // text is not reported to it.
        contentView!!.addTextChangedListener(MemoTextWatcher(index, contentView!!, this))
        deleteButton!!.setOnClickListener(OptionClickListener(this, index, view, 3))
        // View mode locks both editing and deleting and dims the delete icon to an alpha of 76 out
        // of 255; otherwise only a reply whose author matches B2BConfig's memo author stays
        // editable, while the delete button stays active for every reply.
        if (viewMode2) {
            contentView!!.isEnabled = false
            deleteButton!!.isClickable = false
            deleteButton!!.imageAlpha = 76
        } else if (author != B2BConfig.Get_MemoAuthor(context)) {
            contentView!!.isEnabled = false
        }

        if (isNewComment) {
            view.requestFocus()
        }
        // onUiModeChanged searches for this tag, so it must equal the reply index.
        view.tag = index
    }

    @Override
    override fun setupViews() {
        // Reset before rebuilding; the final count is stored only after every reply row has been
        // added.
        commentCount = 0
        var commandBundle: ActionResult? =
            evEngine.queryCommand(CommandIds.SHEET_COMMENT_INFO, Bundles.ofInt(0, "sheet_comment_reply_index"))
        var extras = commandBundle?.extras
        var author = extras?.getString("sheet_comment_author")
        var content = extras?.getString("sheet_comment_content")
        var formattedDate = extras?.getString("sheet_comment_date")?.let { formatRelativeDate(it) }

        authorText?.text = author
        contentText?.setText(content)
        dateText?.text = formattedDate

        if (viewMode2) {
            contentText?.isEnabled = false
            requireActivity().window.setSoftInputMode(3)
            deleteButton?.isClickable = false
            deleteButton?.setImageAlpha(76)
            deleteButton?.isEnabled = false
            addCommentButton?.visibility = View.GONE
        } else {
            // Places the caret after the existing text; an empty or null body leaves the selection
            // unchanged.
            if (content?.isNotEmpty() == true) {
                contentText?.setSelection(content.length)
            }
            if (author != B2BConfig.Get_MemoAuthor(context)) {
                contentText?.isEnabled = false
            }
            contentText?.requestFocus()
        }

        // Added after setText so loading the body does not reach the watcher; onLocaleChanged
        // removes it before calling this method again.
        contentText?.addTextChangedListener(contentTextWatcher)
        val sheetIndex = EvInterface.getInterface().IGetCurrentSheetIndex()
        val cellInfo = EvInterface.getInterface().IGetCellInfo()
        val activeRange = cellInfo.tActiveRange
        // Fills threadedCommentCell for the top-left cell of the active range on the current
        // sheet, so this call must run before that property is read.
        EvInterface.getInterface().IGetThreadedCommentCellInfoByRC(sheetIndex, activeRange.nRow1, activeRange.nCol1)
        var threadedCommentCell = EvInterface.getInterface().threadedCommentCell
        val nCommentSize = threadedCommentCell.nCommentSize
        cellPositionText?.text = threadedCommentCell.szCellPos

        // 0번은 본문 메모이고 답글은 1번부터 추가
        var i = 1
        // nCommentSize counts the body too: a size of 3 adds replies 1 and 2, and a size of 0 or 1
        // adds none.
        if (nCommentSize > 1) {
            while (true) {
                addCommentView(i, false)
                if (i == nCommentSize - 1) {
                    break
                }
                i++
            }
        }
         commentCount = nCommentSize

        if (!viewMode2) {
            // In edit mode, the decoder's pending task is posted to its handler with a 500 ms
            // delay; view mode skips this step.
            val decoder = Decoder(activity, dialog)
            (decoder.handler as Handler).postDelayed(decoder.pendingTask as Runnable, 500L)
        }
    }
}
