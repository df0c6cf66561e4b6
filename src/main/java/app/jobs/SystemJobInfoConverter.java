package app.jobs;

import X0.h_2;
import X0.s_2;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {

    public static final String TAG = s_2.f("SystemJobInfoConverter");

    public final ComponentName componentName;
    public final boolean forceJob;
    public final h_2 scheduler;

    public SystemJobInfoConverter(Context context, h_2 lazyScheduler, boolean forceJob) {
        this.scheduler = lazyScheduler;
        // The application context avoids holding an activity. Jobs are always routed to
        // WorkManager's SystemJobService.
        this.componentName = new ComponentName(context.getApplicationContext(), SystemJobService.class);
        this.forceJob = forceJob;
    }
}
