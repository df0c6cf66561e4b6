/*
 * Waits for an AsyncOp to finish, calling get again after each interrupt and re-raising the
 * interrupt afterwards; a failed op's ExecutionException passes through to the caller.
 */
package app.tasks;

import java.util.concurrent.ExecutionException;

import app.async.AsyncOp;

/** Reads a done future's value without being interrupted (Guava's getUninterruptibly). */
public final class TaskResults {
    private TaskResults() {
    }

    public static Object getResult(AsyncOp future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            // This restores the interrupt status, so the caller still sees it.
            if (interrupted) Thread.currentThread().interrupt();
        }
    }
}
