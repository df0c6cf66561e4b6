/*
 * Hands one activity result to MainActivity, with the kind fixed at construction choosing how the
 * untyped result is cast and handled. Kinds 0, 1 and every value other than 2 pass picked or
 * captured Uris to the search view model's copyNodes. Kind 2 refreshes the coordinator after an OK
 * result.
 */
package app.camera;

import app.util.AppUtils;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.elrano.mobilecho.app.activity.MainActivity;

import java.util.List;

import app.enrollment.presenter.SyncViewModel;

import result.LaunchResult;
import androidx.activity.result.ActivityResultCallback;
import com.elrano.mobilecho.R;

public final class ActivityResultHandler implements ActivityResultCallback<Object> {
    public final int kind;
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object value) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // A null Uri is ignored, so nothing is copied.
                Uri uri = (Uri) value;
                if (uri != null) {
                    mainActivity.getSearchViewModel().copyNodes(AppUtils.singletonListOf(uri));
                }
                break;
            }
            case 1: {
                Boolean isSuccess = (Boolean) value;
                // Unboxing means a null Boolean would throw here. On true, the Uri copied is the
                // target held by takePictureHelper, not the result value itself.
                if (isSuccess.booleanValue()) {
                    mainActivity.getSearchViewModel().copyNodes(AppUtils.singletonListOf((Uri) mainActivity.takePictureHelper.target));
                } else {
                    Toast.makeText(mainActivity, R.string.error_taking_picture, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 2: {
                LaunchResult result = (LaunchResult) value;
                // Any other code leaves the state unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    // The data source is refreshed before enumeration starts, and only then is
                    // stateFlag set.
                    SyncViewModel mainCoordinator = mainActivity.getMainCoordinator();
                    mainCoordinator.dataSourceManager.refreshCurrent();
                    mainCoordinator.menuManager.startEnumeration();
                    mainActivity.stateFlag = true;
                }
                break;
            }
            // Every kind other than 0, 1 and 2 lands here and expects a List of Uris. A null or
            // empty list is skipped.
            default: {
                List<Uri> list = (List) value;
                if (list != null && !list.isEmpty()) {
                    mainActivity.getSearchViewModel().copyNodes(list);
                }
                break;
            }
        }
    }
}
