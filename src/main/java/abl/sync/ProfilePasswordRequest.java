package abl.sync;

import android.os.Bundle;

import app.ui.TextBuffer;
import unnamed.AppUtils;

/**
 * Error mapper for a management profile that requires an app password the device does not use
 * (ABL code 25): the core holds the profile back and the user is asked to set the password. Once
 * it is set, ContinueProcessing has the core go on with the profile; any other answer is handled
 * as TextBuffer.fromResult gives it.
 */
public final class ProfilePasswordRequest implements ErrorMapper {
    @Override
    public TextBuffer createResponse(Dispatcher listener, long nodeId) {
        ActionResult answer = listener.dispatch(ConflictDialogType.CHANGE_APP_PASSWORD, Bundle.EMPTY);
        if (AppUtils.toZeroBased(answer.code) == 0) {
            return new TextBuffer(new ContinueProcessing(listener));
        }
        return TextBuffer.fromResult(answer);
    }
}
