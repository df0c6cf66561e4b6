/*
 * Builds an asynchronous Handler for any Looper by calling the static Handler.createAsync through
 * reflection. At init, one is made on the main looper and turned into a coroutine dispatcher; a
 * failure leaves it null instead of throwing.
 */
package util.handler

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerHolder {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Built on an async main-looper handler; any failure leaves it null
        val coroutineMainDispatcher = runCatching {
            createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()
    }

    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // Invoked with a null receiver because createAsync is static; a missing method or a failed
        // call throws here.
        return Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }


}
