/*
 * Inflates the clipboard_view layout into this RelativeLayout and exposes its progress bar, paste
 * and cancel buttons and status area as fields. The constructor binds each child by ID and then
 * gives each of the three buttons its own ClipboardClickListener, built with this view and the
 * index 0, 1 or 2. A ClipboardListener assigned through the listener field or setListener is
 * stored on the view.
 */
package com.elrano.mobilecho.app.view.clipboard.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.clipboard.ClipboardClickListener
import app.clipboard.ClipboardActionListener as ClipboardListener
import com.elrano.mobilecho.R

class ClipboardView : RelativeLayout {

    lateinit var progressBar: ProgressBar
    lateinit var cancelOperationTextView: TextView
    lateinit var cancelTransferTextView: TextView
    lateinit var pasteTextView: TextView
    lateinit var dividerView: View
    lateinit var statusTextView: TextView
    lateinit var statusIconView: ImageView
    lateinit var statusContainer: View
    /** The status icon, which shows the transfer type (copy or move) of a single item. */
    val transferTypeImageView: ImageView
        get() = statusIconView
    @JvmField
    var listener: ClipboardListener? = null

    /**
     * Only the XML-inflation constructor exists, so this view is meant to be created from layout
     * XML with attributes.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.clipboard_view, this)

        // Each !! throws during construction if the layout lacks that ID, so every lateinit field
        // is set before any other member runs.
        progressBar = findViewById<ProgressBar>(R.id.progress_bar)!!
        cancelOperationTextView = findViewById<TextView>(R.id.cancel_operation_text_view)!!
        cancelTransferTextView = findViewById<TextView>(R.id.cancel_transfer_text_view)!!
        pasteTextView = findViewById<TextView>(R.id.paste_text_view)!!
        dividerView = findViewById<View>(R.id.clipboard_divider_view)!!
        statusTextView = findViewById<TextView>(R.id.clipboard_status_text_view)!!
        statusIconView = findViewById<ImageView>(R.id.clipboard_status_image_view)!!
        statusContainer = findViewById<View>(R.id.clipboard_status_container)!!

        // A maximum of 100 makes progress values a percentage, for example 45 fills the bar a
        // little under half.
        progressBar.max = 100
        // The indices tell the shared click listener class which button fired: 0 for paste, 1 for
        // cancel operation, 2 for cancel transfer.
        pasteTextView.setOnClickListener(ClipboardClickListener(this, 0))
        cancelOperationTextView.setOnClickListener(ClipboardClickListener(this, 1))
        cancelTransferTextView.setOnClickListener(ClipboardClickListener(this, 2))
    }

    fun setListener(l: ClipboardListener) {
        this.listener = l
    }

    fun setStatusText(text: String) {
        statusTextView.text = text
    }
}
