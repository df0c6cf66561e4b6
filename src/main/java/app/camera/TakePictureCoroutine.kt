package app.camera

import com.elrano.mobilecho.app.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the [ClearIncomingImagesTask] step for the activity's picture helper
 * on the IO dispatcher.
 */
internal suspend fun takePictureCoroutine(activity: MainActivity) {
    val helper = activity.takePictureHelper
    // Suspends until the task finishes on the IO dispatcher; its return value is discarded.
    withContext(Dispatchers.IO, ClearIncomingImagesTask(helper, activity, null) as suspend CoroutineScope.() -> Any?)
}
