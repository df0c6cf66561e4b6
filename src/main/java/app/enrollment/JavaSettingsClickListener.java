/*
 * Dialog button handler that stores the crash reporting choice in the fragment's JavaSettings and
 * applies it to Firebase Crashlytics collection.
 */
package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import com.elrano.mobilecho.abl.core.JavaSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Type 0 turns crash reporting on, and any other type turns it off. The crash reporting dialog
 * passes 0 for its positive button and 1 for its negative button. The crash reporter's collection
 * then follows the setting.
 */
public final class JavaSettingsClickListener implements DialogInterface.OnClickListener {
    public final CrashReportingDialogFragment fragment;
    /**
     * Fixed at construction; only 0 is treated specially, and the button index passed to onClick
     * is ignored.
     */
    public final int type;

    public JavaSettingsClickListener(CrashReportingDialogFragment crashReportingDialogFragment, int i) {
        this.type = i;
        this.fragment = crashReportingDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                JavaSettings javaSettings = this.fragment.javaSettings;
                if (javaSettings != null) {
                    javaSettings.setCrashReportingEnabled(true);
                    // Collection is set from the value read back from the settings, not from the
                    // literal, so the reporter matches whatever the setting holds after the write.
                    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(javaSettings.isCrashReportingEnabled());
                    return;
                } else {
                    // A null javaSettings on the fragment throws the Kotlin uninitialized-property
                    // exception, and no setting is changed.
                    Intrinsics.throwUninitializedPropertyAccessException("javaSettings");
                    throw null;
                }
            default:
                JavaSettings javaSettings2 = this.fragment.javaSettings;
                if (javaSettings2 != null) {
                    // Same steps as code 0, but with false.
                    javaSettings2.setCrashReportingEnabled(false);
                    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(javaSettings2.isCrashReportingEnabled());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("javaSettings");
                    throw null;
                }
        }
    }
}
