package async.dispatch;

// Wraps a value so that it is handed out only once
public final class Event<T> {
    /**
     * EventObserver sets this before delivering content.
     */
    public boolean handled;
    public final T content;

    public Event(T content) {
        this.content = content;
    }
}
