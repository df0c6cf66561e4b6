package sessions;

/** Kinds of session event. */
public enum GeneratedGenericFragment {
    SESSION_START
}
