package app.chart;

import android.text.Editable;
import android.text.TextWatcher;

/** Watches the axis title dialog's Y title field the way XAxisTitleWatcher watches the X field. */
public final class YAxisTitleWatcher implements TextWatcher {
    public final ChartAxisTitleDialog dialog;

    public YAxisTitleWatcher(ChartAxisTitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        XAxisTitleWatcher.onTitleChanged(dialog, dialog.yAxisEdit);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
