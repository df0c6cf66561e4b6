package com.elrano.mobilecho.app.view.clipboard.views

import android.view.View
import app.clipboard.ClipboardState
import app.clipboardui.ClipboardTimer
import app.crash.AppHelper

/**
 * Drives the main screen's clipboard bar from the clipboard state (MainActionHandler kind 20):
 * first the bar, second the formatter of its status texts (an AppHelper of kind 12), third the
 * timer its delayed hide is posted to, current the state shown.
 */
class ClipboardController(
    @JvmField val first: ClipboardView,
    @JvmField val second: AppHelper,
    @JvmField val third: ClipboardTimer
) {
    @JvmField
    var current: ClipboardState = ClipboardState.EMPTY

    private val pasteTextColors = first.pasteTextView.textColors

    /** Hides the bar and puts its parts back as they are before any state is shown. */
    fun resetView() {
        first.visibility = View.GONE
        first.progressBar.progress = 0
        first.progressBar.visibility = View.GONE
        first.cancelTransferTextView.visibility = View.GONE
        first.transferTypeImageView.visibility = View.GONE
        first.statusContainer.visibility = View.GONE
        first.pasteTextView.visibility = View.GONE
        first.cancelOperationTextView.visibility = View.GONE
    }

    /** Shows the files on the clipboard with the paste action (enabled, in its own colour). */
    fun showPasteView() {
        first.progressBar.visibility = View.GONE
        first.cancelTransferTextView.visibility = View.GONE
        first.transferTypeImageView.visibility = View.GONE
        first.setStatusText(second.getStatusMessage(current))
        first.statusContainer.visibility = View.VISIBLE
        first.statusTextView.visibility = View.VISIBLE
        first.pasteTextView.isClickable = true
        first.pasteTextView.setTextColor(pasteTextColors)
        first.pasteTextView.visibility = View.VISIBLE
        first.cancelOperationTextView.visibility = View.VISIBLE
        first.visibility = View.VISIBLE
    }
}
