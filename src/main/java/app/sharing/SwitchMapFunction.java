package app.sharing;

import abl.sync.CommandResult;

import async.dispatch.ErrorOutcome;
import async.dispatch.Event;
import async.dispatch.SuccessOutcome;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.app.sharing.InvalidEmailException;

import kotlin.jvm.functions.Function1;

/**
 * A mapping picked by kind. 0: a share request's outcome into the event the share screen shows
 * once (a ShareResult); a request still loading gives an empty event.
 */
public final class SwitchMapFunction implements Function1 {
    public final int kind;

    public SwitchMapFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object outcome) {
        switch (kind) {
            case 0:
                if (outcome instanceof SuccessOutcome) {
                    CommandResult result = (CommandResult) ((SuccessOutcome) outcome).value;
                    return new Event(result.success ? new ShareResult(null, result.notification != null ? result.notification.getReason() : null) : new ShareResult(result.getErrorMessage(), null));
                }
                if (outcome instanceof ErrorOutcome) {
                    Exception exception = ((ErrorOutcome) outcome).exception;
                    // No recipient to send to (RecipientJoiner): the app asks for valid addresses.
                    if (exception instanceof InvalidEmailException) {
                        return new Event(new ShareResult(BaseApplication.app.getString(R.string.share_invalid_email), null));
                    }
                    return new Event(new ShareResult(exception.getMessage() != null ? exception.getMessage() : exception.toString(), null));
                }
                return new Event(null);
            default:
                throw new AssertionError("Unknown kind " + kind);
        }
    }
}
