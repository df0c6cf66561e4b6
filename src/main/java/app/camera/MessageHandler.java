package app.camera;

import android.text.TextUtils;
import android.widget.Toast;

import com.elrano.mobilecho.app.activity.InitApplicationActivity;

import abl.sync.StatusResult;

import app.binding.CallbackOwner;
import app.binding.SimpleCallback;

/**
 * Routing always starts. The unmanage command's result, when it failed with a non-empty message,
 * is shown first; a successful result clears the pending unmanage, a null one only routes.
 */
public final class MessageHandler extends SimpleCallback {
    public MessageHandler(CallbackOwner callbackOwner) {
        super(callbackOwner);
    }

    @Override
    public final void deliver(CallbackOwner owner, Object value) {
        InitApplicationActivity initActivity = (InitApplicationActivity) owner;
        StatusResult errorInfo = (StatusResult) value;
        if (errorInfo != null && errorInfo.success) {
            // The unmanage went through: it is no longer pending at the next start.
            androidx.room.L.putBooleanSetting("unmanage_pending", false);
        } else if (errorInfo != null) {
            String message = errorInfo.getErrorMessage();
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(initActivity, message, Toast.LENGTH_LONG).show();
            }
        }
        InitApplicationActivity.startRouting(initActivity);
    }
}
