package app.camera2;

import android.text.TextUtils;

import com.elrano.mobilecho.app.activity.InitApplicationActivity;

import app.binding.CallbackOwner;
import app.binding.ErrorInfo;
import app.binding.SimpleCallback;

/**
 * Routing always starts. A kind-3 error with a non-empty message is shown first, and null or other
 * errors only route.
 */
public final class MessageHandler extends SimpleCallback {
    public MessageHandler(CallbackOwner callbackOwner) {
        super(callbackOwner);
    }

    @Override
    public final void deliver(CallbackOwner owner, Object value) {
        InitApplicationActivity initActivity = (InitApplicationActivity) owner;
        ErrorInfo errorInfo = (ErrorInfo) value;
        if (errorInfo != null && errorInfo.kind == 3) {
            String message = errorInfo.message;
            if (!TextUtils.isEmpty(message)) {
                android.support.v4.media.session.a_2.e0(initActivity, message);
            }
        }
        InitApplicationActivity.startRouting(initActivity);
    }
}
