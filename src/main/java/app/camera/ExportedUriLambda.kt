/*
 * Creates a capture file and stores its FileProvider content URI on the helper. If that throws
 * IOException, it clears incoming images on the IO dispatcher and then raises
 * GenericErrorException.
 */
package app.camera

import android.content.Context
import androidx.core.content.FileProvider
import app.crash.AppHelper
import com.elrano.mobilecho.app.utils.TakePictureHelper.GenericErrorException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportedUriLambda(
    private val helper: AppHelper,
    private val context: Context
) {
    suspend fun invoke() {
        try {
            helper.target = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                AppHelper.createCaptureFile()
            )
        } catch (e: IOException) {
            // Cleanup completes before the exception propagates to the caller.
            withContext(Dispatchers.IO) {
                (ClearIncomingImagesTask(helper, context, null) as suspend CoroutineScope.() -> Any?).invoke(this)
            }
            throw GenericErrorException()
        }
    }

}
