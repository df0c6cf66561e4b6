/*
 * Runs deferred steps for several subsystems behind one Runnable type: continuations and listener
 * delivery for PendingTask, a SequentialExecutor worker loop, coroutine resumption, work-spec
 * scheduling and tracking, font and spell-check callbacks, a swipe-completion check for a
 * RecyclerView item, and a batched coroutine task loop. The dedicated constructors fix the kind
 * for the continuation, dispatcher, worker and swipe cases; the two generic constructors let
 * callers pick any other kind. ExecutorForwarder and ContinuationHandler post these objects, and
 * kinds 1 and 5 register those same handlers as listeners on the next task, so outcomes flow back
 * through them into a PendingTask.
 */
package app.executor;

import app.data.WorkLogger;

import app.tasks.CommandOutcome;
import app.tasks.TaskResults;
import app.tasks.WorkProcessor;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.textservice.TextInfo;

import workimpl.SerialExecutorImpl;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;

import com.google.android.gms.tasks.RuntimeExecutionException;

import abl.sync.Command;
import abl.sync.CommandObserver;

import app.scheduling.CoroutineExceptionReporter;
import app.scheduling.ConstraintsJob;
import app.scheduling.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import app.scheduling.SchedulerConfig;

import app.async.AsyncOp;
import app.context.DispatcherHolder;
import app.binding.Callback;
import app.binding.CallbackOwner;
import app.binding.SimpleCallback;
import app.common.ContextUtils;
import app.concurrent.SequentialExecutor;
import app.context.EmptyContext;
import app.fonts.FontCallback;
import app.queue.QueueState;
import app.queue.TaskQueue;
import app.result.Results;
import app.scheduler.WorkEnqueuer;
import app.session.StoreSession;
import app.tracking.WorkConstraintsTrackerKt;
import app.ui.FontCallbackHolder;
import kotlin.jvm.internal.Intrinsics;
import app.values.ValueListener;
import app.work.WorkSpec;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import unnamed.SpellCheckListener;

/* A Runnable whose behaviour is selected by kind; value and target hold the per-kind state. */
public final class RunnableTask implements Runnable {
    /**
     * Selects the branch of run(); kinds 0 to 5, 7 and 14 come from the dedicated constructors,
     * the rest from the two generic ones, and any value above 20 falls to the default batch loop.
     */
    public final int kind;
    /**
     * Not final because kind 7 and the default kind rewrite it while running: kind 7 records the
     * runnable in progress, the default kind replaces it with each next runnable.
     */
    public Object value;
    public final Object target;

