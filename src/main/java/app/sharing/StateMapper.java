package app.sharing;

import async.dispatch.Event;

import kotlin.jvm.functions.Function1;

/**
 * A mapping picked by kind. 3, 4, 5: a use case's outcome (the re-authentication's intent request,
 * its errors, its code exchange) wrapped in an Event, so each outcome is handed to the screen once.
 */
public final class StateMapper implements Function1 {
    public final int kind;

    public StateMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 3:
            case 4:
            case 5:
                return new Event(value);
            default:
                throw new AssertionError("Unknown kind " + kind);
        }
    }
}
