package app.filename;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.privenex.porting.B2BConfig;

import java.io.File;

/**
 * The save-as dialog's storage choice (R.array.save_location_array): 0 is internal storage, which
 * opens the startup folder; 1 is USB storage, the device's second external files directory, when
 * one is mounted (otherwise the folder stays as it is).
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SaveAsDialog dialog;

    public SpinnerItemSelectedListener(SaveAsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Context context = dialog.getContext();
        if (context == null) {
            return;
        }
        String path;
        if (position == 0) {
            path = B2BConfig.GET_UserStartupFolderPath(context);
        } else {
            File[] dirs = context.getExternalFilesDirs(null);
            if (dirs.length < 2 || dirs[1] == null) {
                return;
            }
            path = dirs[1].getPath();
        }
        dialog.onFolderChanged(null, path, false);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
