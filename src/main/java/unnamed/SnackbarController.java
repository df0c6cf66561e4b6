/*
 * Creates a message popup with empty text on the activity's info_tag view and keeps its layout
 * view and FrameLayout parameters. Role 5 gets a no-op point listener, and any other role gets a
 * callback bound to this controller.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import com.privenex.branovex.ResourceIds;

/**
 * 스낵바를 생성하고 동작 객체를 준비하는 컨트롤러입니다.
 */
public final class SnackbarController {

    public androidx.fragment.app.FragmentActivity activity;
    public final popup.MessagePopup snackbar;
    public final Snackbar.SnackbarLayout snackbarLayout;
    public final android.widget.FrameLayout.LayoutParams layoutParams;
    public final PointArrayListener behavior;

    public SnackbarController(androidx.fragment.app.FragmentActivity activity, int role) {
        this.activity = activity;
        this.snackbar = popup.MessagePopup.make(activity.findViewById(ResourceIds.id.info_tag), "", -2);
        // Both casts require the popup's view to be a SnackbarLayout inside a FrameLayout; any
        // other type throws ClassCastException.
        this.snackbarLayout = (Snackbar.SnackbarLayout) this.snackbar.view;
        this.layoutParams = (android.widget.FrameLayout.LayoutParams) this.snackbarLayout.getLayoutParams();
        if (role == 5) {
            this.behavior = new NoOpPointArrayListener();
        } else {
            this.behavior = new PointArrayCallback(this);
        }
    }
}
