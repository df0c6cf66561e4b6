/*
 * Builds the bookmark page of the hyperlink dialog on top of the state inherited from
 * HyperlinkDialog. onCreate reads the caller's arguments, the editor's object type and the caret
 * state to pick an edit mode and to prefill the display text. onCreateView binds the layout's
 * views into the inherited fields, and setupViews fills the list from the editor's bookmarks and
 * selects the one equal to url. onDone turns the field text and the selected bookmark into a
 * bundle for the hyperlink command. The locale and UI-mode hooks re-text and recolour only the
 * bookmark title and the empty view.
 */
package app.hyperlink

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.privenex.office.evengine.EvCommandRegistry
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.R

import unnamed.AppUtils
import unnamed.CommandIds
import unnamed.KeyboardUtils
import unnamed.UrlUtils

class HyperlinkBookmarkFragment : HyperlinkDialog() {

    /**
     * Stays null until onCreateView binds it, so the locale and UI-mode hooks skip it before that
     * point.
     */
    private var bookmarkWordTitle: TextView? = null

    override fun getLayoutRes(): Int = R.layout.hyperlink_word_bookmark

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        val insertedUrl = arguments?.getString("hyperlink-url")
        // With no arguments this is false, which selects the modes for a dialog that was not
        // handed an inserted URL.
        hasChanged = arguments?.getBoolean("hyperlink-used") ?: false

        // The caret info is read only once here, and only its bCaret value is consulted below.
        val caret = EvInterface.getInterface().IGetCaretInfo_Editor()

        // Caret-key object types store the inserted URL as linkText and use modes 4 or 2. Every
        // other type stores it as url and uses modes 3 or 1. setupViews later looks up url to
        // choose the selected bookmark.
        if (UrlUtils.isCaretKey(objectType)) {
            if (hasChanged) {
                linkText = insertedUrl
                editMode = 4
            } else {
                editMode = 2
            }
        } else {
            if (hasChanged) {
                editMode = 3
                url = insertedUrl
            } else {
                editMode = 1
            }

            // Only these object types get a display text filled in here. For any other type,
            // displayText keeps whatever it already held.
            if (objectType == 0 ||
                objectType == 3 ||
                objectType == 211
            ) {
                if (hasChanged) {
                    // Clearing autoFocusDisplay makes setupViews replace the field with the
                    // disabled "select from document" placeholder, but only when the mode maps to
                    // index 1.
                    if (caret.bCaret == 2 && TextUtils.isEmpty(displayText)) {
                        autoFocusDisplay = false
                    }
                } else {
                    // When bCaret is 2 and nothing is set, the localized placeholder is wrapped in
                    // "<<" and ">>". Otherwise the editor's marked string is used.
                    displayText = if (caret.bCaret == 2 && TextUtils.isEmpty(displayText)) {
                        AppUtils.joinWithBuilder(
                            "<<",
                            resources.getString(R.string.dm_hyperlink_select_from_document),
                            ">>",
                        )
                    } else {
                        EvInterface.getInterface().IGetMarkString()
                    }
                }
            }
        }

        actionType = 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        titleView = rootView?.findViewById(R.id.hyperlink_sub_title_text)
        displayLayout = rootView?.findViewById(R.id.hyperlink_text_input_layout)
        displayTextField = rootView?.findViewById(R.id.hyperlink_text_input_edit_text)
        bookmarkWordTitle = rootView?.findViewById(R.id.hyperlink_bookmark_word_title)
        list = rootView?.findViewById(R.id.hyperlink_recycler_view)
        emptyView = rootView?.findViewById(R.id.hyperlink_no_bookmark)
        removeButton = rootView?.findViewById(R.id.hyperlink_delete_button)

        return rootView
    }

    override fun onLocaleChanged(locale: Int) {
        super.onLocaleChanged(locale)
        bookmarkWordTitle?.setText(R.string.ribbon_bookmark)
        emptyView?.setText(R.string.dm_no_bookmark)
    }

    override fun onUiModeChanged() {
        super.onUiModeChanged()
        context?.getColor(R.color.bookmark_title_text)?.let {
            bookmarkWordTitle?.setTextColor(it)
        }
        emptyView?.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.p7_ico_nocontents_bookmark, 0, 0
        )
    }

    override fun setupViews() {
        // The display text chosen in onCreate goes into the field before the list is built.
        displayText?.let { displayTextField?.setText(it) }

        val count = EvInterface.getInterface().IGetBookmarkCount_Editor()
        // The list is rebuilt from scratch on every call. A count of 0 or below leaves it empty.
        items = ArrayList()
        if (count > 0) {
            for (i in 0 until count) {
                val info = EvInterface.getInterface().IGetBookmarkInfo_Editor(i)
                items?.add(info)
            }
        }

        val currentUrl = url
        if (currentUrl != null) {
            // indexOf gives -1 when url is not among the bookmarks, and the 0 fallback applies
            // only when items is null. For example, a url equal to the third bookmark gives 2.
            selectedIndex = items?.indexOf(currentUrl) ?: 0
        }

        setupList()

        // An editMode of 0 maps to -1. Any other value is looked up in SlideModeIndexMap.modeIndex
        // after AppUtils.toZeroBased.
        val modeIndex = if (editMode == 0) -1 else SlideModeIndexMap.modeIndex[AppUtils.toZeroBased(editMode)]
        // A field disabled here makes onDone send an empty display text whenever the field is not
        // blank.
        if (modeIndex == 1 && !autoFocusDisplay) {
            val selectFromDoc = AppUtils.joinWithBuilder(
                "<<",
                resources.getString(R.string.dm_hyperlink_select_from_document),
                ">>",
            )
            displayTextField?.setText(selectFromDoc)
            displayTextField?.isEnabled = false
        }

        // The margin check below runs after the base setup, so it sees the visibility that the
        // base call left.
        super.setupViews()

        if (removeButton != null && removeButton!!.visibility == View.GONE &&
            emptyView != null && emptyView!!.visibility == View.VISIBLE
        ) {
            // The cast requires the empty view to sit in a ConstraintLayout. Without a context the
            // margin falls back to 0.
            val layoutParams = emptyView?.layoutParams as ConstraintLayout.LayoutParams
            val margin = context?.resources?.getDimensionPixelSize(
                R.dimen.hyperlink_no_bookmark_margin_bottom
            ) ?: 0
            layoutParams.bottomMargin = margin
            emptyView?.layoutParams = layoutParams
            updateDoneButton()
        }
    }

    override fun onDone() {
        // A blank or whitespace-only field falls back to selectedText, a disabled field sends "",
        // and any other field sends the typed text. For example, "  " becomes selectedText.
        var displayText: String? = displayTextField?.text.toString()
        if (TextUtils.isEmpty(displayText!!.trim { it <= ' ' })) {
            displayText = selectedText
        } else if (displayTextField?.isEnabled == false) {
            displayText = ""
        }

        // With a blank field, both bundle entries carry this same selectedText.
        val selectedBookmark = selectedText

        val data = KeyboardUtils.createBundle("bookmark")
        data.putString("hyperlink-display-text", displayText)
        data.putString("hyperlink-bookmark", selectedBookmark)

        EvCommandRegistry.getInstance().executeCommand(CommandIds.HYPERLINK, data)
    }
}
