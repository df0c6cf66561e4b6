/*
 * Base for first-run text entry screens. It inflates a shared layout with a title, a message, one
 * edit field and continue and back buttons, and fills the title, hint and message from the
 * extra.title, extra.hint and extra.message arguments. Subclasses supply the footer text and the
 * continue action. The field's text is saved under extra.edit.text and restored in onViewReady
 * with the cursor at its end. Back pops the activity's fragment back stack.
 */
package app.enroll

import android.os.Bundle
import app.ui.UiHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView
import app.bookmark.DispatchingTextWatcher
import app.chart.EditorActionListener
import app.enrollment.PresenterFragment
import app.mvp.BaseController
import com.elrano.mobilecho.R
import com.elrano.mobilecho.app.activity.FirstRunActivity
import com.rengwuxian.materialedittext.MaterialEditText

abstract class TextInputFragment<T : BaseController> : PresenterFragment<T>() {
    /**
     * These views are bound inside inflateView. Reading any of them earlier throws an
     * uninitialized-property error.
     */
    lateinit var title: TextView

    lateinit var message: TextView

    lateinit var continueButton: TextView

    lateinit var editText: EditText

    lateinit var shake: Animation


    abstract fun getFooterText(): String


    override fun onBackPressed() {
        (activity as FirstRunActivity).supportFragmentManager.popBackStack()
    }

    /**
     * Declared final, so the field text is always saved under extra.edit.text, which onViewReady
     * relies on.
     */
    final override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putString("extra.edit.text", editText.text.toString())
        super.onSaveInstanceState(bundle)
    }

    final override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate =
            inflater.inflate(R.layout.enroll_tab_intro, container, false).also { view ->
                message = view.requireViewById(R.id.text_message)
                editText = view.requireViewById(R.id.text_edit)
                title = view.requireViewById(R.id.toolbar_title)
                shake = AnimationUtils.loadAnimation(activity, R.anim.shake)


                continueButton = view.requireViewById(R.id.next_button)
                // The two FragmentClickListener instances are told apart by the second argument: 0
                // for continue, 1 for back.
                continueButton.setOnClickListener(FragmentClickListener(this, 0))
                view.requireViewById<View>(R.id.back_button).setOnClickListener(
                FragmentClickListener(this, 1)
                )

                // requireArguments throws when no bundle was set, so every instance must be
                // created with arguments.
                title.text = requireArguments().getString("extra.title")
                // A MaterialEditText also gets the hint as a floating label with accent and
                // secondary colors. A plain EditText only gets the hint set below.
                if (editText is MaterialEditText) {
                    val materialEditText = editText as MaterialEditText
                    materialEditText.setFloatingLabelText(requireArguments().getString("extra.hint"))
                    materialEditText.setFloatingLabel(1)
                    materialEditText.setFloatingLabelTextColor(requireContext().getColor(R.color.mec_accent_color))
                    materialEditText.setMetHintTextColor(requireContext().getColor(R.color.text_secondary))
                }
                editText.hint = requireArguments().getString("extra.hint")
                message.text = requireArguments().getString("extra.message")
                editText.requestFocus()
                // The footer is filled only on screens that are not large; on large screens
                // getFooterText is never called.
                if (!UiHelpers.isLargeScreen(this)) {
                    val footerTextView = view.requireViewById<TextView>(R.id.enroll_footer_text)
                    footerTextView.text = getFooterText()
                }


                // Continue starts disabled while the field is empty.
                continueButton.isEnabled = !android.text.TextUtils.isEmpty(editText.text.toString())
                editText.addTextChangedListener(DispatchingTextWatcher(15, this))
                editText.setOnEditorActionListener(EditorActionListener(8, this))
            }
        // The fragment instance is kept across configuration changes.
        retainInstance = true
        return inflate
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Saved text replaces the field contents. The !! relies on onSaveInstanceState always
        // writing the extra.edit.text key.
        if (savedInstanceState != null) {
            editText.setText(savedInstanceState.getString("extra.edit.text"))
            editText.setSelection(savedInstanceState.getString("extra.edit.text")!!.length)
        }
    }


    abstract fun onContinue()

    companion object {
        const val DEFAULT_FLAGS3 = 0
    }
}
