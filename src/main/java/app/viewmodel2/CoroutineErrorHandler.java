package app.viewmodel2;

import com.privenex.util.CMLog;

import L6.a_2;
import app.scheduling.s_2;
import app.scheduling.t_2;

import java.io.UnsupportedEncodingException;
import java.util.NoSuchElementException;

/**
 * Turns failures from the owner's coroutines into error codes posted to that StateViewModel.
 */
public final class CoroutineErrorHandler extends a_2 implements t_2 {
    public final StateViewModel owner;

    public CoroutineErrorHandler(StateViewModel stateViewModel) {
        super(s_2.a0);
        this.owner = stateViewModel;
    }

    @Override
    public final void v0(Throwable throwable) {
        CMLog.trace(throwable.getStackTrace());
        // NoSuchElementException and UnsupportedEncodingException post 50000, and any other
        // Exception posts 20000. These specific checks must stay before the generic one, or they
        // would get 20000. Non-Exception throwables are only traced.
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
