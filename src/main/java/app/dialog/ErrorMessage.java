package app.dialog;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.app.BaseApplication;

public final class ErrorMessage implements Reportable {
    public int errorCode;
    public String message;
    /** The string resource of an entry of the error table (ErrorCodes); 0 for none. */
    public int messageId;

    public ErrorMessage(String message) {
        this.message = message;
    }

    @Override
    public final void reportTo(CallbackHost callback) {
        // A ClassCastException while building or showing the message is swallowed, and then
        // nothing is shown.
        try {
            // Falls back to a generic message carrying the error code.
            if (message == null && messageId != 0) {
                message = BaseApplication.app.getString(messageId);
            }
            if (message == null) {
                // The fallback is stored in message, so later changes to errorCode do not alter
                // it.
                message = BaseApplication.app.getString(R.string.generic_error) + "\nerrorCode = " + errorCode;
            }
            callback.showError(message);
        } catch (ClassCastException e) {}
    }

    public ErrorMessage() {}

    public ErrorMessage(int errorCode, int messageId) {
        this.errorCode = errorCode;
        this.messageId = messageId;
    }
}
