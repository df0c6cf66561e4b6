package app.camera

import com.elrano.mobilecho.app.activity.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine MainActivity launches once the files taken in (from the camera among them) are
 * committed: it clears the camera's incoming images (takePictureCoroutine).
 */
class MainLoadCoroutine(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        takePictureCoroutine(activity)
    }
}
