package app.sharing;

import abl.sync.CommandResult;

import async.dispatch.ErrorOutcome;
import async.dispatch.Event;
import async.dispatch.SuccessOutcome;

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
                    return new Event(new ShareResult(((ErrorOutcome) outcome).exception.getMessage(), null));
                }
                return new Event(null);
            default:
                throw new AssertionError("Unknown kind " + kind);
        }
    }
}
