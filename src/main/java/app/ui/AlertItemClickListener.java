package app.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.PendingAlertController;

/**
 * The list click of a built alert dialog (AlertParams' item listener): the builder's listener is
 * told the position, and a dialog that is not single choice closes.
 */
public final class AlertItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertParams params;
    public final PendingAlertController alert;

    public AlertItemClickListener(AlertParams params, PendingAlertController alert) {
        this.params = params;
        this.alert = alert;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.onClickListener.onClick(alert.dialog, position);
        if (!params.isSingleChoice) {
            alert.dialog.dismiss();
        }
    }
}
