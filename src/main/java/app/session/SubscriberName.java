package app.session;

/** The session subscribers there can be (Firebase sessions' SessionSubscriber.Name). */
public enum SubscriberName {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
