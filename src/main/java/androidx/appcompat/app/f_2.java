package androidx.appcompat.app;

import android.view.View;
import android.widget.AdapterView;

/**
 * The list click of a built alert dialog (AlertParams' item listener): the builder's listener is
 * told the position, and a dialog that is not single choice closes.
 */
public final class f_2 implements AdapterView.OnItemClickListener {
    public final g_2 params;
    public final i alert;

    public f_2(g_2 params, i alert) {
        this.params = params;
        this.alert = alert;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.m.onClick(alert.dialog, position);
        if (!params.o) {
            alert.dialog.dismiss();
        }
    }
}
