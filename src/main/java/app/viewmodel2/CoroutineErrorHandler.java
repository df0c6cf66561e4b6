/*
 * Coroutine exception handler that logs the stack trace of an uncaught failure and posts an error
 * code to the owning view model. A missing element or an unsupported encoding posts 50000, and any
 * other Exception posts 20000.
 */
package app.viewmodel2;

import com.privenex.util.CMLog;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import java.io.UnsupportedEncodingException;
import java.util.NoSuchElementException;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final StateViewModel owner;

    public CoroutineErrorHandler(StateViewModel stateViewModel) {
        // It registers under the handler key, so coroutines that have this element in their
        // context send uncaught exceptions here.
        super(CoroutineExceptionHandler.Key);
        this.owner = stateViewModel;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        CMLog.trace(throwable.getStackTrace());
        boolean isNoSuchElement = throwable instanceof NoSuchElementException;
        StateViewModel stateViewModel = this.owner;
        if (isNoSuchElement) {
            stateViewModel.postErrorCode(50000);
            return;
        }
        if (throwable instanceof UnsupportedEncodingException) {
            stateViewModel.postErrorCode(50000);
        } else if (throwable instanceof Exception) {
            stateViewModel.postErrorCode(20000);
        }
    }
}
