package events;

/**
 * Context handed to the JSON parsers (app.parser.JsonParser) and the session services; holds the
 * session it was made for, if any.
 */
public class EventBridge {
    public final Object session;

    public EventBridge() {
        this(null);
    }

    public EventBridge(Object session) {
        this.session = session;
    }
}
