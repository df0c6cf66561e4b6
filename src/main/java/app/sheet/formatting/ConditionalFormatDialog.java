/*
 * Collects one or two numeric bounds, or a text value, for a spreadsheet conditional-format rule
 * inside an alert dialog. onCreate reads the title, subtitle and rule type from the fragment
 * arguments. onCreateDialog builds the dialog, inflates its content and calls onViewCreated, which
 * binds the views and shapes them for the rule type. For numeric types each visible value field
 * gets a RangeInputFilter that clamps input and toggles the OK button, and the sign buttons go
 * through onClick to negate a field. onUiModeChanged repaints the same views with theme colors and
 * drawables.
 */
package app.sheet.formatting;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.bookmark.DispatchingTextWatcher;
import app.dialog.listener.DialogClickListener;
import app.dialog2.FolderNameDialogBuilder;
import app.dispatch.SwitchRunnable;
import ui.dialog.StyleAwareDialogFragment;

import com.privenex.branovex.ResourceIds;
import com.privenex.branovex.common.ExEditText;
import com.privenex.util.Utils;

import unnamed.DialogButtonClickListener;

/**
 * Fragment that is also the click listener for both sign buttons; every view field stays null
 * until onViewCreated binds it.
 */
public final class ConditionalFormatDialog extends StyleAwareDialogFragment implements View.OnClickListener {
    /**
     * Rule type taken from the "type" argument and never null, so the string switch in
     * onViewCreated cannot throw, and an unknown value simply matches no case.
     */
    public String conditionTypeName = "";
    public ExEditText firstValueEdit;
    public AppCompatImageView firstSignView;
    public AppCompatTextView separatorView;
    public ExEditText secondValueEdit;
    public AppCompatImageView secondSignView;
    public AppCompatTextView subtitleView;
    /**
     * Fixed bounds: hundredLimit caps percent rules, thousandLimit caps item-count rules, and
     * minLimit and maxLimit (-65565 and 65565) bound the comparison and between rules.
     */
    public final int hundredLimit;
    public final int maxLimit;
    /**
     * Range most recently applied to the first field; the between case reads it back for the
     * second field, so both fields share one range.
     */
    public int maxFilterValue;
    public final int minLimit;
    public int minFilterValue;
    public final int thousandLimit;
    /**
     * String resource ids from the arguments, 0 when the fragment has no arguments.
     */
    public int titleResId;
    public int subTitleResId;

    public ConditionalFormatDialog() {
        this.minLimit = -65565;
        this.maxLimit = 65565;
        this.thousandLimit = 1000;
        this.hundredLimit = 100;
    }

    /**
     * All three parameters are ignored: the title always comes from titleResId and no button ids
     * are passed up. The subtitle is then refreshed from subTitleResId if its view is already
     * bound.
     */
    @Override
    public final void setTitleAndButtons(int titleRes, Integer positiveRes, Integer negativeRes) {
        super.setTitleAndButtons(this.titleResId, null, null);
        TextView textView = this.subtitleView;
        if (textView != null) {
            textView.setText(this.subTitleResId);
        }
    }

