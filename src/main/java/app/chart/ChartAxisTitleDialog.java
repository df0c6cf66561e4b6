/*
 * Edits chart axis titles in an AlertDialog built around an inflated layout: onViewCreated binds
 * the X and Y title rows, and onUiModeChanged recolors them. Each axis's on/off state comes from
 * bit value 4 of the table handler's offsets[0] for X and offsets[1] for Y. The titles come from
 * the ChartInfo returned by getState. The view fields are filled only by onViewCreated, which
 * onCreateDialog calls itself, so the other methods null-check them before use. Switch,
 * text-watcher and button listeners are handed this fragment and handle changes outside this
 * class.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.privenex.branovex.R;
import com.privenex.branovex.common.ClearEditText;
import com.privenex.util.Utils;

import unnamed.ChartInfo;
import unnamed.DialogButtonClickListener;
import unnamed.DocumentEngineProvider;
import unnamed.RawDataBlock;

import app.dialog2.FolderNameDialogBuilder;
import app.dialog.listener.DialogClickListener;
import app.sharing.SwitchCheckedListener;
import ui.dialog.StyleAwareDialogFragment;

public final class ChartAxisTitleDialog extends StyleAwareDialogFragment {

    /**
     * Row label for the X axis; this and the five view fields below stay null until onViewCreated
     * finds them in the inflated layout.
     */
    public TextView xAxisTextView;

    public SwitchCompat xAxisSwitch;

    public TextView yAxisTextView;

    public SwitchCompat yAxisSwitch;

    public ClearEditText xAxisEdit;

    public ClearEditText yAxisEdit;

    /**
     * Set true in onViewCreated when docType is 2 and never reset to false there; it decides which
     * ChartInfo getState returns.
     */
    public boolean isDocTypeTwo = false;

    /**
     * Passes null for both button ids to the base class, so num and num2 are ignored, then
     * reapplies the row labels and the shared hint resource; the null checks cover calls made
     * before onViewCreated has bound the views.
     */
    @Override
    public final void setTitleAndButtons(int i, Integer num, Integer num2) {
        super.setTitleAndButtons(i, null, null);
        if (this.xAxisTextView != null) {
            this.xAxisTextView.setText(R.string.string_chart_axis_title_xaxis);
        }
        if (this.xAxisEdit != null) {
            this.xAxisEdit.setHint(R.string.ribbon_empty);
        }
        if (this.yAxisTextView != null) {
            this.yAxisTextView.setText(R.string.string_chart_axis_title_yaxis);
        }
        if (this.yAxisEdit != null) {
            this.yAxisEdit.setHint(R.string.ribbon_empty);
        }
    }

    @Override
    public final int getTitleResId() {
        return R.string.cm_chart_axis_title;
    }

    /**
     * Builds the dialog with a theme chosen from styleType, cancel and OK buttons, and the
     * chart_axis_title_dialog layout. The layout is inflated without a parent, so onViewCreated is
     * called here directly to bind the fields before the view is given to the builder.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new FolderNameDialogBuilder(getActivity(), Utils.getAlertDialogTheme(this.styleType));
        builder.setTitle(R.string.cm_chart_axis_title);
        builder.setNegativeButton(R.string.cm_btn_cancel, new DialogButtonClickListener(4));
        builder.setPositiveButton(R.string.cm_btn_ok, new DialogClickListener(4, this));
        View viewInflate = requireActivity().getLayoutInflater().inflate(R.layout.chart_axis_title_dialog, null, false);
        this.contentView = viewInflate;
        if (viewInflate != null) {
            onViewCreated(viewInflate, null);
        }
        builder.setView(this.contentView);
        AlertDialog alertDialogCreate = builder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialogCreate, "dialogBuilder.create()");
        return alertDialogCreate;
    }

    /**
     * Reapplies theme-dependent colors after a UI mode change: subtitle color on both labels,
     * switch tint, then text and hint colors on both fields. Each color lookup needs a Context, so
     * a detached fragment skips the lookups but still calls applySwitchTint and refreshColors.
     */
    @Override
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        Context context = getContext();
        if (context != null) {
            int color = context.getColor(R.color.fm_dialog_subtitle_text);
            TextView textView = this.xAxisTextView;
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
        Context context2 = getContext();
        if (context2 != null) {
            int subtitleColor = context2.getColor(R.color.fm_dialog_subtitle_text);
            TextView textView2 = this.yAxisTextView;
            if (textView2 != null) {
                textView2.setTextColor(subtitleColor);
            }
        }
        applySwitchTint(this.xAxisSwitch);
        applySwitchTint(this.yAxisSwitch);
        Context context3 = getContext();
        if (context3 != null) {
            ColorStateList colorStateList = context3.getColorStateList(R.color.fm_dialog_edit_text);
            if (colorStateList != null) {
                TextView textView3 = this.xAxisEdit;
                if (textView3 != null) {
                    textView3.setTextColor(colorStateList);
                }
            }
        }
        Context context4 = getContext();
        if (context4 != null) {
            int hintColor = context4.getColor(R.color.fm_dialog_edit_hint_text);
            TextView textView4 = this.xAxisEdit;
            if (textView4 != null) {
                textView4.setHintTextColor(hintColor);
            }
        }
        ClearEditText clearEditText = this.xAxisEdit;
        if (clearEditText != null) {
            // Called after the text and hint colors are set, so the field can bring its own colors
            // in line with them.
            clearEditText.refreshColors();
        }
        Context context5 = getContext();
        if (context5 != null) {
            ColorStateList editTextColors = context5.getColorStateList(R.color.fm_dialog_edit_text);
            if (editTextColors != null) {
                TextView textView5 = this.yAxisEdit;
                if (textView5 != null) {
                    textView5.setTextColor(editTextColors);
                }
            }
        }
        Context context6 = getContext();
        if (context6 != null) {
            int hintColor = context6.getColor(R.color.fm_dialog_edit_hint_text);
            TextView textView6 = this.yAxisEdit;
            if (textView6 != null) {
                textView6.setHintTextColor(hintColor);
            }
        }
        ClearEditText clearEditText2 = this.yAxisEdit;
        if (clearEditText2 != null) {
            clearEditText2.refreshColors();
        }
    }

    /**
     * Binds the six views, picks the ChartInfo, fills each axis row from its flag bit, and only
     * then attaches listeners and input limits.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.xAxisTextView = (TextView) view.findViewById(R.id.chart_x_axis_text_view);
        this.yAxisTextView = (TextView) view.findViewById(R.id.chart_y_axis_text_view);
        this.xAxisSwitch = (SwitchCompat) view.findViewById(R.id.switch_layout_x_axis_title);
        this.yAxisSwitch = (SwitchCompat) view.findViewById(R.id.switch_layout_y_axis_title);
        this.xAxisEdit = (ClearEditText) view.findViewById(R.id.x_axis_more_edit);
        this.yAxisEdit = (ClearEditText) view.findViewById(R.id.y_axis_more_edit);
        // This only ever sets the flag; a docType other than 2 leaves the previous value.
        if (2 == this.docType) {
            this.isDocTypeTwo = true;
        }
        RawDataBlock tableHandler = DocumentEngineProvider.getInstance().getTableHandler();
        // getState receives true unless the document type is 2, in which case it receives false.
        ChartInfo state = DocumentEngineProvider.getInstance().getState(this.isDocTypeTwo ? false : true);
        // Bit value 4 of offsets[0] marks the X title as shown. When set, the switch is checked
        // and the field enabled, and a null or empty stored title is replaced by the
        // cm_chart_axis_title text; for example, a stored "Sales" is shown as is, while "" shows
        // that default text.
        if ((tableHandler.offsets[0] & 4) != 0) {
            SwitchCompat switchCompat = this.xAxisSwitch;
            if (switchCompat != null) {
                switchCompat.setChecked(true);
            }
            ClearEditText clearEditText = this.xAxisEdit;
            if (clearEditText != null) {
                clearEditText.setEnabled(true);
            }
            String xTitle = state.xAxisTitle;
            if (xTitle != null) {
                // compareTo("") returns 0 only for an empty string, so this branch catches ""
                // while null goes to the outer else.
                if (xTitle.compareTo("") == 0) {
                    ClearEditText clearEditText2 = this.xAxisEdit;
                    if (clearEditText2 != null) {
                        clearEditText2.setText(R.string.cm_chart_axis_title);
                    }
                } else {
                    ClearEditText clearEditText3 = this.xAxisEdit;
                    if (clearEditText3 != null) {
                        clearEditText3.setText(state.xAxisTitle);
                    }
                }
            } else {
                ClearEditText clearEditText4 = this.xAxisEdit;
                if (clearEditText4 != null) {
                    clearEditText4.setText(R.string.cm_chart_axis_title);
                }
            }
        } else {
            // Flag clear: the switch is unchecked and the field disabled, and a null or empty
            // title leaves the field blank rather than showing the default, so the hint is visible
            // in the cm_edit_text_hint color set below.
            SwitchCompat switchCompat2 = this.xAxisSwitch;
            if (switchCompat2 != null) {
                switchCompat2.setChecked(false);
            }
            ClearEditText clearEditText5 = this.xAxisEdit;
            if (clearEditText5 != null) {
                clearEditText5.setEnabled(false);
            }
            String xTitle = state.xAxisTitle;
            if (xTitle != null) {
                if (xTitle.compareTo("") == 0) {
                    ClearEditText clearEditText6 = this.xAxisEdit;
                    if (clearEditText6 != null) {
                        clearEditText6.setText("");
                    }
                } else {
                    ClearEditText clearEditText7 = this.xAxisEdit;
                    if (clearEditText7 != null) {
                        clearEditText7.setText(state.xAxisTitle);
                    }
                }
            } else {
                ClearEditText clearEditText8 = this.xAxisEdit;
                if (clearEditText8 != null) {
                    clearEditText8.setText("");
                }
            }
            ClearEditText clearEditText9 = this.xAxisEdit;
            if (clearEditText9 != null) {
                clearEditText9.setHintTextColor(getResources().getColor(R.color.cm_edit_text_hint, null));
            }
        }
        // The same logic for the Y row, driven by bit value 4 of offsets[1] and the stored Y
        // title.
        if ((tableHandler.offsets[1] & 4) != 0) {
            SwitchCompat switchCompat3 = this.yAxisSwitch;
            if (switchCompat3 != null) {
                switchCompat3.setChecked(true);
            }
            ClearEditText clearEditText10 = this.yAxisEdit;
            if (clearEditText10 != null) {
                clearEditText10.setEnabled(true);
            }
            String yTitle = state.yAxisTitle;
            if (yTitle != null) {
                if (yTitle.compareTo("") == 0) {
                    ClearEditText clearEditText11 = this.yAxisEdit;
                    if (clearEditText11 != null) {
                        clearEditText11.setText(R.string.cm_chart_axis_title);
                    }
                } else {
                    ClearEditText clearEditText12 = this.yAxisEdit;
                    if (clearEditText12 != null) {
                        clearEditText12.setText(state.yAxisTitle);
                    }
                }
            } else {
                ClearEditText clearEditText13 = this.yAxisEdit;
                if (clearEditText13 != null) {
                    clearEditText13.setText(R.string.cm_chart_axis_title);
                }
            }
        } else {
            SwitchCompat switchCompat4 = this.yAxisSwitch;
            if (switchCompat4 != null) {
                switchCompat4.setChecked(false);
            }
            ClearEditText clearEditText14 = this.yAxisEdit;
            if (clearEditText14 != null) {
                clearEditText14.setEnabled(false);
            }
            String yTitle = state.yAxisTitle;
            if (yTitle != null) {
                if (yTitle.compareTo("") == 0) {
                    ClearEditText clearEditText15 = this.yAxisEdit;
                    if (clearEditText15 != null) {
                        clearEditText15.setText("");
                    }
                } else {
                    ClearEditText clearEditText16 = this.yAxisEdit;
                    if (clearEditText16 != null) {
                        clearEditText16.setText(state.yAxisTitle);
                    }
                }
            } else {
                ClearEditText clearEditText17 = this.yAxisEdit;
                if (clearEditText17 != null) {
                    clearEditText17.setText("");
                }
            }
            ClearEditText clearEditText18 = this.yAxisEdit;
            if (clearEditText18 != null) {
                clearEditText18.setHintTextColor(getResources().getColor(R.color.cm_edit_text_hint, null));
            }
        }
        // Listeners are attached only after the initial checked states and texts are set, so the
        // setup above does not fire them; one SwitchCheckedListener instance serves both switches.
        SwitchCheckedListener switchCheckedListener = new SwitchCheckedListener(2, this);
        XAxisTitleWatcher xTitleWatcher = new XAxisTitleWatcher(this);
        YAxisTitleWatcher yTitleWatcher = new YAxisTitleWatcher(this);
        SwitchCompat switchCompat5 = this.xAxisSwitch;
        if (switchCompat5 != null) {
            switchCompat5.setOnCheckedChangeListener(switchCheckedListener);
        }
        SwitchCompat switchCompat6 = this.yAxisSwitch;
        if (switchCompat6 != null) {
            switchCompat6.setOnCheckedChangeListener(switchCheckedListener);
        }
        ClearEditText clearEditText19 = this.xAxisEdit;
        if (clearEditText19 != null) {
            // Limits input to 31 characters plus the emoji filter from Utils. The filters are
            // installed after the initial setText, so a longer stored title is shown in full and
            // only later edits are limited.
            clearEditText19.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31), Utils.getEmojiFilter()});
        }
        ClearEditText clearEditText20 = this.xAxisEdit;
        if (clearEditText20 != null) {
            // The X field gets XAxisTitleWatcher, while the Y field below gets
            // YAxisTitleWatcher.
            clearEditText20.addTextChangedListener(xTitleWatcher);
        }
        ClearEditText clearEditText21 = this.yAxisEdit;
        if (clearEditText21 != null) {
            // The same 31-character and emoji limits as the X field, also set after the initial
            // text.
            clearEditText21.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31), Utils.getEmojiFilter()});
        }
        ClearEditText clearEditText22 = this.yAxisEdit;
        if (clearEditText22 != null) {
            clearEditText22.addTextChangedListener(yTitleWatcher);
        }
    }
}
