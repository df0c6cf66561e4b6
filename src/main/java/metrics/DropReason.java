package metrics;

/** Why events were dropped before they were sent. */
public enum DropReason {
    MESSAGE_TOO_OLD
}
