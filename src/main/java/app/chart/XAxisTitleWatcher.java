package app.chart;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.privenex.branovex.R;
import com.privenex.common.toast.ToastManager;

import kotlin.text.StringsKt;

/**
 * Watches the axis title dialog's X title field (YAxisTitleWatcher watches the Y field):
 * OK stays enabled only while no shown title is blank, and a title that reaches the 31-character
 * cap of the fields' LengthFilter gets the same warning as the chart title.
 */
public final class XAxisTitleWatcher implements TextWatcher {
    public final ChartAxisTitleDialog dialog;

    public XAxisTitleWatcher(ChartAxisTitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTitleChanged(dialog, dialog.xAxisEdit);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    static void onTitleChanged(ChartAxisTitleDialog dialog, EditText edited) {
        dialog.setOkButtonEnabled(!isBlankShown(dialog.xAxisSwitch, dialog.xAxisEdit) && !isBlankShown(dialog.yAxisSwitch, dialog.yAxisEdit));
        if (edited != null && edited.length() >= 31) {
            Context activity = dialog.getActivity();
            ToastManager.shared.showCenter(activity != null ? activity.getApplicationContext() : null, R.string.dialog_toast_chart_name_limit);
        }
    }

    private static boolean isBlankShown(SwitchCompat shown, EditText edit) {
        return shown != null && shown.isChecked() && (edit == null || StringsKt.isBlank(String.valueOf(edit.getText())));
    }
}
