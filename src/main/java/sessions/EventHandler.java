package sessions;

/** The publisher of session events. */
public interface EventHandler {
}
