/*
 * LiveData observer that passes each Event's content to callback at most once.
 */
package async.dispatch;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class EventObserver implements Observer {
    public final Function1 callback;

    public EventObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Event event2 = (Event) event;
        Object content;
        if (event2.handled) {
            content = null;
        } else {
            // Because handled is set before the callback, a second delivery of the same Event, or
            // a second observer, gets null and is skipped.
            event2.handled = true;
            content = event2.content;
        }
        if (content != null) {
            callback.invoke(content);
        }
    }
}
