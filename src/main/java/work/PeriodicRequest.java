package work;

import androidx.work.PeriodicWorkRequest;

/** A built periodic work request (WorkManager's PeriodicWorkRequest). */
public final class PeriodicRequest {
    public final PeriodicWorkRequest request;

    public PeriodicRequest(PeriodicWorkRequest request) {
        this.request = request;
    }
}
