/*
 * Holds the fixed inputs for building system jobs: a clock, a forceJob flag, and a component name
 * that points at WorkManager's SystemJobService inside this app.
 */
package app.jobs;

import androidx.work.Clock;
import androidx.work.Logger;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {

    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");

    public final ComponentName componentName;
    public final boolean forceJob;
    public final Clock clock;

    public SystemJobInfoConverter(Context context, Clock clock, boolean forceJob) {
        this.clock = clock;
        // The application context supplies the package name, so any context from the app yields
        // the same component.
        this.componentName = new ComponentName(context.getApplicationContext(), SystemJobService.class);
        this.forceJob = forceJob;
    }
}
