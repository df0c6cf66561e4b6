/*
 * Builds and runs the chart title dialog. onCreateDialog wraps an inflated layout in an
 * AlertDialog, then calls onViewCreated itself to bind the caption, the switch and the clearable
 * edit field. onViewCreated loads the current chart state from DocumentEngineProvider. It turns
 * the switch and field on with the stored title when one exists and off otherwise, and only then
 * attaches a ChartTitleTextWatcher and a SwitchCheckedListener. The watcher reads titleEdit back
 * from this object to toggle the OK button, so the view fields must be bound before any text
 * changes. onUiModeChanged recolors the same views after a theme change.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import app.dialog.listener.DialogClickListener;
import app.dialog2.FolderNameDialogBuilder;
import app.sharing.SwitchCheckedListener;

import com.privenex.branovex.R;
import com.privenex.branovex.common.ClearEditText;
import com.privenex.util.Utils;

import ui.dialog.StyleAwareDialogFragment;

import unnamed.ChartInfo;
import unnamed.DialogButtonClickListener;
import unnamed.DocumentEngineProvider;

public final class ChartTitleDialog extends StyleAwareDialogFragment {
    /**
     * Set to true in onViewCreated when docType is 2. Its negation is what onViewCreated passes to
     * getState, so a new chart reads getState(false) and any other chart reads getState(true).
     */
    public boolean isNewChart;
    /**
     * The three view fields are null until onViewCreated binds them, and stay null if the layout
     * lacks the id; every use below checks for null first.
     */
    public AppCompatTextView titleText;
    public ClearEditText titleEdit;
    public SwitchCompat titleSwitch;

    @Override
    public int getTitleResId() {
        return R.string.cm_chart_title;
    }

    @Override
    public void setTitleAndButtons(int titleRes, Integer positiveRes, Integer negativeRes) {
        super.setTitleAndButtons(titleRes, null, null);
        TextView viewById = this.titleText;
        if (viewById != null) {
            viewById.setText(R.string.string_chart_title);
        }
        TextView viewById2 = this.titleEdit;
        if (viewById2 != null) {
            viewById2.setHint(R.string.ribbon_empty);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new FolderNameDialogBuilder(getActivity(), Utils.getAlertDialogTheme(this.styleType));
        dialogBuilder.setTitle(R.string.cm_chart_title);
        
        dialogBuilder.setNegativeButton(R.string.cm_btn_cancel, new DialogButtonClickListener(5));
        dialogBuilder.setPositiveButton(R.string.cm_btn_ok, new DialogClickListener(5, this));
        // Inflated with no parent and attachToRoot false, because the view is handed to the
        // AlertDialog builder through setView rather than added to a container here.
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.chart_title_dialog, null, false);
        this.contentView = inflate;
        if (inflate != null) {
            // Called by hand because the view is created here and not by the fragment's own view
            // creation. It must run before setView so the fields, input filters and listeners are
            // in place when the dialog is shown.
            onViewCreated(inflate, null);
        }
        dialogBuilder.setView(this.contentView);
        AlertDialog create = dialogBuilder.create();
        // Throws if the builder returned null, so a null dialog never reaches the framework.
        Intrinsics.checkNotNullExpressionValue(create, "dialogBuilder.create()");
        return create;
    }

    @Override
    public void onUiModeChanged() {
        super.onUiModeChanged();
        Context context = getContext();
        if (context != null) {
            int color = context.getColor(R.color.fm_dialog_subtitle_text);
            TextView textView = this.titleText;
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
        applySwitchTint(this.titleSwitch);
        Context context2 = getContext();
        if (context2 != null) {
            ColorStateList colorStateList = context2.getColorStateList(R.color.common_text_field_text);
            if (colorStateList != null) {
                TextView textView2 = this.titleEdit;
                if (textView2 != null) {
                    textView2.setTextColor(colorStateList);
                }
            }
        }
        Context context3 = getContext();
        if (context3 != null) {
            int color2 = context3.getColor(R.color.fm_dialog_edit_hint_text);
            TextView textView3 = this.titleEdit;
            if (textView3 != null) {
                textView3.setHintTextColor(color2);
            }
        }
        ClearEditText clearEditText = this.titleEdit;
        if (clearEditText != null) {
            clearEditText.refreshColors();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.titleText = (AppCompatTextView) view.findViewById(R.id.chart_title_text_view);
        this.titleSwitch = (SwitchCompat) view.findViewById(R.id.chart_title_switch);
        ClearEditText clearEditText = (ClearEditText) view.findViewById(R.id.chart_title_edit_text);
        this.titleEdit = clearEditText;
        if (clearEditText != null) {
            // Input is capped at 31 characters and passed through the emoji filter.
            // ChartTitleTextWatcher shows its limit toast when the text reaches that same length
            // of 31.
            clearEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31), Utils.getEmojiFilter()});
        }
        // docType 2 marks a new chart. This file only ever sets the flag to true, so once set it
        // stays true for the life of the fragment.
        if (2 == this.docType) {
            this.isNewChart = true;
        }
        // The returned state's title decides the initial switch position, the field's enabled
        // state and its text.
        ChartInfo chartTitleInfo = DocumentEngineProvider.getInstance().getState(!this.isNewChart);
        // A non-empty title turns the switch on, enables the field and prefills it with the title;
        // for example, the title "Sales" gives switch on and an enabled field showing Sales.
        if (!TextUtils.isEmpty(chartTitleInfo.title)) {
            SwitchCompat switchCompat = this.titleSwitch;
            if (switchCompat != null) {
                switchCompat.setChecked(true);
            }
            ClearEditText clearEditText2 = this.titleEdit;
            if (clearEditText2 != null) {
                clearEditText2.setEnabled(true);
            }
            String title = chartTitleInfo.title;
            if (title != null) {
                if (title.compareTo("") == 0) {
                    TextView textView = this.titleEdit;
                    if (textView != null) {
                        textView.setText(R.string.cm_chart_title);
                    }
                } else {
                    TextView textView2 = this.titleEdit;
                    if (textView2 != null) {
                        textView2.setText(chartTitleInfo.title);
                    }
                }
            } else {
                TextView textView3 = this.titleEdit;
                if (textView3 != null) {
                    textView3.setText(R.string.cm_chart_title);
                }
            }
        } else {
            // Reached when the title is null or empty: the switch is off, the field is disabled
            // with empty text, and its hint is recolored with cm_edit_text_hint.
            SwitchCompat switchCompat2 = this.titleSwitch;
            if (switchCompat2 != null) {
                switchCompat2.setChecked(false);
            }
            ClearEditText clearEditText3 = this.titleEdit;
            if (clearEditText3 != null) {
                clearEditText3.setEnabled(false);
            }
            String title = chartTitleInfo.title;
            if (title != null) {
                 if (title.compareTo("") == 0) {
                    TextView textView4 = this.titleEdit;
                    if (textView4 != null) {
                        textView4.setText("");
                    }
                } else {
                    TextView textView5 = this.titleEdit;
                    if (textView5 != null) {
                        textView5.setText(chartTitleInfo.title);
                    }
                }
            } else {
                TextView textView6 = this.titleEdit;
                if (textView6 != null) {
                    textView6.setText("");
                }
            }
            TextView textView7 = this.titleEdit;
            if (textView7 != null) {
                textView7.setHintTextColor(requireActivity().getResources().getColor(R.color.cm_edit_text_hint, null));
            }
        }

        // The listeners are attached only after the text is prefilled, so the setText calls above
        // never reach the watcher and leave the OK button state alone.
        ChartTitleTextWatcher textWatcher = new ChartTitleTextWatcher(this);
        SwitchCheckedListener switchListener = new SwitchCheckedListener(3, this);
        
        TextView textView8 = this.titleEdit;
        if (textView8 != null) {
            textView8.addTextChangedListener(textWatcher);
        }
        CompoundButton compoundButton = this.titleSwitch;
        if (compoundButton != null) {
            compoundButton.setOnCheckedChangeListener(switchListener);
        }
    }
}
