/*
 * Defers one callback delivery as a Runnable, chosen by kind: a camera permission result to a
 * DocumentFragment, a value or a cancellation to an ActivityResultRegistry, or an IO error to a
 * request's listener. Target and argument must match the kind, as each branch casts them.
 */
package com.privenex.document.baseframe

import android.app.Activity.RESULT_CANCELED
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import app.crash.AppHelper
import io.IoRequest
import java.io.IOException
import java.io.Serializable

class DispatchRunnable(val id: Int, val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        // Kinds other than 0, 1 and 2 all take the IO error branch.
        when (kind) {
            0 -> DocumentFragment.handleCameraPermissionResult(target as DocumentFragment, id, argument as Boolean?)
            1 -> {
                val stickyInput = argument as AppHelper
                val value = stickyInput.target as Serializable?
                val registry = target as ActivityResultRegistry
                // Hand the result to its callback, or keep it pending until a callback is registered
                registry.dispatchResult(id, value)
            }
            2 -> {
                val exception = argument as IntentSender.SendIntentException
                // The cancel code plus the exception in the extra lets the callback see a failed
                // sender request.
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                (target as ActivityResultRegistry).dispatchResult(id, RESULT_CANCELED, intent)
            }
            else -> (target as IoRequest).listener.onError(id, argument as IOException?)
        }
    }
}
