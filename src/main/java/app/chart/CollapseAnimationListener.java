package app.chart;

import android.text.Editable;
import android.text.TextWatcher;

/** Watches the axis title dialog's Y title field the way ExpandAnimationListener watches the X field. */
public final class CollapseAnimationListener implements TextWatcher {
    public final ChartAxisTitleDialog dialog;

    public CollapseAnimationListener(ChartAxisTitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ExpandAnimationListener.onTitleChanged(dialog, dialog.yAxisEdit);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
