package workmodel;

/**
 * The timing part of a periodic work request (WorkManager's WorkSpec) while its builder fills it:
 * repeat interval and flex, in milliseconds.
 */
public final class WorkDefinition {
    public static final String TAG = "WM-WorkSpec";

    public final String workerClassName;
    public long intervalDuration;
    public long flexDuration;

    public WorkDefinition(String workerClassName) {
        this.workerClassName = workerClassName;
    }
}
