package async.dispatch;

// Wraps a value so that it is handed out only once
public final class Event {
    /**
     * EventObserver sets this before delivering content.
     */
    public boolean handled;
    public final Object content;

    public Event(Object content) {
        this.content = content;
    }
}
