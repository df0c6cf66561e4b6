/*
 * Asks the user whether to turn on crash reporting, with the suite name inserted into the message;
 * the yes and no buttons give JavaSettingsClickListener codes 0 and 1.
 */
package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import com.elrano.mobilecho.R;

import com.elrano.mobilecho.abl.core.JavaSettings;

public final class CrashReportingDialogFragment extends SettingsComponentFragment {
    /**
     * Read by the button listeners at click time; if it is still null then, the click throws.
     */
    public JavaSettings javaSettings;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog create = new AlertDialog.Builder(requireActivity()).setMessage(getString(R.string.crash_reporting_question, "Demo Sync Suite")).setPositiveButton(R.string.crash_reporting_question_yes, new JavaSettingsClickListener(this, 0)).setNegativeButton(R.string.crash_reporting_question_no, new JavaSettingsClickListener(this, 1)).create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }
}
