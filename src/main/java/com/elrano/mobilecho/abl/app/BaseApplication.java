/*
 * Runs one-time start-up for the app process: the static getters read typed services from a map on
 * the shared `app` instance, and `onCreate` does its setup once, guarded by `initialized`. In
 * order, `onCreate` sets crash collection from the settings and records the launch version in
 * shared preferences. It forces app mode 1 in demo mode and starts a background task. Then, only
 * when the package name matches a fixed value, it either cancels or enqueues the periodic new-app
 * notification work.
 */
package com.elrano.mobilecho.abl.app;

import kotlin.jvm.internal.Intrinsics;
import app.di.ComponentApplication;

import app.devicecontrol.ControlSession;

import app.editor.StaticTaskRunner;

import app.camera.AppInfo;

import app.common.AppUtils;

import work.OperationKt;
import work.OperationTracer;
import work.PeriodicRequest;
import work.PeriodicRequestBuilder;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Logger;
import kotlin.ranges.RangesKt;

import workimpl.OperationBlock;
import androidx.work.impl.WorkContinuationImpl;
import workimpl.WorkScheduler;

import app.callback.ActivityComponent;

import android.content.SharedPreferences;

import workimpl.SerialExecutorImpl;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.elrano.mobilecho.abl.core.JavaControl;
import com.elrano.mobilecho.abl.core.JavaCoreServiceName;
import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.app.AcronisAccessApplication;
import com.elrano.mobilecho.app.notification.NewAppNotificationWorker;

import workmodel.WorkDefinition;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class BaseApplication extends ComponentApplication {
    /**
     * Volatile, so a value assigned on one thread is seen by getters called on others; every
     * getter below dereferences it, so it must be assigned first.
     */
    public static volatile AcronisAccessApplication app = null;
    public ControlSession configuration;
    public boolean initialized;
    public Map services;
    /**
     * Its `captured` field is cast to `SharedPreferences` in `onCreate`, so it must hold one.
     */
    public ActivityComponent storage;

    static {
        // Runs once when the class is first initialized, before any instance or getter is used.
        System.loadLibrary("c++_shared");
        System.loadLibrary("ablcore");
    }

    public static JavaControl getControl() {
        // Values are keyed by `JavaCoreServiceName`; a wrong value type under the key fails the
        // cast here.
        return (JavaControl) app.services.get(JavaCoreServiceName.CONTROL);
    }

    public static JavaSettings getSettings() {
        return (JavaSettings) app.services.get(JavaCoreServiceName.SETTINGS);
    }

    public static boolean isAppModeEnabled() {
        return ((JavaSettings) app.services.get(JavaCoreServiceName.SETTINGS)).getAppMode() == 1;
    }

    @Override
    public final void onCreate() {
        Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        // Guards against a second run. The flag is only set at the very end, so an exception
        // part-way leaves it false.
        if (this.initialized) {
            return;
        }
        // Collection follows the crash-reporting setting, the user's answer to the main screen's question.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(getSettings().isCrashReportingEnabled());
        SharedPreferences sharedPreferences = (SharedPreferences) this.storage.captured;
        // Defaults to 0 on first launch, so the first run always writes the current version.
        int storedVersion = sharedPreferences.getInt("version", 0);
        String.format(Locale.ENGLISH, "App version %d, previously launched on %d", 3000219, Integer.valueOf(storedVersion));
        // The stored value only moves up. A stored value already at or above 3000219 is left
        // untouched.
        if (storedVersion < 3000219) {
            sharedPreferences.edit().putInt("version", 3000219).apply();
        }
        if (getControl().isDemoMode()) {
            // Mode 1 is the value `isAppModeEnabled` reports as enabled.
            getSettings().setAppMode(1);
        }
        // Runs on its own thread so `onCreate` does not wait for it.
        new Thread(new StaticTaskRunner(1)).start();
        AcronisAccessApplication application = app;
        Intrinsics.checkNotNullParameter(application, "context");
        if (Intrinsics.areEqual(AppInfo.PACKAGE_NAME, "com.acronis.access")) {
            if (AppUtils.isBetaAccessInstalled()) {
                WorkScheduler scheduler = WorkScheduler.getInstance(application);
                OperationTracer workManager = scheduler.configuration.tracer;
                String operationName = "CancelWorkByName_".concat("WORK_PERIODIC_NEW_APP_NOTIFICATION_NAME");
                Object serialExecutor = scheduler.taskExecutor.serialExecutor;
                Intrinsics.checkNotNullExpressionValue(serialExecutor, "getSerialTaskExecutor(...)");
                // The label names a cancel-by-name of the periodic notification work; the block
                // runs on the scheduler's serial executor.
                OperationKt.runOperation(workManager, operationName, (SerialExecutorImpl) serialExecutor, new OperationBlock(scheduler, 1));
            } else {
                TimeUnit timeUnit = TimeUnit.DAYS;
                Intrinsics.checkNotNullParameter(timeUnit, "repeatIntervalTimeUnit");
                PeriodicRequestBuilder builder = new PeriodicRequestBuilder(1, NewAppNotificationWorker.class);
                WorkDefinition definition = (WorkDefinition) builder.spec;
                // 3 days is 259,200,000 ms, far above the 900,000 ms floor, so none of the
                // warnings below fire.
                long millis = timeUnit.toMillis(3L);
                definition.getClass();
                String tag = WorkDefinition.TAG;
                if (millis < 900000) {
                    Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
                }
                // Clamp interval and flex to their minimum allowed values
                long intervalMillis = millis < 900000L ? 900000L : millis;
                if (millis < 900000L) {
                    millis = 900000L;
                }
                if (intervalMillis < 900000) {
                    Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
                }
                definition.intervalDuration = intervalMillis >= 900000L ? intervalMillis : 900000L;
                if (millis < 300000) {
                    Logger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
                }
                if (millis > definition.intervalDuration) {
                    Logger.get().warning(tag, "Flex duration greater than interval duration; Changed to " + intervalMillis);
                }
                // Flex is held between 300,000 ms and the interval. With 3 days, it is
                // coerceIn(259,200,000, 300,000, 259,200,000), so flex equals the full interval.
                definition.flexDuration = RangesKt.coerceIn(millis, 300000L, definition.intervalDuration);
                PeriodicRequest request = (PeriodicRequest) builder.build();
                WorkScheduler periodicScheduler = WorkScheduler.getInstance(application);
                // KEEP leaves an existing unique work of this name in place, so relaunching does
                // not reset its schedule.
                new WorkContinuationImpl(periodicScheduler.manager, "WORK_PERIODIC_NEW_APP_NOTIFICATION_NAME", ExistingWorkPolicy.KEEP, Collections.singletonList(request.request)).enqueue();
            }
        }
        this.initialized = true;
    }
}
