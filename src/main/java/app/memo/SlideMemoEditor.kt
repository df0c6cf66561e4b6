package app.memo

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import app.bookmark.DispatchingTextWatcher
import app.dialog.listener.DialogClickListener
import com.privenex.porting.B2BConfig
import unnamed.CommandIds

/**
 * The memo editor of a slide (UiSlideMemoCommand opens it): the slide's current memo with its
 * author and date, stepping to the previous or next memo, adding and deleting memos. Every change
 * goes to the engine through CommandIds.SLIDE_MEMO_COMMAND.
 */
class SlideMemoEditor : MemoDialog() {
    @JvmField val contentTextWatcher = DispatchingTextWatcher(5, this)
    @JvmField val deleteClickListener = DialogClickListener(12, this)
    @JvmField var navigationDialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // SlideMemoClickListener: 0 delete, 1 previous, 2 next, any other value adds a memo.
        deleteButton?.setOnClickListener(SlideMemoClickListener(this, 0))
        prevButton?.setOnClickListener(SlideMemoClickListener(this, 1))
        nextButton?.setOnClickListener(SlideMemoClickListener(this, 2))
        addCommentButton?.setOnClickListener(SlideMemoClickListener(this, 3))
    }

    override fun onLocaleChanged(locale: Int) {
        super.onLocaleChanged(locale)
        setupViews()
    }

    /** Shows the slide's current memo; its edits are sent as they are typed. */
    override fun setupViews() {
        val query = Bundle()
        query.putInt("slide_memo_command", 8)
        val memo = evEngine.queryCommand(CommandIds.SLIDE_MEMO_COMMAND, query)?.extras
        replyIndex = memo?.getInt("slide_memo_id") ?: 0
        val author = memo?.getString("slide_memo_author")
        val content = memo?.getString("slide_memo_content")
        authorText?.text = author
        dateText?.text = memo?.getString("slide_memo_date")?.let { formatRelativeDate(it) }
        contentText?.removeTextChangedListener(contentTextWatcher)
        contentText?.setText(content)
        if (viewMode2 || author != B2BConfig.Get_MemoAuthor(context)) {
            // Read-only: another author's memo, or a document opened for viewing.
            contentText?.isEnabled = false
            if (viewMode2) {
                deleteButton?.isEnabled = false
                addCommentButton?.visibility = View.GONE
            }
        } else {
            contentText?.isEnabled = true
            if (content?.isNotEmpty() == true) {
                contentText?.setSelection(content.length)
            }
        }
        contentText?.addTextChangedListener(contentTextWatcher)
    }

    /** Before a new memo is shown: the old one's views and watcher are let go. */
    fun prepareNewMemo() {
        commentsLayout?.removeAllViews()
        contentText?.removeTextChangedListener(contentTextWatcher)
    }

    /** Shows the memo the engine now has current; a new one gets the focus for typing. */
    fun addMemoView(isNewMemo: Boolean) {
        setupViews()
        if (isNewMemo) {
            contentText?.requestFocus()
        }
    }
}
