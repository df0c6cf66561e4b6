package sessions;

/** Kinds of session event. */
public enum EventType {
    SESSION_START
}
