package app.session;

import com.google.firebase.sessions.api.FirebaseSessionsDependencies;

import kotlin.coroutines.Continuation;

/**
 * The session subscribers registered with Firebase sessions (FirebaseSessionsDependencies): the
 * map of every subscriber, once each has registered.
 */
public final class SubscriberRegistry {
    public Object getRegisteredSubscribers(Continuation continuation) {
        return FirebaseSessionsDependencies.INSTANCE.getRegisteredSubscribers$com_google_firebase_firebase_sessions(continuation);
    }
}
