package B4;

import async.dispatch.Event;

import kotlin.jvm.functions.Function1;

/**
 * A merged predicate picked by kind. 10: an Event that has already been handed out (a request
 * queue drops those before it takes a new one).
 */
public final class m_2 implements Function1 {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (kind) {
            case 10:
                return ((Event) item).handled;
            default:
                throw new AssertionError("Unknown kind " + kind);
        }
    }
}
