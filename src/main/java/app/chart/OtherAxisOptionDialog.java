/*
 * Edits the axis options of a chart: label visibility, label tilt per axis, axis line, logarithmic
 * y scale and major grid. setupViews reads the engine's RawDataBlock from getTableHandler and sets
 * the four switches from bit flags in its offsets and names arrays. It also turns the stored tilt
 * codes in lengths into angles in degrees. Both tilt wheels share one AxisTitleHandler, and the
 * label switch feeds a DispatchingClickListener. onMenuItemClick writes each present switch back
 * through modifyChartAxes and both angles through editCell, then dismisses the dialog.
 */
package app.chart;

import app.sharing.DispatchingClickListener;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.dialog.BaseDialogFragment;

import com.privenex.common.widget.WheelButton;
import com.privenex.office.evengine.EV;
import com.privenex.branovex.R;
import com.privenex.util.Utils;

import unnamed.ChartAxesController;
import unnamed.ChartInfoProvider;
import unnamed.DocumentEngineProvider;
import unnamed.RawDataBlock;

public final class OtherAxisOptionDialog extends BaseDialogFragment {
    /**
     * Switches are bound in onCreateView and wheels in setupViews. Any of them may be null, and
     * every use checks for null first.
     */
    public SwitchCompat labelSwitch;
    public SwitchCompat lineSwitch;
    public SwitchCompat majorGridSwitch;
    public WheelButton xLabelWheel;
    public WheelButton yLabelWheel;
    public SwitchCompat yLogSwitch;
    /**
     * Label tilt in degrees, -90 to 90 for stored codes 0 to 4. Set by setupViews and
     * setWheelsEnabled, and sent to editCell when OK is pressed.
     */
    public int xAngle;
    public int yAngle;
    /**
     * True when docType was 2 at onCreate. isChartType then reads the main type from
     * getState(false) instead of querying the engine's chart info.
     */
    public boolean isNewChart;
    /**
     * Stored tilt codes, as setWheelsEnabled maps them to wheel positions: 0 (no named field) is
     * -90, 1 is -45, 2 and 5 are both 0, 3 is 45 and 4 is 90.
     */
    public final int tiltMinus45Code = 1;
    public final int tiltZeroCode = 2;
    public final int tilt45Code = 3;
    public final int tilt90Code = 4;
    public final int tiltZeroAltCode = 5;

    @Override
    public int getLayoutRes() {
        return R.layout.chart_other_axis_option_dialog_fragment;
    }

