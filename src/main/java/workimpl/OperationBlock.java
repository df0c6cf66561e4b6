package workimpl;

/**
 * The body of a WorkManager operation, picked by kind. 1: cancels the unique work of the new-app
 * notification (the one BaseApplication enqueues) by its name.
 */
public final class OperationBlock implements Runnable {
    public final WorkScheduler scheduler;
    public final int kind;

    public OperationBlock(WorkScheduler scheduler, int kind) {
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                scheduler.manager.cancelUniqueWork("WORK_PERIODIC_NEW_APP_NOTIFICATION_NAME");
                return;
            default:
                throw new AssertionError("Unknown kind " + kind);
        }
    }
}
