package app.gallery;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.R;

import app.scheduling.BuildersKt;
import app.scheduling.Dispatchers;
import dispatch.DispatchContext;
import dispatch.IoDispatcher;

import result.ResultCallback;

public final class FragmentPermissionCallback implements ResultCallback {
    public final ViewAllImagesFragment fragment;

    public FragmentPermissionCallback(ViewAllImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a non-null Boolean, because unboxing a null throws.
        boolean granted = (Boolean) result;
        ViewAllImagesFragment target = fragment;
        // When granted, a reload job runs on the IO dispatcher. When refused, the no-authority
        // toast is shown.
        if (granted) {
            // Reading the field initialises the dispatchers.
            DispatchContext dispatcher = Dispatchers.defaultContext;
            BuildersKt.launch(BuildersKt.coroutineScope(IoDispatcher.INSTANCE), null, null, new ReloadJob(target), 3);
        } else if (!granted) {
            ToastManager.INSTANCE.show(target, R.string.str_no_authority);
        }

    }
}
