package workimpl;

import androidx.work.WorkRequest;
import androidx.work.impl.WorkContinuationImpl;

import java.util.ArrayList;
import java.util.List;

import work.PeriodicRequest;
import work.WorkPolicy;

/** WorkManager's continuation of unique work (WorkContinuationImpl): enqueue() schedules the requests under the name. */
public final class UniqueWorkChain {
    private final WorkContinuationImpl continuation;

    public UniqueWorkChain(WorkScheduler scheduler, String name, WorkPolicy policy, List<PeriodicRequest> requests) {
        List<WorkRequest> work = new ArrayList<>();
        for (PeriodicRequest request : requests) {
            work.add(request.request);
        }
        this.continuation = new WorkContinuationImpl(scheduler.manager, name, policy.policy, work);
    }

    public void enqueue() {
        continuation.enqueue();
    }
}
