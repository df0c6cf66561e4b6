/*
 * Updates a label angle on the dialog from messages handled on the given Looper. arg1 becomes the
 * dialog's xAngle when what equals the X label wheel button id, or its yAngle when it equals the Y
 * one. Messages with any other what are ignored.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privenex.branovex.R;

public final class AxisTitleHandler extends Handler {

    public final OtherAxisOptionDialog dialog;

    public AxisTitleHandler(OtherAxisOptionDialog otherAxisOptionDialog, Looper looper) {
        super(looper);
        this.dialog = otherAxisOptionDialog;
    }

    @Override
    public final void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        int arg1 = message.arg1;
        int what = message.what;
        int xLabelWheelId = R.id.chart_other_axis_x_label_wheel_button;
        // The outer test drops unrelated messages before the dialog is read; the inner branches
        // then pick exactly one of the two fields.
        if (what == xLabelWheelId || what == R.id.chart_other_axis_y_label_wheel_button) {
            OtherAxisOptionDialog otherAxisOptionDialog = this.dialog;
            if (what == xLabelWheelId) {
                otherAxisOptionDialog.xAngle = arg1;
            } else if (what == R.id.chart_other_axis_y_label_wheel_button) {
                otherAxisOptionDialog.yAngle = arg1;
            }
        }
    }
}
