/*
 * Shows a small floating editor for the text of the PDF annotation held in
 * AnnotationState.annotItem and, for sticky notes, its background color. open creates the Dialog
 * once, then on every call inflates a fresh layout, rebinds the view fields, fills in the text,
 * sets the input filters and sizes the window; showDialog must follow to make it visible. Color
 * choices write into the shared annotation item and tint the layout. Every dismissal sends the
 * edited text to the engine through IModifyPDFAnnotation and then notifies the Listener.
 */
package com.privenex.document.pdf

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.TextView

import kotlin.jvm.internal.Ref.IntRef

import com.privenex.office.baseframe.EvBaseViewerFragment
import com.privenex.office.evengine.EV
import com.privenex.office.evengine.EvInterface
import com.privenex.branovex.R
import com.privenex.util.Utils

import unnamed.AnnotationState
import unnamed.LengthInputFilter

class PdfNoteDialog(
	val fragment: EvBaseViewerFragment,
	val listener: Listener
) : View.OnClickListener {
	/**
	 * Fetched once when the dialog is constructed and reused for every annotation update.
	 */
	val evInterface: EvInterface = EvInterface.getInterface()

	/**
	 * Created lazily by the first open and kept for later opens; only its content view is
	 * replaced.
	 */
	var dialog: Dialog? = null
	var colorLayout: View? = null
	var otherColorButton: View? = null
	var constraintLayout: View? = null
	var titleText: TextView? = null
	var deleteButton: ImageButton? = null
	var editText: EditText? = null
	var colorRadioGroup: RadioGroup? = null


	fun open(text: String?): Boolean {
		if (dialog == null) {
			dialog = Dialog(fragment.requireActivity()).apply {
				window?.apply {
					// The keyboard stays hidden when the window appears; setInputEnabled(true) is
					// what brings it up.
					setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
					setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
					clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
				}
				setCanceledOnTouchOutside(true)
				// Runs on every dismissal, whether by an outside touch, back, delete or
				// dismissDialog. The text is written to the annotation and engine before the
				// listener hears of it.
				setOnDismissListener { dialog: DialogInterface ->
					modifyAnnotation()
					listener.onDismiss()
				}
			}
		}

		AnnotationState.getInstance()
		val annotStyle = AnnotationState.annotItem.style

		val layout = View.inflate(
			fragment.activity,
			R.layout.pdf_note_dialog,
            null /* parent */
        )
		// A new layout per open means every view field below points at this layout, and earlier
		// listeners and state are dropped.
		dialog?.setContentView(layout)

		titleText = layout.findViewById(R.id.pdf_note_title_text_view)
		deleteButton = layout.findViewById(R.id.memo_delete_btn)
		editText = layout.findViewById(R.id.pdf_note_edit_text)

		bindViews(layout)

		// Style 26 is the sticky note; the other-color button is hidden for any other style.
		if (annotStyle != ANNOT_STYLE_STICKY_NOTE) {
			otherColorButton?.apply { visibility = View.GONE }
		}

		// 이 스타일에서는 메모 내용을 편집할 수 없음
		if (annotStyle == 17) {
			editText?.apply {
				isEnabled = false
				isClickable = false
			}
		}

		// The same click handler serves delete and both color-panel buttons, switching on the view
		// id.
		deleteButton?.apply { setOnClickListener(this@PdfNoteDialog) }

		val configuration = fragment.resources.configuration
		val locale = configuration.locales[0]
		// Only the first locale in the configuration list decides right-to-left alignment.
		if (Utils.isRtoLLocaleType(locale)) {
			editText?.apply { gravity = Gravity.TOP or Gravity.END }
		}

		if (text != null) {
			editText?.setText(text)
		}

		// This runs after setText so the editor already holds the passed text when the color radio
		// is set. For example, a window of 320 by 270 dp at density 2.0 becomes 640 by 540 px.
		updateLayout()

		val titleResId = if (annotStyle == ANNOT_STYLE_STICKY_NOTE) R.string.pdf_sticky_note else R.string.dm_pdf_note_title
		titleText?.apply { setText(titleResId) }

		deleteButton?.apply { visibility = if (annotStyle == ANNOT_STYLE_STICKY_NOTE) View.VISIBLE else View.GONE }

		val activity = fragment.activity

		// 필터가 참조하는 길이 값은 필터 생성 후 변경됨
		val maxLength = IntRef()
		maxLength.element = STR_COMMENT_BYTE_LENGTH
		val lengthFilter = LengthInputFilter(maxLength, activity)
		val emojiFilter = Utils.getEmojiFilter()
		maxLength.element = STR_COMMENT_LENGTH

		val inputFilters = arrayOf<InputFilter>(lengthFilter, emojiFilter)
		// Setting filters replaces any filters the layout declared, so only these two apply.
		editText?.apply { filters = inputFilters }

		return true
	}

	fun bindViews(layout: View?) {
		colorLayout = layout?.findViewById(R.id.pdf_note_color_layout)
		otherColorButton = layout?.findViewById(R.id.pdf_note_other_color_button)
		constraintLayout = layout?.findViewById(R.id.pdf_note_constraint_layout)
		colorRadioGroup = layout?.findViewById(R.id.pdf_note_color_radio_group)

		otherColorButton?.setOnClickListener(this)
		layout?.findViewById<View>(R.id.pdf_note_other_color_close_button)?.setOnClickListener(this)
		colorRadioGroup?.apply {
			// Check changes go to an AccessRestrictionListener built with kind 1 and this dialog.
			setOnCheckedChangeListener(app.sharing.AccessRestrictionListener(1, this@PdfNoteDialog))
		}
	}

	/** The color radio group's check change (AccessRestrictionListener kind 1). */
	fun onColorChecked(group: RadioGroup?, checkedId: Int) {
				AnnotationState.getInstance()
				val annot: EV.PDF_ANNOT_ITEM = AnnotationState.annotItem
				// The current editor text is copied along with the color, so text typed before a
				// color change stays in the item.
				annot.pText = editText?.text.toString()
				when (checkedId) {
					R.id.pdf_note_color_red_radio_button -> {
						annot.color = Color.parseColor("#ffd6d6")
					}

					R.id.pdf_note_color_yellow_radio_button -> {
						annot.color = Color.parseColor("#fff0c0")
					}

					R.id.pdf_note_color_green_radio_button -> {
						annot.color = Color.parseColor("#c8eea0")
					}

					R.id.pdf_note_color_sky_radio_button -> {
						annot.color = Color.parseColor("#daf5ff")
					}

					R.id.pdf_note_color_blue_radio_button -> {
						annot.color = Color.parseColor("#d9e6ff")
					}

					R.id.pdf_note_color_purple_radio_button -> {
						annot.color = Color.parseColor("#e4c1ff")
					}
				}
				// Unmatched ids, such as the -1 sent when the check is cleared, leave annot.color
				// as it was, but it is still applied to the background.
				constraintLayout?.setBackgroundColor(annot.color)
	}

	fun dismissDialog() {
		dialog?.dismiss()
	}

	fun showDialog() {
		dialog?.show()
	}

	override fun onClick(view: View) {
		if (view.id == R.id.memo_delete_btn) {
			// onDelete runs first. The dismiss that follows still triggers modifyAnnotation and
			// then onDismiss.
			listener.onDelete()
			dialog?.dismiss()
		} else if (view.id == R.id.pdf_note_other_color_button) {
			// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
			// while the color panel is open.
			otherColorButton?.apply { visibility = View.INVISIBLE }
			colorLayout?.apply { visibility = View.VISIBLE }
		} else if (view.id == R.id.pdf_note_other_color_close_button) {
			otherColorButton?.apply { visibility = View.VISIBLE }
			colorLayout?.apply { visibility = View.INVISIBLE }
		}
	}

	fun setInputEnabled(enabled: Boolean) {
		editText?.apply {
			isEnabled = enabled
			isFocusable = enabled
			isFocusableInTouchMode = enabled
			if (enabled) {
				// Posted so focus and the keyboard request happen after the view has processed the
				// enable change.
				post {
					focusAndShowKeyboard()
				}
			}
		}
		// The delete button follows the enabled state, overriding the visibility open chose from
		// the style.
		deleteButton?.apply { visibility = if (enabled) View.VISIBLE else View.GONE }
	}

	val isShowing: Boolean
		get() = dialog != null && (dialog?.isShowing == true)

	/**
	 * Uses whatever text the editor holds at the time of the call, so it reflects the last edit
	 * made before dismissal.
	 */
	fun modifyAnnotation() {
		AnnotationState.getInstance()
		val annot: EV.PDF_ANNOT_ITEM = AnnotationState.annotItem
		annot.pText = editText?.text.toString()
		evInterface.IModifyPDFAnnotation(annot)
	}

	fun updateLayout() {
		val lp = dialog
			?.takeIf { it.window != null }
			?.window?.attributes

		// The window is sized in device pixels converted from fixed dp values.
		lp?.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            320f,
            fragment.requireActivity().resources.displayMetrics
        ).toInt()

		lp?.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            270f,
            fragment.requireActivity().resources.displayMetrics
        ).toInt()

		if (lp != null) {
			dialog?.window?.apply {
				attributes = lp
			}
		}

		AnnotationState.getInstance()
		val annotItem: EV.PDF_ANNOT_ITEM = AnnotationState.annotItem
		if (annotItem.style == ANNOT_STYLE_STICKY_NOTE) {
			AnnotationState.getInstance()
			var color = AnnotationState.annotItem.color
			when {
				color == Color.parseColor("#ffd6d6") -> {
					colorRadioGroup?.apply { check(R.id.pdf_note_color_red_radio_button) }
				}
				// Plain Color.YELLOW is also treated as the yellow choice. Only the background
				// uses the substituted color; annot.color is left as it was.
				color == Color.parseColor("#fff0c0") || color == Color.YELLOW -> {
					colorRadioGroup?.apply { check(R.id.pdf_note_color_yellow_radio_button) }
					color = Color.parseColor("#fff0c0")
				}
				color == Color.parseColor("#c8eea0") -> {
					colorRadioGroup?.apply { check(R.id.pdf_note_color_green_radio_button) }
				}
				color == Color.parseColor("#daf5ff") -> {
					colorRadioGroup?.apply { check(R.id.pdf_note_color_sky_radio_button) }
				}
				color == Color.parseColor("#d9e6ff") -> {
					colorRadioGroup?.apply { check(R.id.pdf_note_color_blue_radio_button) }
				}
				color == Color.parseColor("#e4c1ff") -> {
					colorRadioGroup?.apply { check(R.id.pdf_note_color_purple_radio_button) }
				}
				else -> {
					// For a color outside the palette, no radio is checked, but the background
					// still shows that color.
					colorRadioGroup?.apply { clearCheck() }
				}
			}
			constraintLayout?.setBackgroundColor(color)
		}
	}

	fun focusAndShowKeyboard() {
        editText?.requestFocus()
        val imm = fragment.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		// The flags value 0 requests the keyboard without any special show mode.
		imm.showSoftInput(editText, 0)
	}

	/**
	 * 메모 리스너
	 */
	interface Listener {
		fun onDelete()
		fun onDismiss()
	}

	companion object
	{
		/** The dialog's dismiss handling (PdfDismissListener index 0): the text goes to the engine. */
		@JvmStatic
		fun onDialogDismiss(noteDialog: PdfNoteDialog, dialog: DialogInterface) {
			noteDialog.modifyAnnotation()
			noteDialog.listener.onDismiss()
		}

		// Passed to the length filter after it is created.
		private const val STR_COMMENT_LENGTH = 1024
		// Passed to the length filter when it is created.
		private const val STR_COMMENT_BYTE_LENGTH = 60
		// The style value open and updateLayout compare against to enable sticky-note features:
		// the color picker, the delete button and the title.
		private const val ANNOT_STYLE_STICKY_NOTE = 26
	}
}