    /**
     * Only the two sign buttons are handled, and any other view returns at once. The matching
     * field's whole value is negated, e.g. "250" becomes "-250".
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExEditText editText;
        if (Intrinsics.areEqual(view, this.firstSignView)) {
            editText = this.firstValueEdit;
        } else if (!Intrinsics.areEqual(view, this.secondSignView)) {
            return;
        } else {
            editText = this.secondValueEdit;
        }
        if (editText != null) {
            String string = String.valueOf(editText.getText());
            // An empty field is left as it is, since there is nothing to negate.
            if (!TextUtils.isEmpty(string)) {
                int negated = -Integer.parseInt(string);
                // setText passes the negated value through the field's input filters, so it is
                // still checked against the field's range.
                editText.setText(String.valueOf(negated));
                // Moves the cursor to the end of the rewritten value.
                editText.setSelection(String.valueOf(editText.getText()).length());
            }
        }
    }

    /**
     * Each argument read is null-guarded on its own, so a fragment created without arguments ends
     * with title and subtitle 0 and an empty type.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        this.titleResId = arguments != null ? arguments.getInt("title") : 0;
        Bundle subTitleArguments = getArguments();
        this.subTitleResId = subTitleArguments != null ? subTitleArguments.getInt("sub-title") : 0;
        Bundle typeArguments = getArguments();
        String string = typeArguments != null ? typeArguments.getString("type") : null;
        if (string == null) {
            string = "";
        }
        this.conditionTypeName = string;
    }

    /**
     * The negative button gets DialogButtonClickListener(3) and the positive one
     * DialogClickListener(3, this); the dialog theme comes from styleType.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        FolderNameDialogBuilder folderNameDialogBuilder = new FolderNameDialogBuilder(getActivity(), Utils.getAlertDialogTheme(this.styleType));
        folderNameDialogBuilder.setTitle(this.titleResId);
        folderNameDialogBuilder.setNegativeButton(ResourceIds.string.cm_btn_cancel, new DialogButtonClickListener(3));
        folderNameDialogBuilder.setPositiveButton(ResourceIds.string.cm_btn_ok, new DialogClickListener(3, this));
        // The layout is inflated without a parent and kept as contentView. onViewCreated is then
        // called directly, so every view is bound and configured before the builder receives it.
        View view = requireActivity().getLayoutInflater().inflate(ResourceIds.layout.sheet_cf_dialog, null, false);
        this.contentView = view;
        if (view != null) {
            onViewCreated(view, null);
        }
        folderNameDialogBuilder.setView(this.contentView);
        // The non-null check only guards the builder's result; the dialog is returned unchanged.
        AlertDialog dialog = folderNameDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "dialogBuilder.create()");
        return dialog;
    }

    /**
     * Re-applies every color, icon and background for the current theme. Each color and background
     * step reads getContext() again and is skipped when it is null, and each view step is skipped
     * when that view is unbound.
     */
    @Override
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        Context context = getContext();
        if (context != null) {
            int color = context.getColor(ResourceIds.color.fm_dialog_edit_hint_text);
            TextView subtitle = this.subtitleView;
            if (subtitle != null) {
                subtitle.setTextColor(color);
            }
        }
        AppCompatImageView firstSign = this.firstSignView;
        if (firstSign != null) {
            // Sign icons need no context, so they are reset even when getContext() returns null.
            firstSign.setImageResource(ResourceIds.drawable.p7_ed_btn_plusminus);
        }
        context = getContext();
        if (context != null) {
            int color = context.getColor(ResourceIds.color.fm_dialog_edit_text);
            TextView firstValue = this.firstValueEdit;
            if (firstValue != null) {
                firstValue.setTextColor(color);
            }
        }
        View firstValueView = this.firstValueEdit;
        if (firstValueView != null) {
            context = getContext();
            // With no context the field's background is cleared to null rather than left
            // unchanged.
            firstValueView.setBackground(context != null ? context.getDrawable(ResourceIds.drawable.abc_edit_text_material) : null);
        }
        context = getContext();
        if (context != null) {
            int color = context.getColor(ResourceIds.color.fm_dialog_subtitle_text);
            TextView separator = this.separatorView;
            if (separator != null) {
                separator.setTextColor(color);
            }
        }
        AppCompatImageView secondSign = this.secondSignView;
        if (secondSign != null) {
            secondSign.setImageResource(ResourceIds.drawable.p7_ed_btn_plusminus);
        }
        context = getContext();
        if (context != null) {
            int color = context.getColor(ResourceIds.color.fm_dialog_edit_text);
            TextView secondValue = this.secondValueEdit;
            if (secondValue != null) {
                secondValue.setTextColor(color);
            }
        }
        View secondValueView = this.secondValueEdit;
        // Returning early here skips only the last background step, since it is the final one.
        if (secondValueView == null) {
            return;
        }
        context = getContext();
        secondValueView.setBackground(context != null ? context.getDrawable(ResourceIds.drawable.abc_edit_text_material) : null);
    }

    /**
     * Binds every view by id, sets the subtitle and wires both sign buttons to onClick. It then
     * shows, hides and filters the value fields according to conditionTypeName.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.subtitleView = (AppCompatTextView) view.findViewById(ResourceIds.id.cell_conditional_formatting_fragment_sub_title);
        this.firstSignView = (AppCompatImageView) view.findViewById(ResourceIds.id.cell_conditional_formatting_fragment_first_sign);
        this.firstValueEdit = (ExEditText) view.findViewById(ResourceIds.id.cell_conditional_formatting_fragment_first_value);
        this.separatorView = (AppCompatTextView) view.findViewById(ResourceIds.id.cell_conditional_formatting_fragment_separator);
        this.secondSignView = (AppCompatImageView) view.findViewById(ResourceIds.id.cell_conditional_formatting_fragment_second_sign);
        this.secondValueEdit = (ExEditText) view.findViewById(ResourceIds.id.cell_conditional_formatting_fragment_second_value);
        TextView textView = this.subtitleView;
        if (textView != null) {
            textView.setText(this.subTitleResId);
        }
        View firstSign = this.firstSignView;
        if (firstSign != null) {
            firstSign.setOnClickListener(this);
        }
        View secondSign = this.secondSignView;
        if (secondSign != null) {
            secondSign.setOnClickListener(this);
        }
        // Default range for comparison and between rules: -65565 through 65565.
        int max = this.maxLimit;
        int min = this.minLimit;
        // A type not listed here matches no case, so no filter is set and the views keep the
        // layout's own visibility and input type.
        switch (this.conditionTypeName) {
            case "less-than":
            case "equal-to":
            // Single-value comparisons use one numeric field limited to the default range, with
            // the separator and the whole second value row hidden. The first sign button stays
            // visible, so negative values can be entered.
            case "greater-than": {
                TextView firstValueText = this.firstValueEdit;
                if (firstValueText != null) {
                    firstValueText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                this.minFilterValue = min;
                this.maxFilterValue = max;
                ExEditText firstEdit = this.firstValueEdit;
                if (firstEdit != null) {
                    firstEdit.setFilters(new InputFilter[]{new RangeInputFilter(this, min, max, firstEdit)});
                }
                View separator = this.separatorView;
                if (separator != null) {
                    separator.setVisibility(View.GONE);
                }
                View secondSignHidden = this.secondSignView;
                if (secondSignHidden != null) {
                    secondSignHidden.setVisibility(View.GONE);
                }
                View secondValue = this.secondValueEdit;
                if (secondValue != null) {
                    secondValue.setVisibility(View.GONE);
                    break;
                }
                break;
            }
            // Two numeric fields with the separator shown between them, and the second-row views
            // made visible explicitly. Both filters use the same bounds, so each field accepts
            // -65565 through 65565.
            case "between": {
                TextView firstValueText = this.firstValueEdit;
                if (firstValueText != null) {
                    firstValueText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                this.minFilterValue = min;
                this.maxFilterValue = max;
                ExEditText firstEdit = this.firstValueEdit;
                if (firstEdit != null) {
                    firstEdit.setFilters(new InputFilter[]{new RangeInputFilter(this, min, max, firstEdit)});
                }
                View separator = this.separatorView;
                if (separator != null) {
                    separator.setVisibility(View.VISIBLE);
                }
                View secondSignShown = this.secondSignView;
                if (secondSignShown != null) {
                    secondSignShown.setVisibility(View.VISIBLE);
                }
                View secondValue = this.secondValueEdit;
                if (secondValue != null) {
                    secondValue.setVisibility(View.VISIBLE);
                }
                TextView secondValueText = this.secondValueEdit;
                if (secondValueText != null) {
                    secondValueText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                ExEditText secondEdit = this.secondValueEdit;
                if (secondEdit != null) {
                    // minFilterValue and maxFilterValue were set just above, so this filter
                    // matches the first field's range.
                    secondEdit.setFilters(new InputFilter[]{new RangeInputFilter(this, this.minFilterValue, this.maxFilterValue, secondEdit)});
                    break;
                }
                break;
            }
            // Free text: the field takes plain text with no range filter, and both sign buttons
            // are hidden. A DispatchingTextWatcher(1, this) observes each edit.
            case "contain-text": {
                TextView firstValueText = this.firstValueEdit;
                if (firstValueText != null) {
                    firstValueText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                TextView watchedText = this.firstValueEdit;
                if (watchedText != null) {
                    watchedText.addTextChangedListener(new DispatchingTextWatcher(1, this));
                }
                View firstSignHidden = this.firstSignView;
                if (firstSignHidden != null) {
                    firstSignHidden.setVisibility(View.GONE);
                }
                View separator = this.separatorView;
                if (separator != null) {
                    separator.setVisibility(View.GONE);
                }
                View secondSignHidden = this.secondSignView;
                if (secondSignHidden != null) {
                    secondSignHidden.setVisibility(View.GONE);
                }
                View secondValue = this.secondValueEdit;
                if (secondValue != null) {
                    secondValue.setVisibility(View.GONE);
                    break;
                }
                break;
            }
            // Percent rules use a single field from 0 to hundredLimit (100) with no sign button,
            // so onClick can never make the value negative.
            case "top-ten-percent":
            case "bottom-ten-percent": {
                TextView firstValueText = this.firstValueEdit;
                if (firstValueText != null) {
                    firstValueText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                this.minFilterValue = 0;
                int limit = this.hundredLimit;
                this.maxFilterValue = limit;
                ExEditText firstEdit = this.firstValueEdit;
                if (firstEdit != null) {
                    firstEdit.setFilters(new InputFilter[]{new RangeInputFilter(this, 0, limit, firstEdit)});
                }
                View firstSignHidden = this.firstSignView;
                if (firstSignHidden != null) {
                    firstSignHidden.setVisibility(View.GONE);
                }
                View separator = this.separatorView;
                if (separator != null) {
                    separator.setVisibility(View.GONE);
                }
                View secondSignHidden = this.secondSignView;
                if (secondSignHidden != null) {
                    secondSignHidden.setVisibility(View.GONE);
                }
                View secondValue = this.secondValueEdit;
                if (secondValue != null) {
                    secondValue.setVisibility(View.GONE);
                    break;
                }
                break;
            }
            // Item-count rules work like the percent case but are capped at thousandLimit, so
            // typing up to "1001" makes the filter clamp the field back to 1000.
            case "top-ten-items":
            case "bottom-ten-items": {
                TextView firstValueText = this.firstValueEdit;
                if (firstValueText != null) {
                    firstValueText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                this.minFilterValue = 0;
                int limit = this.thousandLimit;
                this.maxFilterValue = limit;
                ExEditText firstEdit = this.firstValueEdit;
                if (firstEdit != null) {
                    firstEdit.setFilters(new InputFilter[]{new RangeInputFilter(this, 0, limit, firstEdit)});
                }
                View firstSignHidden = this.firstSignView;
                if (firstSignHidden != null) {
                    firstSignHidden.setVisibility(View.GONE);
                }
                View separator = this.separatorView;
                if (separator != null) {
                    separator.setVisibility(View.GONE);
                }
                View secondSignHidden = this.secondSignView;
                if (secondSignHidden != null) {
                    secondSignHidden.setVisibility(View.GONE);
                }
                View secondValue = this.secondValueEdit;
                if (secondValue != null) {
                    secondValue.setVisibility(View.GONE);
                    break;
                }
                break;
            }
        }
        // Posted to the main looper, so SwitchRunnable(16, this) runs on a later main-thread pass,
        // after the current call chain has returned.
        new Handler(Looper.getMainLooper()).post(new SwitchRunnable(16, this));
    }
}
