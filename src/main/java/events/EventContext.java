package events;

/** The transport and priority a batch of events is sent under. */
public interface EventContext {
}
