/*
 * Adapts Android Handlers and an ExecutorService to the Executor interface, with kind choosing how
 * a runnable is submitted. Kind 0, set by the no-argument constructor, posts to a handler built on
 * the main looper. Kind 1 posts to the given Handler and refuses the runnable when post fails. Any
 * kind other than 0, 1 or 2 wraps the runnable in a TaskWrapper and hands it to an
 * ExecutorService.
 */
package app.executor;

import app.concurrent.TaskWrapper;
import app.handler.EmptyMessageHandler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Object target;

    public HandlerExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public HandlerExecutor() {
        this.kind = 0;
        EmptyMessageHandler messageHandler = new EmptyMessageHandler(Looper.getMainLooper());
        Looper.getMainLooper();
        this.target = messageHandler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        Handler handler;
        switch (this.kind) {
            case 0:
                EmptyMessageHandler messageHandler = (EmptyMessageHandler) this.target;
                messageHandler.post(runnable);
                return;
            case 1:
                // getClass() throws NullPointerException for a null runnable before anything is
                // posted.
                runnable.getClass();
                handler = (Handler) this.target;
                if (handler.post(runnable)) {
                    return;
                }
                // Handler.post returns false when the looper is quitting, so the runnable is
                // refused with an exception rather than silently dropped.
                throw new RejectedExecutionException(handler + " is shutting down");
            case 2:
                // No caller builds this kind: its target is taken to be the Handler itself.
                handler = (Handler) this.target;
                handler.post(runnable);
                return;
            default:
                TaskWrapper taskWrapper = new TaskWrapper(runnable, 1);
                ((ExecutorService) this.target).execute(taskWrapper);
                return;
        }
    }
}
