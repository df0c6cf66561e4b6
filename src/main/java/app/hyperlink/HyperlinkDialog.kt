/*
 * Shows a dialog for adding or editing a hyperlink or bookmark, with a display-text field, an
 * address field and an optional list of choices. onCreate reads the settings from the fragment
 * arguments, and setupViews maps editMode through SideSheetSwitchMap.fullIndexMap to set the
 * title, the remove button, the text watcher and the initial focus and text. isInputValid checks
 * the address against UrlUtils.isWebAddress, and validateLength checks text length against
 * maxLength. On a menu click, onMenuItemClick calls the onDone or onRemove hook, which subclasses
 * override, and then dismisses the dialog. onUiModeChanged reapplies all colors and drawables
 * after a theme change.
 */
package app.hyperlink

import ui.DrawableUtils
import app.bookmark.DispatchingTextWatcher
import app.chart.EditorActionListener
import app.dispatch.SwitchRunnable
import app.sharing.DispatchingClickListener
import app.ui.dialog.BaseDialogFragment
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.privenex.branovex.R
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import unnamed.KeyboardUtils
import unnamed.AppUtils
import unnamed.UrlUtils

/**
 * 하이퍼링크 기본 다이얼로그
 */
open class HyperlinkDialog: BaseDialogFragment(), OnItemClickListener {

    @JvmField protected var url: String? = null
    @JvmField protected var items: ArrayList<String>? = null

    @JvmField protected var selectedText: String? = null
    /**
     * 0 means no mode; any other value goes through AppUtils.toZeroBased into fullIndexMap, and
     * the result picks the branches in setupViews.
     */
    @JvmField protected var editMode = 0
    /**
     * Mapped through singleIndexMap in onMenuItemClick: a result of 1 means remove, and anything
     * else means done.
     */
    @JvmField protected var actionType = 1

    /**
     * Loaded from a resource in onCreate; validateLength shows its error once the text reaches
     * this length.
     */
    @JvmField protected var maxLength: Int = 0
    /**
     * Stays null if the fragment has no arguments bundle, and becomes 5 if the bundle lacks the
     * key, so readers must handle both.
     */
    @JvmField var linkTypeValue: Int? = 0
    /**
     * Read only in setupViews, for mode 3 with empty display text: true focuses the display field,
     * false fills it with the placeholder and locks it.
     */
    @JvmField protected var autoFocusDisplay: Boolean = true // default - true
    @JvmField protected var hasChanged: Boolean = false
    /**
     * Picks the branch in isInputValid; only values 0, 2 and 3 let bookmarks skip the address
     * check.
     */
    @JvmField protected var objectType: Int = 0
    /**
     * Written by onItemClick and reapplied as the highlighted row each time setupList builds a new
     * adapter.
     */
    @JvmField protected var selectedIndex: Int = 0
    @JvmField protected var displayText: String? = null

    @JvmField protected var linkText: String ?= null
    @JvmField protected val validator = UrlUtils()

    /**
     * Both dispatchers are created once per dialog and passed on as listeners; the remove listener
     * is attached only when autoLink is false.
     */
    private val removeClickListener = DispatchingClickListener(19, this)
    private val textWatcher = DispatchingTextWatcher(3, this)

    @JvmField protected var textInput: EditText? = null
    @JvmField protected var removeButton: Button? = null
    @JvmField var displayTextField: TextInputEditText? = null
    @JvmField var addressField: TextInputEditText? = null
    @JvmField protected var emptyView: AppCompatTextView? = null
    @JvmField protected var list: RecyclerView? = null
    @JvmField protected var titleView: TextView? = null

    @JvmField protected var messageView: TextView? = null
    @JvmField var displayLayout: TextInputLayout? = null
    @JvmField protected var addressLayout: TextInputLayout? = null


    @JvmField protected var autoLink = false
    @JvmField protected var isBookmark = false

