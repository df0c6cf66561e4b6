/*
 * Receives the outcome of a runtime permission request made for the image gallery fragment. A
 * grant starts a ReloadJob for that fragment on the IO dispatcher. A denial shows the no-authority
 * toast on the fragment.
 */
package app.gallery;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import dispatch.IoDispatcher;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.activity.result.ActivityResultCallback;

public final class FragmentPermissionCallback implements ActivityResultCallback {
    public final ViewAllImagesFragment fragment;

    public FragmentPermissionCallback(ViewAllImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        // Unboxing throws NullPointerException if the result is null. The permission contract
        // delivers a Boolean.
        boolean granted = (Boolean) result;
        ViewAllImagesFragment target = fragment;
        if (granted) {
            // The scope is built from the dispatcher alone, with no parent job, so the launched
            // job does not follow the fragment's lifecycle.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(IoDispatcher.INSTANCE), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new ReloadJob(target).invoke(continuation));
        } else if (!granted) {
            ToastManager.INSTANCE.show(target, R.string.str_no_authority);
        }

    }
}
