/*
 * Builds a native crash session from a dependency container. It takes the `Context`, looks up a
 * resource to set a flag, and wraps a controller over the JNI API and the report directories.
 */
package com.google.firebase.crashlytics.ndk;

import factory.InstanceFactory;

import app.crash.NdkCrashController;

import app.reportfiles.ReportDirectories;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.h_2;

import container.ThumbnailScheduler;

import app.crash.NdkCrashSession;

public final class a_2 implements InstanceFactory {
    public final CrashlyticsNdkRegistrar a0;

    public a_2(CrashlyticsNdkRegistrar a0) {
        this.a0 = a0;
    }

    @Override
    public final Object e(ThumbnailScheduler container) {
        Context context = (Context) container.get(Context.class);
        // A resource id of 0 means no Unity version string is bundled
        boolean noUnityVersion = h_2.e(context, "com.google.firebase.crashlytics.unity_version", "string") == 0;
        // The JNI API and report directories are both created from the same container context.
        NdkCrashController nativeComponent = new NdkCrashController(context, new JniNativeApi(context), new ReportDirectories(context));
        // The flag passed here is true only when the resource lookup returned 0.
        return new NdkCrashSession(nativeComponent, noUnityVersion);
    }
}