    public RunnableTask(int kind, Object value, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    /**
     * Same as the first constructor with target and value swapped in the argument list; mixing up
     * the two orders would swap the casts made in run().
     */
    public RunnableTask(Object target, Object value, int kind, boolean z) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Kind 0: the continuation's return value becomes the forwarder's future result.
     */
    public RunnableTask(ExecutorForwarder executorForwarder, Task task) {
        this.kind = 0;
        this.value = task;
        Objects.requireNonNull(executorForwarder);
        this.target = executorForwarder;
    }

    /**
     * Kind 1: the continuation returns a Task whose outcome is then copied into the forwarder's
     * future.
     */
    public RunnableTask(ExecutorForwarder executorForwarder, Task task, byte b) {
        this.kind = 1;
        this.value = task;
        Objects.requireNonNull(executorForwarder);
        this.target = executorForwarder;
    }

    /**
     * Kind 3: delivers the task's exception to the handler's failure listener.
     */
    public RunnableTask(ContinuationHandler continuationHandler, Task task) {
        this.kind = 3;
        this.value = task;
        Objects.requireNonNull(continuationHandler);
        this.target = continuationHandler;
    }

    /**
     * Kind 4: delivers the task's result to the handler's success listener.
     */
    public RunnableTask(ContinuationHandler continuationHandler, Task task, byte b) {
        this.kind = 4;
        this.value = task;
        Objects.requireNonNull(continuationHandler);
        this.target = continuationHandler;
    }

    /**
     * Kind 5: feeds the task's result to the handler's SuccessContinuation and chains onto the
     * task it returns.
     */
    public RunnableTask(ContinuationHandler continuationHandler, Task task, char c) {
        this.kind = 5;
        this.value = task;
        Objects.requireNonNull(continuationHandler);
        this.target = continuationHandler;
    }

    /**
     * Kind 2: resumes the dispatcher holder's continuation with the task's outcome.
     */
    public RunnableTask(ImmediateDispatcher immediateDispatcher, Task task) {
        this.kind = 2;
        this.value = task;
        Objects.requireNonNull(immediateDispatcher);
        this.target = immediateDispatcher;
    }

    /**
     * Kind 7: value starts null and later holds the runnable that workOnQueue is running.
     */
    public RunnableTask(SequentialExecutor sequentialExecutor) {
        this.kind = 7;
        this.target = sequentialExecutor;
    }

    /**
     * Kind 14: rechecks a swiped item until the swipe callback can fire.
     */
    public RunnableTask(ItemTouchHelperState itemTouchHelper, RecoverAnimation recyclerItemState, int i) {
        this.kind = 14;
        this.target = itemTouchHelper;
        this.value = recyclerItemState;
    }

    /**
     * Only Errors reach this catch, because workOnQueue logs RuntimeExceptions itself; state is
     * reset to 1 under the queue lock so the next workOnQueue call does not find 4 and exit at
     * once.
     */
    private final void runWorker() {
        try {
            workOnQueue();
        } catch (Error e) {
            SequentialExecutor sequentialExecutor = (SequentialExecutor) this.target;
            synchronized (sequentialExecutor.queue) {
                sequentialExecutor.state = 1;
            }
            throw e;
        }
    }

    /**
     * Kind 15: copies the spec for value's id out of the processor under its lock, releases that
     * lock, then under the session lock records the spec in trackedSpecs and creates a constraints
     * job for it, both keyed by the spec id, so the two locks are never held together here.
     */
    private final void trackWorkSpec() {
        StoreSession storeSession = (StoreSession) this.target;
        String workSpecId = (String) this.value;
        WorkProcessor workProcessor = storeSession.workManager.processor;
        Object lock = workProcessor.lock;
        WorkSpec workSpec;
        synchronized (lock) {
            CommandOutcome entry = workProcessor.findEntry(workSpecId);
            if (entry != null) {
                workSpec = entry.spec;
            } else {
                workSpec = null;
            }
        }
        // A missing entry, or a spec whose state is SUCCEEDED, is not tracked.
        if (workSpec != null) {
            if (!Intrinsics.areEqual(WorkInfo.State.SUCCEEDED, workSpec.state)) {
                synchronized (((StoreSession) this.target).lock) {
                    ((StoreSession) this.target).trackedSpecs.put(workSpec.id, workSpec);
                    StoreSession session = (StoreSession) this.target;
                    ConstraintsJob create = WorkConstraintsTrackerKt.create(session.constraints, workSpec, (SchedulerConfig) session.taskExecutor.dispatcher, session);
                    ((StoreSession) this.target).jobs.put(workSpec.id, create);
                }
            }
        }
    }

    /**
     * The finally block calls scheduleNext() under the executor's lock even when the wrapped
     * runnable throws.
     */
    private final void runAndRelease() {
        // target is the wrapped Runnable and value the SerialExecutorImpl whose next task is
        // scheduled afterwards.
        try {
            ((Runnable) this.target).run();
        } finally {
            synchronized (((SerialExecutorImpl) this.value).lock) {
                ((SerialExecutorImpl) this.value).scheduleNext();
            }
        }
    }

    /**
     * Drains the SequentialExecutor queue on the calling thread, holding the queue lock only to
     * change state and poll, never while a task runs. On its first pass a worker claims the
     * executor by setting state to 4 and counting the run; if state is already 4, another worker
     * owns the queue and this one exits. Example: a queue holding A and B runs A, then B, then
     * polls null, sets state to 1 and returns.
     */
    public final void workOnQueue() {
        Runnable runnable;
        int i = 0;
        boolean interrupted = false;
        try {
            while (true) {
                ArrayDeque deque = ((SequentialExecutor) this.target).queue;
                synchronized (deque) {
                    // i records that this worker has already claimed the executor, so the claim
                    // happens once per call.
                    if (i == 0) {
                        SequentialExecutor sequentialExecutor = (SequentialExecutor) this.target;
                        if (sequentialExecutor.state == 4) {
                            break;
                        }
                        sequentialExecutor.runCount++;
                        sequentialExecutor.state = 4;
                        i = 1;
                    }
                    runnable = ((SequentialExecutor) this.target).queue.poll();
                    // Stored so toString can report the running task and the log line below can
                    // name it.
                    this.value = runnable;
                    if (runnable == null) {
                        ((SequentialExecutor) this.target).state = 1;
                        break;
                    }
                }
                // Clears the thread's interrupt flag before each task so one task's interrupt does
                // not reach the next; the accumulated flag is restored in the outer finally.
                interrupted |= Thread.interrupted();
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    // A RuntimeException from one task is logged and the loop moves on to the next
                    // task.
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + this.value, e);
                } finally {
                    this.value = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0: a cancelled source cancels the future without calling the continuation; a
            // failed source is still passed to then().
            case 0:
                Task sourceTask = (Task) this.value;
                if (((PendingTask) sourceTask).canceled) {
                    ((ExecutorForwarder) this.target).future.cancel();
                    return;
                }
                Object result;
                try {
                    result = ((ExecutorForwarder) this.target).callback.then(sourceTask);
                } catch (RuntimeExecutionException e) {
                    // RuntimeExecutionException is unwrapped: its Exception cause becomes the
                    // failure, and only a non-Exception cause leaves the wrapper itself as the
                    // failure.
                    if (e.getCause() instanceof Exception) {
                        ((ExecutorForwarder) this.target).future.setException((Exception) e.getCause());
                        return;
                    }
                    ((ExecutorForwarder) this.target).future.setException(e);
                    return;
                } catch (Exception e2) {
                    ((ExecutorForwarder) this.target).future.setException(e2);
                    return;
                }
                ((ExecutorForwarder) this.target).future.setResult(result);
                return;
            // Kind 1: then() must return a Task; its success, failure and cancellation reach the
            // future through the forwarder's listener methods.
            case 1:
                ExecutorForwarder executorForwarder = (ExecutorForwarder) this.target;
                Task next;
                try {
                    next = (Task) executorForwarder.callback.then((Task) this.value);
                } catch (RuntimeExecutionException e3) {
                    if (e3.getCause() instanceof Exception) {
                        executorForwarder.onFailure((Exception) e3.getCause());
                        return;
                    }
                    executorForwarder.onFailure(e3);
                    return;
                } catch (Exception e4) {
                    executorForwarder.onFailure(e4);
                    return;
                }
                // A null Task fails the future with a NullPointerException instead of chaining.
                if (next == null) {
                    executorForwarder.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                DirectOrThreadExecutor directExecutor = DefaultExecutors.IMMEDIATE;
                next.addOnSuccessListener(directExecutor, executorForwarder);
                next.addOnFailureListener(directExecutor, executorForwarder);
                PendingTask nextTask = (PendingTask) next;
                // Cancellation goes through a kind 0 ContinuationHandler placed directly on next's
                // listenerQueue, whose onComplete calls the forwarder's onCanceled when next is
                // cancelled; notifyListeners is called only after all three are attached.
                nextTask.listenerQueue.enqueue(new ContinuationHandler(directExecutor, (OnCanceledListener) executorForwarder));
                nextTask.notifyListeners();
                return;
            // Kind 2: the exception is checked first, so a failed task resumes with a failure
            // Result; a cancelled task without an exception cancels the continuation; otherwise it
            // resumes with the result.
            case 2:
                ImmediateDispatcher immediateDispatcher = (ImmediateDispatcher) this.target;
                synchronized (immediateDispatcher.lock) {
                    DispatcherHolder dispatcherHolder = immediateDispatcher.holder;
                    Task completedTask = (Task) this.value;
                    Exception exception = completedTask.getException();
                    if (exception == null) {
                        if (((PendingTask) completedTask).canceled) {
                            ((CancellableContinuation) dispatcherHolder.continuation).cancel(null);
                        } else {
                            ((CancellableContinuation) dispatcherHolder.continuation).resumeWith(completedTask.getResult());
                        }
                    } else {
                        ((CancellableContinuation) dispatcherHolder.continuation).resumeWith(Results.createFailure(exception));
                    }
                }
                return;
            case 3:
                ContinuationHandler continuationHandler = (ContinuationHandler) this.target;
                // Kind 3: the listener is read and called under the handler's lock, and a null
                // listener is skipped; the exception is logged before delivery.
                synchronized (continuationHandler.lock) {
                    OnFailureListener failureListener = (OnFailureListener) continuationHandler.target;
                    if (failureListener != null) {
                        Task failedTask = (Task) this.value;
                        Exception e5 = failedTask.getException();
                        ContextUtils.logError(e5);
                        failureListener.onFailure(e5);
                    }
                }
                return;
            case 4:
                ContinuationHandler continuationHandler2 = (ContinuationHandler) this.target;
                // Kind 4: same locking as kind 3, delivering getResult() to the success listener.
                synchronized (continuationHandler2.lock) {
                    OnSuccessListener successListener = (OnSuccessListener) continuationHandler2.target;
                    if (successListener != null) {
                        successListener.onSuccess(((Task) this.value).getResult());
                    }
                }
                return;
            case 5:
                PendingTask continuationTask;
                // Here lock holds the SuccessContinuation and target the PendingTask to complete. A
                // CancellationException cancels that task instead of failing it.
                try {
                    // getResult() is inside the try, so an exception it throws fails the
                    // continuation task the same way as one thrown by continueWith.
                    continuationTask = ((SuccessContinuation) ((ContinuationHandler) this.target).lock).continueWith(((Task) this.value).getResult());
                } catch (RuntimeExecutionException e6) {
                    if (e6.getCause() instanceof Exception) {
                        ((ContinuationHandler) this.target).onFailure((Exception) e6.getCause());
                        return;
                    }
                    ((ContinuationHandler) this.target).onFailure(e6);
                    return;
                } catch (CancellationException unused) {
                    ((ContinuationHandler) this.target).onCanceled();
                    return;
                } catch (Exception e7) {
                    ((ContinuationHandler) this.target).onFailure(e7);
                    return;
                }
                // Null is rejected as in kind 1; otherwise the handler is attached to the returned
                // task for success, failure and cancellation in the same order as kind 1.
                if (continuationTask == null) {
                    ((ContinuationHandler) this.target).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                ContinuationHandler continuationHandler3 = (ContinuationHandler) this.target;
                DirectOrThreadExecutor directExecutor2 = DefaultExecutors.IMMEDIATE;
                continuationTask.addOnSuccessListener(directExecutor2, continuationHandler3);
                continuationTask.addOnFailureListener(directExecutor2, continuationHandler3);
                continuationTask.listenerQueue.enqueue(new ContinuationHandler(directExecutor2, (OnCanceledListener) continuationHandler3));
                continuationTask.notifyListeners();
                return;
            case 6:
                // Kind 6: runs the Callable and completes value with its result; exceptions are
                // stored as they are, and any other Throwable, such as an Error, is wrapped in a
                // RuntimeException so it does not escape run().
                try {
                    ((PendingTask) this.value).setResult(((Callable) this.target).call());
                    return;
                } catch (Exception e8) {
                    ((PendingTask) this.value).setException(e8);
                    return;
                } catch (Throwable th) {
                    ((PendingTask) this.value).setException(new RuntimeException(th));
                    return;
                }
            case 7:
                runWorker();
                return;
            case 8:
                // Kind 8: nothing happens if the holder's fontCallback is null.
                FontCallback fontCallback = (FontCallback) ((FontCallbackHolder) this.value).fontCallback;
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved((Typeface) this.target);
                    return;
                }
                return;
            case 9:
                ((ValueListener) this.value).onValue(this.target);
                return;
            case 10:
                ((SpellCheckListener) this.target).spellSession.getSentenceSuggestions((TextInfo[]) this.value, 5);
                return;
            case 11:
                String text = (String) this.value;
                ((SpellCheckListener) this.target).spellSession.getSentenceSuggestions(new TextInfo[]{new TextInfo(text)}, 5);
                return;
            case 12:
                // Kind 12: a cancelled AsyncOp cancels the continuation; otherwise its result
                // resumes it, and an ExecutionException resumes it with the cause as a failure,
                // which checkNotNull requires to be non-null.
                AsyncOp asyncOp = (AsyncOp) this.value;
                if (asyncOp.isCancelled()) {
                    ((CancellableContinuation) this.target).cancel(null);
                    return;
                }
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    ((CancellableContinuation) this.target).resumeWith(TaskResults.getResult(asyncOp));
                    return;
                } catch (ExecutionException e9) {
                    Throwable cause = e9.getCause();
                    Intrinsics.checkNotNull(cause);
                    ((CancellableContinuation) this.target).resumeWith(Results.createFailure(cause));
                    return;
                }
            case 13:
                // Kind 13: logs the spec id under WorkEnqueuer.TAG and enqueues the spec on the
                // enqueuer's processor.
                WorkSpec workSpec = (WorkSpec) this.value;
                WorkLogger logger = WorkLogger.get();
                logger.debug(WorkEnqueuer.TAG, "Scheduling work " + workSpec.id);
                ((WorkEnqueuer) this.target).mProcessor.enqueue(workSpec);
                return;
            case 14:
                ItemTouchHelperState itemTouchHelper = (ItemTouchHelperState) this.target;
                RecoverAnimation recyclerItemState = (RecoverAnimation) this.value;
                // Returns without reposting when recyclerView is null or detached, when overridden
                // is set, or when the holder's position is -1 (RecyclerView.NO_POSITION).
                if (itemTouchHelper.recyclerView == null || !itemTouchHelper.recyclerView.isAttachedToWindow()) {
                    return;
                }
                if (!recyclerItemState.overridden) {
                    RecyclerView.ViewHolder viewHolder = recyclerItemState.viewHolder;
                    if (viewHolder.getAbsoluteAdapterPosition() != -1) {
                        RecyclerView.ItemAnimator itemAnimator = itemTouchHelper.recyclerView.getItemAnimator();
                        if (itemAnimator == null || !itemAnimator.isRunning()) {
                            // callback.onSwiped is called only when no item animator is running and
                            // every recover animation has ended; otherwise the task reposts itself.
                            ArrayList arrayList = itemTouchHelper.recoverAnimations;
                            // Example: with three recover animations where the second has not
                            // ended, the loop breaks at i = 1 and the task is reposted; with all
                            // three ended, i reaches 3 and onSwiped runs.
                            int size = arrayList.size();
                            int i = 0;
                            while (true) {
                                if (i < size) {
                                    if (((RecoverAnimation) arrayList.get(i)).ended) {
                                        i++;
                                    } else {
                                        break;
                                    }
                                } else {
                                    itemTouchHelper.callback.onSwiped(viewHolder);
                                    return;
                                }
                            }
                        }
                        // Still animating: try again on the next frame.
                        itemTouchHelper.recyclerView.post(this);
                    }
                    return;
                }
                return;
            case 15:
                trackWorkSpec();
                return;
            case 16:
                // After delivery, owner is read again, and nothing is removed if it is null by
                // then. Delivery is one-shot, as on the main thread in CallbackRegistry.
                Callback dAGCallback = (Callback) this.target;
                CallbackOwner callbackOwner = dAGCallback.owner;
                if (callbackOwner != null) {
                    Object payload = this.value;
                    dAGCallback.deliver(callbackOwner, payload);
                    Handler handler = Callback.mainHandler;
                    Objects.toString(payload);
                    CallbackOwner callbackOwner3 = dAGCallback.owner;
                    if (callbackOwner3 != null) {
                        ArrayList callbacks = callbackOwner3.getCallbacks().callbacks;
                        // The contains() check means a callback no longer in the list is left
                        // alone.
                        if (callbacks.contains(dAGCallback)) {
                            Objects.toString(dAGCallback);
                            callbacks.remove(dAGCallback);
                        }
                    }
                    return;
                }
                return;
            case 17:
                // Kind 17: unlike kind 16, the callback stays registered after onUpdate, so it can
                // fire again.
                Callback simpleCallback = (Callback) this.target;
                CallbackOwner callbackOwner2 = simpleCallback.owner;
                if (callbackOwner2 != null) {
                    simpleCallback.onUpdate(callbackOwner2, this.value);
                    return;
                }
                return;
            case 18:
                ((CommandObserver) this.value).onCommand((Command) this.target);
                return;
            case 19:
                runAndRelease();
                return;
            case 20:
                ((CancellableContinuation) this.target).resumeOn((CoroutineDispatcher) this.value);
                return;
            default:
                // tasksRun is never reset, so once 16 tasks have run, every later task retries the
                // hand-off until the dispatcher accepts it.
                int tasksRun = 0;
                // Default: value is the first runnable and target the TaskQueue supplying the
                // rest; a Throwable from any runnable is reported with EmptyContext and the loop
                // continues. Example: with 20 queued runnables, after the 16th runs the 17th is
                // fetched, tasksRun reaches 16 and, if canDispatch allows, this task is dispatched
                // again holding the 17th and returns.
                try {
                    while (true) {
                        try {
                            ((Runnable) this.value).run();
                        } catch (Throwable th2) {
                            CoroutineExceptionReporter.handleException(EmptyContext.INSTANCE, th2);
                        }
                        Runnable nextRunnable = ((TaskQueue) this.target).nextTask();
                        if (nextRunnable == null) {
                            return;
                        }
                        this.value = nextRunnable;
                        // After 16 tasks, hand the rest back to the dispatcher if it accepts it.
                        if (++tasksRun >= 16) {
                            TaskQueue taskQueue = (TaskQueue) this.target;
                            if (QueueState.canDispatch(taskQueue.dispatcher, taskQueue)) {
                                TaskQueue taskQueue2 = (TaskQueue) this.target;
                                QueueState.dispatch(taskQueue2.dispatcher, taskQueue2, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th3) {
                    // Reached only by a Throwable from nextTask or the dispatch calls, since
                    // runnable failures are caught above; the worker count is decremented under
                    // the queue lock before rethrowing.
                    TaskQueue taskQueue3 = (TaskQueue) this.target;
                    synchronized (taskQueue3.lock) {
                        TaskQueue.runningWorkers.decrementAndGet(taskQueue3);
                    }
                    throw th3;
                }

        }
    }

    /**
     * For kind 7, shows the running runnable if there is one; otherwise it maps state 1 to IDLE, 2
     * to QUEUING, 3 to QUEUED, 4 to RUNNING and anything else to null, so state 3 gives
     * SequentialExecutorWorker{state=QUEUED}.
     */
    public final String toString() {
        switch (this.kind) {
            case 7:
                Object runnable = this.value;
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                int state = ((SequentialExecutor) this.target).state;
                sb.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
