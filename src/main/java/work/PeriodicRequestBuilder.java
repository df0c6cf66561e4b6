package work;

import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;

import java.util.concurrent.TimeUnit;

import workmodel.WorkDefinition;

/**
 * WorkManager's PeriodicWorkRequest.Builder: the caller sets interval and flex on spec, build()
 * makes the request for the worker class from them.
 */
public final class PeriodicRequestBuilder {
    public final Object spec;
    private final Class<? extends ListenableWorker> workerClass;

    /**
     * The int only selects this overload.
     */
    public PeriodicRequestBuilder(int unused, Class<? extends ListenableWorker> workerClass) {
        this.workerClass = workerClass;
        this.spec = new WorkDefinition(workerClass.getName());
    }

    public Object build() {
        WorkDefinition definition = (WorkDefinition) spec;
        return new PeriodicRequest(new PeriodicWorkRequest.Builder(workerClass,
                definition.intervalDuration, TimeUnit.MILLISECONDS,
                definition.flexDuration, TimeUnit.MILLISECONDS).build());
    }
}
