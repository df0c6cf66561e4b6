/*
 * Scheduling contract in which schedule returns a DisposableHandle and scheduleResume returns
 * nothing.
 */
package app.scheduling;

import app.context.BaseAction;

public interface Delay {
    DisposableHandle schedule(long delay, BaseConflictDialogFragment baseConflictDialogFragment, BaseAction action);

    void scheduleResume(long delay, CancellableContinuation lazyProvider);
}
