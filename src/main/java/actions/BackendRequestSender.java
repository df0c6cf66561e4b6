package actions;

/** Marks an object that sends event batches to a backend. */
public interface BackendRequestSender {
}
