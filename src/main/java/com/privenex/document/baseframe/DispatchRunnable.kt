package com.privenex.document.baseframe

import android.app.Activity.RESULT_CANCELED
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultCallback
import app.crash.AppHelper
import io.IoRequest
import result.ResultRegistry
import java.io.IOException
import java.io.Serializable

/**
 * Runs one deferred action chosen by kind; target and argument are cast to the types that kind
 * expects, so a mismatch throws ClassCastException.
 */
class DispatchRunnable(val id: Int, val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> DocumentFragment.handleCameraPermissionResult(target as DocumentFragment, id, argument as Boolean?)
            1 -> {
                val stickyInput = argument as AppHelper
                val value = stickyInput.target as Serializable?
                val registry = target as ResultRegistry
                // Hand the result to its callback, or keep it pending until a callback is registered
                val key = registry.requestCodeToKey[id]
                // An unknown request code drops the result.
                if (key != null) {
                    val holder = registry.keyToCallback[key]
                    if (holder?.callback == null) {
                        registry.pendingResults.remove(key)
                        registry.parsedPendingResults[key] = value
                    } else {
                        val callback = holder.callback as ActivityResultCallback<Any?>
                        // Delivers only while the key is still launched; removing it makes a
                        // repeated dispatch a no-op.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onActivityResult(value)
                        }
                    }
                }
            }
            // A failed intent-sender launch is reported as a cancelled result carrying the
            // exception.
            2 -> {
                val exception = argument as IntentSender.SendIntentException
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                (target as ResultRegistry).dispatchResult(id, RESULT_CANCELED, intent)
            }
            else -> (target as IoRequest).listener.onError(id, argument as IOException?)
        }
    }
}