    @Override
    public int getDefaultTitleRes() {
        return R.string.string_chart_element_axis_other_axis_option;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate comes before onCreateView in the fragment lifecycle, so the flag is set before
        // any view is bound.
        if (this.docType == 2) {
            this.isNewChart = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The switches are looked up through the rootView field, not through the super call's
        // return value. If rootView is null, all four stay null and every later step that checks
        // them skips them.
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = this.rootView;
        this.labelSwitch = rootView != null ? (SwitchCompat) rootView.findViewById(R.id.chart_other_axis_label_switch) : null;
        View rootView2 = this.rootView;
        this.lineSwitch = rootView2 != null ? (SwitchCompat) rootView2.findViewById(R.id.chart_other_axis_line_switch) : null;
        View rootView3 = this.rootView;
        this.yLogSwitch = rootView3 != null ? (SwitchCompat) rootView3.findViewById(R.id.chart_other_axis_y_log_switch) : null;
        View rootView4 = this.rootView;
        this.majorGridSwitch = rootView4 != null ? (SwitchCompat) rootView4.findViewById(R.id.chart_other_axis_major_grid_switch) : null;

        return this.rootView;
    }

    @Override
    public void onLocaleChanged(int newLocale) {
        super.onLocaleChanged(newLocale);

        View rootView = this.rootView;
        if (rootView != null) {
            TextView tv = (TextView) rootView.findViewById(R.id.chart_other_axis_label_text);
            if (tv != null) {
                tv.setText(R.string.string_panel_chart_axis_label);
            }
        }

        View rootView2 = this.rootView;
        if (rootView2 != null) {
            TextView tv = (TextView) rootView2.findViewById(R.id.chart_other_axis_x_label_tilt_text);
            if (tv != null) {
                tv.setText(R.string.dialog_fragment_chart_axis_x_label_slope);
            }
        }

        View rootView3 = this.rootView;
        if (rootView3 != null) {
            TextView tv = (TextView) rootView3.findViewById(R.id.chart_other_axis_y_label_tilt_text);
            if (tv != null) {
                tv.setText(R.string.dialog_fragment_chart_axis_y_label_slope);
            }
        }

        View rootView4 = this.rootView;
        if (rootView4 != null) {
            TextView tv = (TextView) rootView4.findViewById(R.id.chart_other_axis_line_text);
            if (tv != null) {
                tv.setText(R.string.string_panel_chart_axis_line);
            }
        }

        View rootView5 = this.rootView;
        if (rootView5 != null) {
            TextView tv = (TextView) rootView5.findViewById(R.id.chart_other_axis_log_text);
            if (tv != null) {
                tv.setText(R.string.dialog_fragment_chart_axis_y_log);
            }
        }

        View rootView6 = this.rootView;
        if (rootView6 != null) {
            TextView tv = (TextView) rootView6.findViewById(R.id.chart_other_axis_major_grid_text);
            if (tv != null) {
                tv.setText(R.string.dialog_fragment_chart_major_grid);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // All four switch states are read once, before any engine call. A missing switch yields
        // null, its block below is skipped, and that engine setting is left unchanged.
        SwitchCompat switchCompat = this.labelSwitch;
        Boolean bool = switchCompat != null ? switchCompat.isChecked() : null;
        
        SwitchCompat lineSwitch = this.lineSwitch;
        Boolean lineChecked = lineSwitch != null ? lineSwitch.isChecked() : null;
        
        SwitchCompat yLogSwitch = this.yLogSwitch;
        Boolean yLogChecked = yLogSwitch != null ? yLogSwitch.isChecked() : null;
        
        SwitchCompat majorGridSwitch = this.majorGridSwitch;
        Boolean majorGridChecked = majorGridSwitch != null ? majorGridSwitch.isChecked() : null;

        RawDataBlock soDocHandler;
        RawDataBlock soDocHandler2;
        RawDataBlock soDocHandler3;
        RawDataBlock soDocHandler4;

        // Bit 2 in offsets[0] and offsets[1] is the label flag, set or cleared on both entries
        // together. ANDing with -3 (all bits but 2) clears only that bit: 67 & -3 = 65, while 67 |
        // 2 stays 67.
        if (bool != null) {
            boolean labelChecked = bool.booleanValue();
            ChartInfoProvider soEvekckGateway = (ChartInfoProvider) DocumentEngineProvider.getInstance();
            ChartAxesController chartInfoProvider = soEvekckGateway.rotationHelper;
            // getClass() here only throws NullPointerException when rotationHelper is null; it
            // does so before the block is fetched or edited.
            chartInfoProvider.getClass();
            soDocHandler = DocumentEngineProvider.getInstance().getTableHandler();
            if (labelChecked) {
                // Indices 0 and 1 are the same ones setupViews pairs with xAngle and yAngle
                // through lengths[0] and lengths[1].
                int[] iArr = soDocHandler.offsets;
                iArr[0] = iArr[0] | 2;
                int[] iArr2 = soDocHandler.offsets;
                iArr2[1] = iArr2[1] | 2;
            } else {
                int[] iArr3 = soDocHandler.offsets;
                iArr3[0] = iArr3[0] & (-3);
                int[] iArr4 = soDocHandler.offsets;
                iArr4[1] = iArr4[1] & (-3);
            }
            // The edited block is passed to the controller. Each later group fetches the block
            // again from getTableHandler before editing it.
            chartInfoProvider.modifyChartAxes(soDocHandler);
        }
        
        // Angles are written every time, even when the label switch is off or missing. They hold
        // whatever was last assigned, starting from the stored angles loaded in setupViews.
        DocumentEngineProvider.getInstance().editCell(0, this.xAngle);
        DocumentEngineProvider.getInstance().editCell(1, this.yAngle);

        // Bit 1 in both offsets entries is the axis line flag. -2 clears only that bit, so 67 & -2
        // = 66.
        if (lineChecked != null) {
            ChartInfoProvider soEvekckGateway = (ChartInfoProvider) DocumentEngineProvider.getInstance();
            ChartAxesController chartInfoProvider = soEvekckGateway.rotationHelper;
            chartInfoProvider.getClass();
            soDocHandler2 = DocumentEngineProvider.getInstance().getTableHandler();
            if (lineChecked.booleanValue()) {
                int[] iArr5 = soDocHandler2.offsets;
                iArr5[0] = iArr5[0] | 1;
                int[] iArr6 = soDocHandler2.offsets;
                iArr6[1] = iArr6[1] | 1;
            } else {
                int[] iArr7 = soDocHandler2.offsets;
                iArr7[0] = iArr7[0] & (-2);
                int[] iArr8 = soDocHandler2.offsets;
                iArr8[1] = iArr8[1] & (-2);
            }
            chartInfoProvider.modifyChartAxes(soDocHandler2);
        }

        // Only bit 2 of names[1] is written here. setupViews forces this switch off and disables
        // it for chart type 1, so OK clears the bit for such charts.
        if (yLogChecked != null) {
            ChartInfoProvider soEvekckGateway = (ChartInfoProvider) DocumentEngineProvider.getInstance();
            ChartAxesController chartInfoProvider = soEvekckGateway.rotationHelper;
            chartInfoProvider.getClass();
            soDocHandler3 = DocumentEngineProvider.getInstance().getTableHandler();
            if (yLogChecked.booleanValue()) {
                char[] cArr = soDocHandler3.names;
                cArr[1] = (char) (cArr[1] | 2);
            } else {
                char[] cArr2 = soDocHandler3.names;
                cArr2[1] = (char) (cArr2[1] & (-3));
            }
            chartInfoProvider.modifyChartAxes(soDocHandler3);
        }

        // Bit 64 in both offsets entries is the major grid flag. -65 clears only that bit, so 67 &
        // -65 = 3.
        if (majorGridChecked != null) {
            ChartInfoProvider soEvekckGateway = (ChartInfoProvider) DocumentEngineProvider.getInstance();
            ChartAxesController chartInfoProvider = soEvekckGateway.rotationHelper;
            chartInfoProvider.getClass();
            soDocHandler4 = DocumentEngineProvider.getInstance().getTableHandler();
            if (majorGridChecked.booleanValue()) {
                int[] iArr9 = soDocHandler4.offsets;
                iArr9[0] = iArr9[0] | 64;
                int[] iArr10 = soDocHandler4.offsets;
                iArr10[1] = iArr10[1] | 64;
            } else {
                int[] iArr11 = soDocHandler4.offsets;
                iArr11[0] = iArr11[0] & (-65);
                int[] iArr12 = soDocHandler4.offsets;
                iArr12[1] = iArr12[1] & (-65);
            }
            chartInfoProvider.modifyChartAxes(soDocHandler4);
        }

        // Dismisses whether or not any switch was present, and returns true to report the menu
        // click as handled.
        dismiss();
        return true;
    }

    @Override
    public void onUiModeChanged() {
        super.onUiModeChanged();
        
        Context context = getContext();
        if (context != null) {
            int color = context.getColor(R.color.common_popover_text);
            View rootView = this.rootView;
            if (rootView != null) {
                TextView tv = (TextView) rootView.findViewById(R.id.chart_other_axis_label_text);
                if (tv != null) {
                    tv.setTextColor(color);
                }
            }
        }

        Context context2 = getContext();
        if (context2 != null) {
            int popoverTextColor = context2.getColor(R.color.common_popover_text);
            View rootView = this.rootView;
            if (rootView != null) {
                TextView tv = (TextView) rootView.findViewById(R.id.chart_other_axis_x_label_tilt_text);
                if (tv != null) {
                    tv.setTextColor(popoverTextColor);
                }
            }
        }

        Context context3 = getContext();
        if (context3 != null) {
            int popoverTextColor = context3.getColor(R.color.common_popover_text);
            View rootView = this.rootView;
            if (rootView != null) {
                TextView tv = (TextView) rootView.findViewById(R.id.chart_other_axis_y_label_tilt_text);
                if (tv != null) {
                    tv.setTextColor(popoverTextColor);
                }
            }
        }

        Context context4 = getContext();
        if (context4 != null) {
            int subTextColor = context4.getColor(R.color.cm_title_sub_text);
            View rootView = this.rootView;
            if (rootView != null) {
                TextView tv = (TextView) rootView.findViewById(R.id.chart_other_axis_line_text);
                if (tv != null) {
                    tv.setTextColor(subTextColor);
                }
            }
        }

        Context context5 = getContext();
        if (context5 != null) {
            int subTextColor = context5.getColor(R.color.cm_title_sub_text);
            View rootView = this.rootView;
            if (rootView != null) {
                TextView tv = (TextView) rootView.findViewById(R.id.chart_other_axis_log_text);
                if (tv != null) {
                    tv.setTextColor(subTextColor);
                }
            }
        }

        Context context6 = getContext();
        if (context6 != null) {
            int subTextColor = context6.getColor(R.color.cm_title_sub_text);
            View rootView = this.rootView;
            if (rootView != null) {
                TextView tv = (TextView) rootView.findViewById(R.id.chart_other_axis_major_grid_text);
                if (tv != null) {
                    tv.setTextColor(subTextColor);
                }
            }
        }

        WheelButton xLabelWheel = this.xLabelWheel;
        if (xLabelWheel != null) {
            xLabelWheel.refreshButtonImages();
        }
        WheelButton yLabelWheel = this.yLabelWheel;
        if (yLabelWheel != null) {
            yLabelWheel.refreshButtonImages();
        }

        applySwitchTint(this.labelSwitch);
        applySwitchTint(this.lineSwitch);
        applySwitchTint(this.yLogSwitch);
        applySwitchTint(this.majorGridSwitch);
    }

    @Override
    public void setupViews() {
        // One handler on the main looper serves both wheels. Each registration passes that wheel's
        // own view id along with it.
        Looper mainLooper = Looper.getMainLooper();
        AxisTitleHandler handler = new AxisTitleHandler(this, mainLooper);

        WheelButton xLabelWheel = null;

        View rootView = this.rootView;
        if (rootView != null) {
            xLabelWheel = (WheelButton) rootView.findViewById(R.id.chart_other_axis_x_label_wheel_button);
        }
        this.xLabelWheel = xLabelWheel;

        if (xLabelWheel != null) {
            // Both wheels get identical setup: a 48dp button width, the dialog's styleType and the
            // same setRange arguments. Their gallery is cleared afterwards.
            xLabelWheel.setupWheel(getContext(), 2, 0);
            xLabelWheel.setButtonWidth(Utils.dipToPixel(requireContext(), 48.0f));
            xLabelWheel.setStyleType(this.styleType);
            xLabelWheel.setRange(-90, 90, 5, 45, 0);
            xLabelWheel.setHandler2(handler, R.id.chart_other_axis_x_label_wheel_button);
            xLabelWheel.clearGallery();
        }

        WheelButton yLabelWheel = null;
        View rootView2 = this.rootView;
        if (rootView2 != null) {
            yLabelWheel = (WheelButton) rootView2.findViewById(R.id.chart_other_axis_y_label_wheel_button);
        }
        this.yLabelWheel = yLabelWheel;

        if (yLabelWheel != null) {
            yLabelWheel.setupWheel(getContext(), 2, 0);
            yLabelWheel.setButtonWidth(Utils.dipToPixel(requireContext(), 48.0f));
            yLabelWheel.setStyleType(this.styleType);
            yLabelWheel.setRange(-90, 90, 5, 45, 0);
            yLabelWheel.setHandler2(handler, R.id.chart_other_axis_y_label_wheel_button);
            yLabelWheel.clearGallery();
        }

        // Only the label switch gets a click listener here; the other switches are read only when
        // OK is pressed.
        DispatchingClickListener listener = new DispatchingClickListener(15, this);
        SwitchCompat labelSwitch = this.labelSwitch;
        if (labelSwitch != null) {
            labelSwitch.setOnClickListener(listener);
        }

        // One snapshot of the block drives every switch below. A switch shows on when either axis
        // has its bit set; for example, offsets = {2, 0} turns the label switch on.
        RawDataBlock handler10 = DocumentEngineProvider.getInstance().getTableHandler();
        SwitchCompat labelSwitch2 = this.labelSwitch;
        if (labelSwitch2 != null) {
             boolean xVal = (handler10.offsets[0] & 2) != 0;
             boolean yVal = (handler10.offsets[1] & 2) != 0;
             labelSwitch2.setChecked(xVal || yVal);
        }

        SwitchCompat labelSwitch3 = this.labelSwitch;
        // The angles are set from the stored codes before setWheelsEnabled runs, so they hold
        // degrees even when the label switch is off and that method returns early. When the switch
        // is on, setWheelsEnabled fetches the block again and reloads them.
        boolean isChecked = labelSwitch3 != null ? labelSwitch3.isChecked() : false;
        // editCell takes degrees, as the wheels report them: codes 0 to 4 are -90 to 90 degrees.
        this.xAngle = handler10.lengths[0] * 45 - 90;
        this.yAngle = handler10.lengths[1] * 45 - 90;
        setWheelsEnabled(isChecked);

        SwitchCompat lineSwitch = this.lineSwitch;
        if (lineSwitch != null) {
            boolean xVal = (handler10.offsets[0] & 1) != 0;
            boolean yVal = (handler10.offsets[1] & 1) != 0;
            lineSwitch.setChecked(xVal || yVal);
        }

        // For chart type 1 the log switch is unchecked and disabled. Other types enable it and
        // check it only when names[1] has both bit 1 and bit 2 set, so 3 checks it and 2 does not.
        if (isChartType(1)) {
            SwitchCompat yLogSwitch = this.yLogSwitch;
            if (yLogSwitch != null) {
                yLogSwitch.setChecked(false);
            }
            SwitchCompat yLogSwitch2 = this.yLogSwitch;
            if (yLogSwitch2 != null) {
                yLogSwitch2.setEnabled(false);
            }
        } else {
            SwitchCompat yLogSwitch3 = this.yLogSwitch;
            if (yLogSwitch3 != null) {
                yLogSwitch3.setEnabled(true);
            }
            SwitchCompat yLogSwitch4 = this.yLogSwitch;
            if (yLogSwitch4 != null) {
                 boolean check = (handler10.names[1] & 1) != 0 && (handler10.names[1] & 2) != 0;
                 yLogSwitch4.setChecked(check);
            }
        }

        SwitchCompat majorGridSwitch = this.majorGridSwitch;
        if (majorGridSwitch != null) {
             boolean xVal = (handler10.offsets[0] & 64) != 0;
             boolean yVal = (handler10.offsets[1] & 64) != 0;
             majorGridSwitch.setChecked(xVal || yVal);
        }

        // For chart type 7 the x label tilt caption and wheel are hidden, but xAngle is still
        // loaded and sent to editCell on OK.
        if (isChartType(7)) {
            View rootView3 = this.rootView;
            TextView xLabelTiltText = null;
            if (rootView3 != null) {
                xLabelTiltText = (TextView) rootView3.findViewById(R.id.chart_other_axis_x_label_tilt_text);
            }
            if (xLabelTiltText != null) {
                xLabelTiltText.setVisibility(View.GONE);
            }
            WheelButton wheel = this.xLabelWheel;
            if (wheel != null) {
                wheel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Enables or disables both wheels together; disabling returns early without touching the
     * angles. Enabling fetches the block again and moves each wheel, without animation, to the
     * angle for its stored code. It then converts the codes to degrees: code 3 selects 45 on the
     * wheel and sets the angle to 3 * 45 - 90 = 45. A code outside 0 to 5 leaves the wheel where
     * it was.
     */
    public final void setWheelsEnabled(boolean isEnabled) {
        if (!isEnabled) {
            WheelButton xWheel = this.xLabelWheel;
            if (xWheel != null) {
                xWheel.setUIEnable(false);
            }
            WheelButton yWheel = this.yLabelWheel;
            if (yWheel != null) {
                yWheel.setUIEnable(false);
            }
            return;
        }

        WheelButton xWheel = this.xLabelWheel;
        if (xWheel != null) {
            xWheel.setUIEnable(true);
        }

        WheelButton yWheel = this.yLabelWheel;
        if (yWheel != null) {
            yWheel.setUIEnable(true);
        }

        RawDataBlock handler = DocumentEngineProvider.getInstance().getTableHandler();
        // xAngle holds the raw code while the comparisons below use it, and is converted to
        // degrees only at the end.
        this.xAngle = handler.lengths[0];
        this.yAngle = handler.lengths[1];

        // Map the stored tilt codes to wheel angles
        if (this.xAngle == 0) {
            WheelButton w = this.xLabelWheel;
            if (w != null) w.setSelectionAnimated(-90, false);
        } else if (this.xAngle == this.tiltMinus45Code) {
            WheelButton w = this.xLabelWheel;
            if (w != null) w.setSelectionAnimated(-45, false);
        } else if (this.xAngle == this.tiltZeroCode || this.xAngle == this.tiltZeroAltCode) {
            WheelButton w = this.xLabelWheel;
            if (w != null) w.setSelectionAnimated(0, false);
        } else if (this.xAngle == this.tilt45Code) {
            WheelButton w = this.xLabelWheel;
            if (w != null) w.setSelectionAnimated(45, false);
        } else if (this.xAngle == this.tilt90Code) {
            WheelButton w = this.xLabelWheel;
            if (w != null) w.setSelectionAnimated(90, false);
        }

        // The y code is kept in a local and converted the same way as the x code.
        int yAngleVal = handler.lengths[1];
        if (yAngleVal == 0) {
            WheelButton w = this.yLabelWheel;
            if (w != null) w.setSelectionAnimated(-90, false);
        } else if (yAngleVal == this.tiltMinus45Code) {
            WheelButton w = this.yLabelWheel;
            if (w != null) w.setSelectionAnimated(-45, false);
        } else if (yAngleVal == this.tiltZeroCode || yAngleVal == this.tiltZeroAltCode) {
            WheelButton w = this.yLabelWheel;
            if (w != null) w.setSelectionAnimated(0, false);
        } else if (yAngleVal == this.tilt45Code) {
            WheelButton w = this.yLabelWheel;
            if (w != null) w.setSelectionAnimated(45, false);
        } else if (yAngleVal == this.tilt90Code) {
            WheelButton w = this.yLabelWheel;
            if (w != null) w.setSelectionAnimated(90, false);
        }
        // The stored codes, as the degrees the wheels report and editCell takes.
        this.xAngle = this.xAngle * 45 - 90;
        this.yAngle = yAngleVal * 45 - 90;
    }

    /**
     * Compares the chart's main type with type. A new chart reads it from getState(false); an
     * existing one asks the engine's evInterface for chart info with true and takes its nMainType.
     */
    public final boolean isChartType(int type) {
        int nMainType;
        EV.CHART_DATA evChartData;
        if (this.isNewChart) {
            nMainType = DocumentEngineProvider.getInstance().getState(!this.isNewChart).mainType;
        } else {
            ChartInfoProvider kbmEvEngineGateway = (ChartInfoProvider) DocumentEngineProvider.getInstance();
            EV.CHART_DATA IGetChartInfo = kbmEvEngineGateway.evInterface.IGetChartInfo(true);
            EV.CHART_RAW_DATA_SIZE IGetChartRawDataSize = kbmEvEngineGateway.evInterface.IGetChartRawDataSize();
            kbmEvEngineGateway.tempBuffer.getClass();
            int rowCount = IGetChartRawDataSize.nRowCount;
            evChartData = IGetChartInfo;
            nMainType = evChartData.nMainType;
        }
        return nMainType == type;
    }
}