    /**
     * Records the tapped row, then redraws the list so the adapter's highlight follows the new
     * selection.
     */
    override fun onItemClick(
            view: View?,
            position: Int,
            text: String?
    )
    {
        selectedIndex = position
        selectedText = text

        (list?.adapter as SelectListAdapter).let {
            it.selectedPosition = position
            it.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        maxLength = resources.getInteger(R.integer.dm_hyperlink_max)
        objectType = this.arguments?.getInt("object-type", 0) ?: 0
        autoLink = this.arguments?.getBoolean("hyperlink-auto", false) ?: false
        // Unlike the other reads, this has no `?: 0` fallback, which is why the field is nullable.
        linkTypeValue = this.arguments?.getInt("hyperlink-link-type", 5)
        displayText = this.arguments?.getString("hyperlink-display-text")
        isBookmark = this.arguments?.getString("type") == "bookmark"
    }

    override fun onLocaleChanged(locale: Int)
    {
        super.onLocaleChanged(locale)

        titleView?.setText(R.string.ribbon_text)

        removeButton?.setText(R.string.dm_remove_hyperlink)
    }

    /**
     * Every menu item triggers the same action, chosen by actionType rather than by the item
     * clicked; the dialog always closes afterwards and the click counts as handled.
     */
    final override fun onMenuItemClick(item: MenuItem): Boolean
    {
        val index = AppUtils.toZeroBased(actionType)
        val action = SideSheetSwitchMap.singleIndexMap[index]

        // A missing map entry gives null, which falls to else, so unknown action types act as
        // done.
        when (action)
        {
            1 -> {
                onRemove()
            }

            else -> {
                onDone()
            }
        }

        dismiss()

        return true
    }

    /**
     * Empty hook; subclasses override it to apply the link when the dialog is confirmed.
     */
    protected open fun onDone()
    {
    }

    protected open fun onRemove()
    {
    }

    /**
     * Hides the keyboard for both fields before the fragment pauses, so it does not stay open over
     * the screen underneath.
     */
    final override fun onPause()
    {
        if (displayTextField != null) {
            KeyboardUtils.hideKeyboard(activity, displayTextField?.windowToken)
        }

        if (addressField != null) {
            KeyboardUtils.hideKeyboard(activity, addressField?.windowToken)
        }

        super.onPause()
    }

    /**
     * Colors are resolved from the context again each time so they follow the new light or dark
     * resources; the adapter refresh makes list rows re-bind with them.
     */
    override fun onUiModeChanged()
    {
        super.onUiModeChanged()

        context?.getColor(R.color.bookmark_title_text)
        ?.let { titleColor ->
            titleView?.setTextColor(titleColor)
        }

        context?.getColorStateList(R.color.common_error_color)
        ?.let { errorColor ->
            displayLayout?.setErrorTextColor(errorColor)
        }

        displayLayout?.setErrorIconTintList( context?.getColorStateList(R.color.common_error_color) )

        displayLayout?.setPlaceholderTextColor(
                context?.getColorStateList(R.color.cm_edit_text_hint)
        )
        displayLayout?.setEndIconTintList(
                context?.getColorStateList(R.color.cm_edit_text_hint)
        )
        context?.getColorStateList(R.color.common_text_field_text)
        ?.let { errorColor ->
            displayTextField?.setTextColor(errorColor)
        }

        context?.getColor(R.color.common_btn_text)
        ?.let { buttonColor ->
            removeButton?.setTextColor(buttonColor)
        }
        removeButton?.background = context?.let {
            DrawableUtils.getDrawable(R.drawable.hyperlink_delete_button_selector, it)
        }

        context?.getColor(R.color.divider_background_color)
        ?.let { dividerColor ->
            rootView?.findViewById<View>(R.id.hyperlink_line)
            ?.setBackgroundColor(dividerColor)
        }

        displayTextField?.background = context?.getDrawable(R.drawable.abc_edit_text_material)

        list?.adapter?.notifyDataSetChanged()
    }

    /**
     * Runs three passes, each mapping editMode the same way (0 becomes -1): title and remove
     * button for modes 1 to 4, the text watcher for modes 1 and 3, and focus and initial text for
     * modes 1 to 4. For example, mapped mode 2 gets the URL or bookmark title, no remove button,
     * no watcher, and a locked placeholder display field.
     */
    override fun setupViews()
    {
        if (displayTextField != null) {
            displayTextField?.setOnEditorActionListener(
                    EditorActionListener(1, this)
            )

            val index0 = if (editMode == 0) {
                -1
            } else {
                SideSheetSwitchMap.fullIndexMap[AppUtils.toZeroBased(editMode)]
            }

            when (index0)
            {
                1, 2 -> {
                    if (isBookmark) {
                        setToolbarTitle(R.string.ribbon_bookmark)
                    } else {
                        setToolbarTitle(R.string.cm_url)
                    }

                    removeButton?.visibility = View.GONE
                    var divider = rootView?.findViewById<View>(R.id.hyperlink_line)
                    divider?.visibility = View.GONE
                }

                3, 4 -> {
                    setToolbarTitle(R.string.cm_edit_hyperlink)
                    removeButton?.visibility = View.VISIBLE
                    var divider = rootView?.findViewById<View>(R.id.hyperlink_line)
                    divider?.visibility = View.VISIBLE
                }
            }

            val mappedMode = when (editMode)
            {
                0 -> -1
                else -> SideSheetSwitchMap.fullIndexMap[
                        AppUtils.toZeroBased(editMode)
                ]
            }

            // Only modes 1 and 3 watch the display text; in modes 2 and 4 the field holds a locked
            // placeholder.
            when (mappedMode)
            {
                1, 3 -> {
                    displayTextField?.addTextChangedListener(
                            getTextWatcher()
                    )
                }
            }
        }

        // With auto links the remove button stays visible but does nothing; otherwise taps go to
        // the dispatching listener.
        if (autoLink) {
            removeButton?.isEnabled = false
        } else {
            removeButton?.setOnClickListener(removeClickListener)
        }

        if (displayTextField != null) {
            // Placeholder shown instead of real display text when the link text comes from the
            // document; mode 1 compares displayText with it to decide whether to lock the field.
            val hyperlinkDefault = "<<" + resources.getString(R.string.dm_hyperlink_select_from_document) + ">>"

            val index = if (editMode == 0) {
                -1
            } else {
                SideSheetSwitchMap.fullIndexMap[AppUtils.toZeroBased(editMode)]
            }

            when (index)
            {
                // Focuses the address field because the display text is fixed here; the end icon
                // is removed so the disabled field cannot be cleared.
                2, 4 -> {
                    if (addressField != null) {
                        addressField?.requestFocus()
                        addressField?.selectAll()
                    }

                    displayTextField?.setText(
                            hyperlinkDefault
                    )

                    displayLayout?.isEnabled = false
                    displayLayout?.setEndIconMode(TextInputLayout.END_ICON_NONE)
                }

                3 -> {
                    // In mode 3, empty display text either waits for typing or becomes the locked
                    // placeholder; otherwise the given text is shown and fully selected so it can
                    // be replaced by typing.
                    if (TextUtils.isEmpty(displayText)) {
                        if (autoFocusDisplay) {
                            displayTextField?.requestFocus()
                            return
                        } else {
                            displayTextField?.setText(
                                    hyperlinkDefault
                            )
                            displayTextField?.isEnabled = false

                            // Bookmarks leave focus where it is, since their address may stay
                            // empty.
                            if (!isBookmark) {
                                addressField?.requestFocus()
                            }
                            return
                        }
                    } else {
                        displayTextField?.setText(displayText)
                        displayTextField?.requestFocus()
                        displayTextField?.selectAll()
                        return
                    }
                }

                1 -> {
                    displayTextField?.requestFocus()
                    if (!TextUtils.isEmpty(displayText)) {
                        displayTextField?.setText(displayText)
                        displayTextField?.selectAll() // Default 선택과 수정
                    }

                    // If the caller passed the placeholder itself as display text, the field was
                    // filled with it above and is now locked.
                    if (hyperlinkDefault == displayText) {
                        displayTextField?.isEnabled = false
                    }
                }

                else -> {}
            }
        }
    }

    fun isInputValid(): Boolean
    {
        if (addressField == null) {
            return false
        }

        val url = addressField?.text.toString()
        // Example: objectType 1 with address "" gives false even for a bookmark, because
        // isBookmark is checked only in the first branch.
        return when (objectType)
        {
            0, 2, 3 -> {
                // Bookmarks pass even with an empty address. All other types need a non-empty
                // address that UrlUtils.isWebAddress accepts.
                if (isBookmark) {
                    true
                } else {
                    if (url.isEmpty()) {
                        return false
                    }

                    if (UrlUtils.isWebAddress(url)) {
                        return true
                    }

                    false
                }
            }
            else -> {
                // Uses the field's length here rather than url.isEmpty(); only non-empty text that
                // isWebAddress accepts passes.
                if ((addressField?.length() ?: 0) > 0)
                {
                    return if (UrlUtils.isWebAddress(url))
                    {
                        true
                    }
                    else
                    {
                        false
                    }
                }

                return false
            }
        }
    }

    /**
     * Subclasses can return their own watcher; setupViews attaches whatever this returns in modes
     * 1 and 3.
     */
    protected open fun getTextWatcher(): TextWatcher
    {
        return textWatcher
    }

    /**
     * The check is >=, so with a limit of 100, text of exactly 100 characters already shows the
     * error. Below the limit the error and its icon are cleared, and when render is true a
     * SwitchRunnable is posted to the field's message queue so it runs after the current event.
     */
    fun validateLength(
            textField: TextInputLayout?,
            editText: TextInputEditText?,
            render: Boolean
    )
    {
        if ((editText != null) && (textField != null))
        {
            val textLength = editText.getText().toString().length

            textLength.let {
                if (it >= maxLength)
                {
                    textField.setError(
                            String.format(
                                    getString(R.string.cm_edittext_max_length_err),
                                    maxLength
                            )
                    )
                    textField.setErrorIconDrawable(R.drawable.mtrl_ic_error)
                    textField.setErrorIconTintList(
                            ColorStateList.valueOf(
                                resources.getColor(
                                    R.color.common_error_color,
                                    context?.theme
                                )
                            )
                    )
                }
                else
                {
                    textField.error = null
                    textField.setErrorIconDrawable(0)

                    if (render)
                    {
                        editText.post(SwitchRunnable(
                                29, this
                        ))
                    }
                }
            }
        }
    }

    protected fun updateDoneButton()
    {
        // A null list also passes this check, because null != 0; only an empty list goes straight
        // to disabling.
        if (items?.size != 0) {
            // Only docType 2 needs text in textInput; any other docType enables Done as soon as
            // the list is not empty.
            if (docType != 2) {
                return setDoneButtonEnable(true)
            }

            if (textInput != null) {
                val text = textInput?.text
                // Null text counts as valid here; an empty string does not.
                if (text == null || text.isNotEmpty()) {
                    return setDoneButtonEnable(true)
                }
            }
        }

        setDoneButtonEnable(false)
    }

    /**
     * Must run after items is set. An empty list swaps in the empty view; otherwise the first item
     * becomes the default selection, or null when items itself is null.
     */
    protected open fun setupList()
    {
        when (items?.size)
        {
            0 -> {
                list?.visibility = View.GONE
                emptyView?.visibility = View.VISIBLE
            }

            else ->
                selectedText = items?.get(0)
        }

        list?.layoutManager = LinearLayoutManager(activity)
        val adapter = SelectListAdapter(
                activity,
                items
        ).also {
            // Gives the adapter a reference to this dialog, so row taps can reach onItemClick.
            it.fragment = this
        }
        list?.adapter = adapter

        adapter.let {
            it.selectedPosition = selectedIndex
            it.notifyDataSetChanged()
        }
    }
}   // end class
