package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;

import com.privenex.office.evengine.EV;
import com.privenex.util.Utils;

import popup.MessagePopup;
import popup.PopupState;

public final class PointArrayCallback implements PointArrayListener {

    /**
     * Holder of the snackbar, its layout and layout parameters
     */
    public final SnackbarController holder;

    /**
     * <c>PointArrayCallback</c> constructor
     *
     * @param holder {@link SnackbarController} object
     */
    public PointArrayCallback(SnackbarController holder) {
        this.holder = holder;
    }

    /**
     * Shows the editing angle of the object in the snackbar while editing state 3 is
     * reported; otherwise calls {@code dismiss(3)} on the snackbar.
     */
    @Override
    public final void onObjectPointArray(EV.EDITOR_OBJECT_POINTARRAY objPointArray) {
        // A null array and any editing state other than 3 both end in dismiss(3), so the angle is
        // visible only during that state.
        if (objPointArray == null) {
            this.holder.snackbar.dismiss(3);
            return;
        }

        if (objPointArray.ptObjRange.eEditing != 3) {
            holder.snackbar.dismiss(3);
            return;
        }

        // The layout is reset on every call: margins cleared, wrap-content width, no minimum
        // width, and bottom-centred 30 dp above the bottom edge.
        this.holder.layoutParams.setMargins(0, 0, 0, 0);
        this.holder.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.holder.snackbarLayout.setMinimumWidth(0);
        this.holder.layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.holder.layoutParams.bottomMargin = Utils.dipToPixel(
                this.holder.activity,
                30.0F
        );

        // The changed parameters are set again on the layout so that it lays out with them.
        this.holder.snackbarLayout.setLayoutParams(this.holder.layoutParams);

        // The angle is followed by a degree sign, for example 45 gives "45°".
        String strMsg = objPointArray.ptObjRange.nEditingAngle + String.valueOf('\u00B0');
        MessagePopup tmpMsgPopUp = this.holder.snackbar;
        tmpMsgPopUp.setText(strMsg);

        // show() is skipped while the shared popup state reports it is showing. When no state
        // exists, the snackbar is always shown.
        PopupState popupState = InstanceManager.getInstance().dataManager;
        if (popupState != null) {
            if (!popupState.isShowing()) {
                this.holder.snackbar.show();
            }
        } else {
            this.holder.snackbar.show();
        }
    }
}
