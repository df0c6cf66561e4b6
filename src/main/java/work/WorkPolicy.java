package work;

import androidx.work.ExistingWorkPolicy;

/** WorkManager's ExistingWorkPolicy under the name the code uses: what to do when unique work of the name exists. */
public enum WorkPolicy {
    REPLACE(ExistingWorkPolicy.REPLACE),
    KEEP(ExistingWorkPolicy.KEEP),
    APPEND(ExistingWorkPolicy.APPEND),
    APPEND_OR_REPLACE(ExistingWorkPolicy.APPEND_OR_REPLACE);

    public final ExistingWorkPolicy policy;

    WorkPolicy(ExistingWorkPolicy policy) {
        this.policy = policy;
    }
}
