package app.loading;

/** How an UpdateDispatcher hands an update on. */
public enum UpdateKind {
    GENERAL
}
