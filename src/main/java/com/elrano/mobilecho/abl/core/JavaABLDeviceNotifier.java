/*
 * Hands results from the ABL layer to waiting operations: a cookie selects the OperationTask
 * registered in OperationManager.tasksByCookie, and the result is appended to that task's results
 * as a pair holding either a notification or an exception. Integer status and type codes become
 * enum constants by matching their value fields. Notifications with no matching task are dropped,
 * while exceptions that cannot be attached are rethrown on a new thread.
 */
package com.elrano.mobilecho.abl.core;

import status.NotificationStatus;
import status.NotificationType;

import android.util.Pair;

import androidx.annotation.Keep;

import app.common.StringTemplates;

import abl.sync.OperationManager;
import abl.sync.OperationTask;

import java.util.Objects;

@Keep
class JavaABLDeviceNotifier {
    private JavaABLDeviceNotifier() {
    }

    private static void postAsyncNotification(int type, int status, long param1, long param2, int errorCode, int errorCodeJavaErrorValue, String stringParameter, int fileHandle, long offsetToRead, long length, long cookie) {
        // Status is matched before type, so when both codes are unknown the status AssertionError
        // is the one thrown.
        for (NotificationStatus notificationStatus : NotificationStatus.values()) {
            if (notificationStatus.value == status) {
                for (NotificationType notificationType : NotificationType.values()) {
                    if (notificationType.value == type) {
                        ABLNotification notification = new ABLNotification(notificationStatus, notificationType, param1, param2, errorCode, errorCodeJavaErrorValue, stringParameter, fileHandle, offsetToRead, length, cookie);
                        OperationManager instance = OperationManager.instance;
                        OperationTask task;
                        // Only the map lookup holds the OperationManager lock; adding to
                        // task.results happens after it is released.
                        synchronized (instance) {
                            task = instance.tasksByCookie.get(cookie);
                        }
                        if (task != null) {
                            Objects.toString(task.command);
                            Objects.toString(notification.getStatus());
                            notification.getAblErrorCode();
                            notification.getReceivedErrorCode();
                            task.results.add(new Pair<>(notification, null));
                        }
                        // Returns whether or not a task was found, so a notification for an
                        // unknown cookie is dropped without error.
                        return;
                    }
                }
                throw new AssertionError(StringTemplates.withPrefix(type, "Unknown notification type value: "));
            }
        }
        throw new AssertionError(StringTemplates.withPrefix(status, "Unknown notification status value: "));
    }

    private static void sendExceptionNotification(long param1, long param2, final Throwable throwable, long cookie) {
        if (throwable instanceof Exception) {
            // Only checked exceptions can be stored on a task; RuntimeExceptions, Errors and other
            // Throwables go straight to the proxy thread.
            boolean isReportedError = !(throwable instanceof RuntimeException);
            if (isReportedError) {
                OperationManager instance = OperationManager.instance;
                Exception exception = (Exception) throwable;
                OperationTask task;
                synchronized (instance) {
                    task = instance.tasksByCookie.get(cookie);
                }
                if (task != null) {
                    Objects.toString(task.command);
                    throwable.getClass();
                    task.results.add(new Pair<>(null, exception));
                    return;
                }
            }
        }
        // Rethrow unchecked throwables on a separate thread
        Thread runnerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Also reached by a checked exception whose cookie has no task; throwing on a new
                // thread sends it to that thread's uncaught-exception handling while this method
                // returns normally to its caller.
                Throwable th = throwable;
                if (th instanceof RuntimeException) {
                    throw ((RuntimeException) th);
                }
                if (th instanceof Error) {
                    throw ((Error) th);
                }
                // Anything that is neither a RuntimeException nor an Error is wrapped so run() can
                // throw it.
                throw new RuntimeException(throwable);
            }
        }, "Exception proxy thread");
        runnerThread.start();
    }
}
