package app.sharing;

import async.dispatch.Event;

import kotlin.jvm.functions.Function1;

/**
 * A mapping picked by kind. 8: a use case's outcome (the managed policies) wrapped in an Event, so
 * each outcome is handed to the screen once.
 */
public final class PolicyMapper implements Function1 {
    public final int kind;

    public PolicyMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 8:
                return new Event(value);
            default:
                throw new AssertionError("Unknown kind " + kind);
        }
    }
}
