package androidx.room

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * Adds an enabled back-press callback to the activity's dispatcher, bound to its lifecycle, that
 * runs the given action (activity-ktx's OnBackPressedDispatcher.addCallback).
 */
fun addBackPressedCallback(activity: ComponentActivity, onBackPressed: () -> Any?): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }
    activity.onBackPressedDispatcher.addCallback(activity, callback)
    return callback
}
