/*
 * Value holder that pairs a coroutine mutex with an optional Crashlytics sessions subscriber,
 * compared and hashed on both fields.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber;

import kotlinx.coroutines.sync.MutexImpl;

public final class Dependency {
    public final MutexImpl mutex;
    /**
     * Starts null and may be assigned later. Equals and hashCode both read it, so it must not
     * change while the instance is a key in a hash-based collection.
     */
    public CrashlyticsAppQualitySessionsSubscriber subscriber;

    public Dependency(MutexImpl mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Dependency) {
                Dependency dependency = (Dependency) obj;
                return this.mutex.equals(dependency.mutex) && Intrinsics.areEqual(this.subscriber, dependency.subscriber);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: a mutex hash of 5 with no subscriber gives 5 * 31 + 0 = 155.
        int hashCode = this.mutex.hashCode() * 31;
        CrashlyticsAppQualitySessionsSubscriber subscriber = this.subscriber;
        return hashCode + (subscriber == null ? 0 : subscriber.hashCode());
    }

    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ')';
    }
}
