package app.camera

import android.net.Uri
import android.widget.Toast
import com.elrano.mobilecho.R
import com.elrano.mobilecho.app.activity.MainActivity
import com.elrano.mobilecho.app.utils.TakePictureHelper.GenericErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the [ExportedUriLambda] step on the IO dispatcher, then launches the
 * result launcher with the helper's uri. A [GenericErrorException] in either
 * step shows an error message instead.
 */
internal suspend fun takePictureErrorCoroutine(activity: MainActivity) {
    try {
        val helper = activity.takePictureHelper
        withContext(Dispatchers.IO) { ExportedUriLambda(helper, activity).invoke() }
    } catch (e: GenericErrorException) {
        // If the IO step throws, the launcher is never started.
        Toast.makeText(activity, R.string.error_taking_picture, Toast.LENGTH_LONG).show()
        return
    }
    try {
        // Runs only after the IO step returned normally, back on the caller's dispatcher. A
        // failure here shows the same message.
        activity.intentLauncher.launch(
            activity.takePictureHelper.target as Uri
        )
    } catch (e: GenericErrorException) {
        Toast.makeText(activity, R.string.error_taking_picture, Toast.LENGTH_LONG).show()
    }
}
