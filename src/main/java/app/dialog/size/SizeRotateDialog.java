/*
 * Dialog fragment that lets the user enter a new width and height, and an angle when rotation is
 * allowed, for the current selection. onCreate reads the starting size, type, rotate, ratio-lock,
 * angle and multi-object flags from the arguments, and converts centimetres to inches when the
 * inch unit is configured. onCreateDialog builds an alert dialog, inflates the layout and runs
 * onViewCreated, which prefills the fields, computes the allowed range, sets length filters and
 * attaches the text watchers. updateSizeLimits writes minWidth, maxWidth, minHeight and maxHeight,
 * which the length filters, updateOkButton and showRangeError read, so those bounds are only as
 * current as the last call to it. onUiModeChanged re-applies theme colours and drawables to the
 * bound views.
 */
package app.dialog.size;

import ui.dialog.StyleAwareDialogFragment;

import app.dialog2.FolderNameDialogBuilder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.icu.text.DecimalFormatSymbols;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import com.privenex.common.toast.ToastManager;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.branovex.common.ExEditText;
import com.privenex.polariswidget.utils.Utils;
import com.privenex.porting.B2BConfig;
import com.privenex.ribbon.control.dropdown.DropdownClickListener;

import app.dialog.listener.DialogClickListener;

import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;

import unnamed.DialogButtonClickListener;

public final class SizeRotateDialog extends StyleAwareDialogFragment {
    /**
     * Sizes read back from the two fields right after they are prefilled; parseSize gives -1 for
     * an empty field, as with type 113, where nothing is prefilled.
     */
    public float currentHeight;
    public float currentWidth;
    /**
     * -1 marks the start size as not yet read: onCreate fills both from the arguments only while
     * both are still -1, so a size already set is kept. After that they hold centimetres, or
     * inches when useInch is on.
     */
    public float dialogHeight = -1.0f;
    public float dialogWidth = -1.0f;
    public ExEditText heightEditText;
    public TextView heightLabel;
    public CheckedTextView keepRatioCheck;
    public boolean keepAspectRatio;
    /**
     * Allowed range for each field in the display unit, written only by updateSizeLimits.
     */
    public float maxHeight;
    public float maxWidth;
    public float minHeight;
    public float minWidth;
    public EditText rotateEditText;
    public TextView rotateTextView;
    public ExEditText widthEditText;
    public TextView widthLabel;
    /**
     * Taken from the type argument; 4 hides the ratio box and sets the table minimums, 0 and 5
     * tick the box, and 113 leaves both size fields empty.
     */
    public int dialogType = 0;
    public final float cmPerInch = 2.54f;
    /**
     * Size bounds and the per-row or per-column table step are in centimetres; each is divided by
     * cmPerInch when useInch is on.
     */
    public final float maxSize = 55.8f;
    public final float cellSize = 0.4f;
    public final float minSize = 0.2f;
    /**
     * Null when the fragment has no arguments. Then the title is the plain size one, and the
     * rotate row stays visible but disabled, because only TRUE enables it and only FALSE hides it.
     */
    public Boolean canRotate = false;
    public boolean multiObjects = false;
    public String rotateText;
    public boolean useInch = false;
    public final char commaSeparator = ',';
    /**
     * Cleared in onViewCreated when the default locale's decimal separator is a comma.
     */
    public boolean useDotDecimal = true;
    /**
     * The angle argument; -1 together with multiObjects shows an empty rotate field instead of a
     * number.
     */
    public int angle = 0;
    /**
     * One size watcher instance is attached to both the width and the height field.
     */
    public final DegreeTextWatcher rotateWatcher = new DegreeTextWatcher(SizeRotateDialog.this);
    public final DecimalTextWatcher sizeWatcher = new DecimalTextWatcher(SizeRotateDialog.this);

    // Trims surrounding whitespace and drops inch marks before parsing; -1 when nothing is left.
    public static float parseSize(String text) {
        if (!TextUtils.isEmpty(text)) {
            int curStart = 0;
            int curEnd = text.length() - 1;
            boolean secondLoop = false;
            while (true) {
                if (curStart > curEnd) {
                    break;
                }
                // The first phase advances curStart past leading whitespace. Once a non-whitespace
                // character is met, the second phase walks curEnd back over trailing whitespace,
                // and the loop stops when the two cross or the end character is kept.
                int indexToCheck = !secondLoop ? curStart : curEnd;
                // Any character at or below the space, control characters included, counts as
                // whitespace.
                boolean isWhitespace = text.charAt(indexToCheck) <= ' ';
                if (!secondLoop) {
                    if (!isWhitespace) {
                        secondLoop = true;
                    } else {
                        curStart++;
                    }
                } else if (isWhitespace) {
                    curEnd--;
                } else {
                    break;
                }
            }
            // Every double quote is removed, not only a trailing one, so a field holding 4.13
            // followed by the inch mark and a space parses as 4.13.
            String truncStr = StringsKt.replace(text.subSequence(curStart, curEnd + 1).toString(), "\"", "", false);
            if (TextUtils.isEmpty(truncStr)) {
                return -1.0f;
            }
            return Utils.Companion.getFloatValue(truncStr);
        }
        return -1.0f;
    }

    @Override
    public final int getTitleResId() {
        // Only an explicit TRUE picks the size-and-rotate title; false and null both give the size
        // title.
        return Boolean.TRUE.equals(this.canRotate) ? R.string.ribbon_object_size_rotate : R.string.ribbon_size;
    }

    @Override
    public final void setTitleAndButtons(int titleResId, Integer positiveResId, Integer negativeResId) {
        // The button ids passed in are not forwarded; null goes to the parent for both. The unit
        // labels, the ratio box text and the rotate caption are then set again.
        super.setTitleAndButtons(titleResId, null, null);
        updateUnitLabels();
        CheckedTextView checkedTextView = this.keepRatioCheck;
        if (checkedTextView != null) {
            checkedTextView.setText(R.string.dm_keep_ratio);
        }
        TextView textView = this.rotateTextView;
        if (textView != null) {
            textView.setText(R.string.dm_rotate);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on every create and before the start size is converted, so the conversion below
        // uses the same unit as the display.
        this.useInch = B2BConfig.USE_INCH_UNIT(getActivity());
        if (this.dialogWidth == -1.0f && this.dialogHeight == -1.0f) {
            float extractedFloat = 0.0f;
            Bundle arguments = getArguments();
            // The arguments carry each side as an int in tenths of a centimetre, so 105 becomes
            // 10.5; a missing bundle gives 0.
            this.dialogWidth = arguments != null ? arguments.getInt("width", 0) / 10.0f : 0.0f;
            Bundle heightArgs = getArguments();
            if (heightArgs != null) {
                extractedFloat = heightArgs.getInt("height", 0) / 10.0f;
            }
            this.dialogHeight = extractedFloat;
            // Example: 10.5 cm becomes 10.5 / 2.54, about 4.13 inches.
            if (this.useInch) {
                this.dialogWidth /= this.cmPerInch;
                this.dialogHeight /= this.cmPerInch;
            }
        }
        Bundle typeArgs = getArguments();
        this.dialogType = typeArgs != null ? typeArgs.getInt("type", 0) : 0;
        Bundle canRotateArgs = getArguments();
        // Without arguments this stays null rather than false; see canRotate.
        this.canRotate = canRotateArgs != null ? Boolean.valueOf(canRotateArgs.getBoolean("can_rotate")) : null;
        Bundle aspectRatioArgs = getArguments();
        this.keepAspectRatio = aspectRatioArgs != null ? aspectRatioArgs.getBoolean("lock-aspect-ratio", false) : false;
        Bundle angleArgs = getArguments();
        this.angle = angleArgs != null ? angleArgs.getInt("angle", 0) : 0;
        Bundle multiObjectsArgs = getArguments();
        this.multiObjects = multiObjectsArgs != null ? multiObjectsArgs.getBoolean("multi-objects", false) : false;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FolderNameDialogBuilder dialogBuilder = new FolderNameDialogBuilder(getActivity(), com.privenex.util.Utils.getAlertDialogTheme(this.styleType));
        dialogBuilder.setTitle(getTitleResId());
        dialogBuilder.setNegativeButton(R.string.cm_btn_cancel, new DialogButtonClickListener(18));
        dialogBuilder.setPositiveButton(R.string.cm_btn_ok, new DialogClickListener(26, this));
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // The layout is inflated here and handed to the builder, so onViewCreated is called
        // directly to bind and prefill the fields before the view is set on the dialog.
        this.contentView = inflater.inflate(R.layout.size_rotate_object_dialog, null, false);
        View view = this.contentView;
        if (view != null) {
            onViewCreated(view, null);
        }
        dialogBuilder.setView(this.contentView);
        AlertDialog create = dialogBuilder.create();
        return create;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dlg = getDialog();
        if (dlg != null) {
            Window window = dlg.getWindow();
            if (window != null) {
                // The window resizes when the soft keyboard opens, so the fields stay in view.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }

    /**
     * Re-applies text colours, the multiply icon, edit-text backgrounds and the check-mark
     * drawable from the current context after a UI mode change, so they follow the new theme. Each
     * step is skipped when its view or the context is null.
     */
    @Override
    public final void onUiModeChanged() {
        ImageView imageView;
        super.onUiModeChanged();
        Context context = getContext();
        if (context != null) {
            int color = context.getColor(R.color.fm_dialog_subtitle_text);
            TextView textView = this.widthLabel;
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
        Context context2 = getContext();
        if (context2 != null) {
            int subtitleColor = context2.getColor(R.color.fm_dialog_subtitle_text);
            TextView textView2 = this.heightLabel;
            if (textView2 != null) {
                textView2.setTextColor(subtitleColor);
            }
        }
        Context context3 = getContext();
        if (context3 != null) {
            int pathTextColor = context3.getColor(R.color.fm_dialog_path_text);
            CheckedTextView checkedTextView2 = this.keepRatioCheck;
            if (checkedTextView2 != null) {
                checkedTextView2.setTextColor(pathTextColor);
            }
        }
        Context context4 = getContext();
        if (context4 != null) {
            int subtitleColor = context4.getColor(R.color.fm_dialog_subtitle_text);
            TextView textView3 = this.rotateTextView;
            if (textView3 != null) {
                textView3.setTextColor(subtitleColor);
            }
        }
        View view = this.contentView;
        if (view != null && (imageView = (ImageView) view.findViewById(R.id.size_multiple_image_view)) != null) {
            imageView.setImageResource(R.drawable.p7_pop_ico_multiplication);
        }
        Context context5 = getContext();
        if (context5 != null) {
            int editTextColor = context5.getColor(R.color.fm_dialog_edit_text);
            TextView textView4 = this.widthEditText;
            if (textView4 != null) {
                textView4.setTextColor(editTextColor);
            }
        }
        Context context6 = getContext();
        if (context6 != null) {
            int editTextColor = context6.getColor(R.color.fm_dialog_edit_text);
            TextView textView5 = this.heightEditText;
            if (textView5 != null) {
                textView5.setTextColor(editTextColor);
            }
        }
        Context context7 = getContext();
        if (context7 != null) {
            int editTextColor = context7.getColor(R.color.fm_dialog_edit_text);
            TextView textView6 = this.rotateEditText;
            if (textView6 != null) {
                textView6.setTextColor(editTextColor);
            }
        }
        View view2 = this.widthEditText;
        if (view2 != null) {
            Context context8 = getContext();
            Drawable drawable = context8 != null ? context8.getDrawable(R.drawable.abc_edit_text_material) : null;
            view2.setBackground(drawable);
        }
        View view3 = this.heightEditText;
        if (view3 != null) {
            Context context9 = getContext();
            Drawable drawable = context9 != null ? context9.getDrawable(R.drawable.abc_edit_text_material) : null;
            view3.setBackground(drawable);
        }
        View view4 = this.rotateEditText;
        if (view4 != null) {
            Context context10 = getContext();
            Drawable drawable = context10 != null ? context10.getDrawable(R.drawable.abc_edit_text_material) : null;
            view4.setBackground(drawable);
        }
        CheckedTextView checkedTextView = this.keepRatioCheck;
        // Returning here skips nothing else, because the check-mark step comes last.
        if (checkedTextView == null) {
            return;
        }
        Context context11 = getContext();
        Drawable checkMarkDrawable = null;
        if (context11 != null) {
            // The check mark is taken from the theme's multiple-choice indicator, and the
            // TypedArray is recycled once the drawable is read.
            TypedArray attrsArr = context11.getTheme().obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorMultiple});
            Drawable checkMark = attrsArr.getDrawable(0);
            attrsArr.recycle();
            checkMarkDrawable = checkMark;
        }
        checkedTextView.setCheckMarkDrawable(checkMarkDrawable);
    }

    /**
     * Binds the views, prefills the fields, sets the ratio box, computes the limits and length
     * filters, records the starting values and attaches the watchers. onCreateDialog calls it
     * directly.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.widthLabel = (TextView) view.findViewById(R.id.size_width_text_view);
        this.widthEditText = (ExEditText) view.findViewById(R.id.size_width_edit_text);
        this.heightLabel = (TextView) view.findViewById(R.id.size_height_text_view);
        this.heightEditText = (ExEditText) view.findViewById(R.id.size_height_edit_text);
        this.keepRatioCheck = (CheckedTextView) view.findViewById(R.id.size_retain_ratio_text_view);
        this.rotateTextView = (TextView) view.findViewById(R.id.size_rotate_text_view);
        this.rotateEditText = (EditText) view.findViewById(R.id.size_rotate_edit_text);
        // Only an explicit FALSE hides the rotate row; with null the row remains visible and is
        // disabled further down.
        if (Boolean.FALSE.equals(this.canRotate)) {
            TextView textView = this.rotateTextView;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            View view2 = this.rotateEditText;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
        }
        DecimalFormatSymbols decimalFormatSymbol = DecimalFormatSymbols.getInstance();
        char defSeparate = decimalFormatSymbol.getDecimalSeparator();
        // Fields are formatted with the default locale, so a comma separator shows up in the
        // prefilled text; this flag records that case.
        if (this.commaSeparator == defSeparate) {
            this.useDotDecimal = false;
        }
        updateUnitLabels();
        // Type 113 leaves both fields blank, so currentWidth and currentHeight below come out as
        // -1.
        if (this.dialogType != 113) {
            if (this.useInch) {
                // Inches show two decimals plus an inch mark, for example 4.13 from 10.5 cm. The
                // cursor goes before the mark, at length minus one, so typing does not land after
                // it.
                TextView textView2 = this.widthEditText;
                if (textView2 != null) {
                    textView2.setText(String.format(Locale.getDefault(), "%.2f%s", Arrays.copyOf(new Object[]{Float.valueOf(this.dialogWidth), "\""}, 2)));
                }
                TextView textView3 = this.widthEditText;
                if (textView3 != null) {
                    int length = textView3.length() - 1;
                    EditText editText = this.widthEditText;
                    if (editText != null) {
                        editText.setSelection(length);
                    }
                }
                TextView textView4 = this.heightEditText;
                if (textView4 != null) {
                    textView4.setText(String.format(Locale.getDefault(), "%.2f%s", Arrays.copyOf(new Object[]{Float.valueOf(this.dialogHeight), "\""}, 2)));
                }
                TextView textView5 = this.heightEditText;
                if (textView5 != null) {
                    int selectionEnd = textView5.length() - 1;
                    EditText editText2 = this.heightEditText;
                    if (editText2 != null) {
                        editText2.setSelection(selectionEnd);
                    }
                }
            } else {
                // Centimetres show one decimal and no mark, so the cursor goes to the very end.
                TextView textView6 = this.widthEditText;
                if (textView6 != null) {
                    textView6.setText(String.format(Locale.getDefault(), "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(this.dialogWidth)}, 1)));
                }
                TextView textView7 = this.widthEditText;
                if (textView7 != null) {
                    int selectionEnd = textView7.length();
                    EditText editText3 = this.widthEditText;
                    if (editText3 != null) {
                        editText3.setSelection(selectionEnd);
                    }
                }
                TextView textView8 = this.heightEditText;
                if (textView8 != null) {
                    textView8.setText(String.format(Locale.getDefault(), "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(this.dialogHeight)}, 1)));
                }
                TextView textView9 = this.heightEditText;
                if (textView9 != null) {
                    int selectionEnd = textView9.length();
                    EditText editText4 = this.heightEditText;
                    if (editText4 != null) {
                        editText4.setSelection(selectionEnd);
                    }
                }
            }
        }
        View view3 = this.widthEditText;
        if (view3 != null) {
            // Posted to the view's queue, so it runs later on the UI thread, after this method
            // returns.
            view3.post(new FocusFieldRunnable(this, 0));
        }
        int dialogType = this.dialogType;
        // Type 4, the table case, hides the ratio box; 0 and 5 tick it; any other type leaves it
        // as inflated.
        if (dialogType != 4) {
            if (dialogType != 5) {
                if (dialogType == 0) {
                    CheckedTextView checkedTextView = this.keepRatioCheck;
                    if (checkedTextView != null) {
                        checkedTextView.setChecked(true);
                    }
                }
            } else {
                CheckedTextView checkedTextView2 = this.keepRatioCheck;
                if (checkedTextView2 != null) {
                    checkedTextView2.setChecked(true);
                }
            }
        } else {
            CheckedTextView checkedTextView3 = this.keepRatioCheck;
            if (checkedTextView3 != null) {
                checkedTextView3.setVisibility(View.GONE);
            }
            CheckedTextView checkedTextView4 = this.keepRatioCheck;
            if (checkedTextView4 != null) {
                checkedTextView4.setVisibility(View.GONE);
            }
        }
        // Whatever the branch above set, the box's checked state ends up matching the
        // lock-aspect-ratio argument.
        CheckedTextView checkedTextView5 = this.keepRatioCheck;
        if (checkedTextView5 != null) {
            checkedTextView5.setChecked(this.keepAspectRatio);
        }
        View view4 = this.keepRatioCheck;
        if (view4 != null) {
            view4.setOnClickListener(new DropdownClickListener(14, this));
        }
        // The size watcher is attached only after the prefill, so setting the starting text does
        // not trigger it.
        TextView textView10 = this.widthEditText;
        if (textView10 != null) {
            textView10.addTextChangedListener(this.sizeWatcher);
        }
        TextView textView11 = this.heightEditText;
        if (textView11 != null) {
            textView11.addTextChangedListener(this.sizeWatcher);
        }
        // Limits are computed before the length filters, because the filters are derived from
        // maxWidth and maxHeight.
        updateSizeLimits();
        Object maxWidthValue = Float.valueOf(this.maxWidth);
        // Each field's length cap is the character count of its maximum at two decimals. For
        // example, 55.8 cm gives 55.80, which is 5 characters; with a ratio lock, a maximum of
        // 5.58 caps entry at 4.
        String maxWidthText = String.format(Locale.getDefault(), "%.2f", Arrays.copyOf(new Object[]{maxWidthValue}, 1));
        int widthLength = maxWidthText.length();
        Object maxHeightValue = Float.valueOf(this.maxHeight);
        String maxHeightText = String.format(Locale.getDefault(), "%.2f", Arrays.copyOf(new Object[]{maxHeightValue}, 1));
        int heightLength = maxHeightText.length();
        // The extra character leaves room for the inch mark, so a maximum of 21.97 inches allows 6
        // characters.
        if (this.useInch) {
            widthLength++;
            heightLength++;
        }
        InputFilter[] filterArr = {new InputFilter.LengthFilter(widthLength)};
        TextView textView12 = this.widthEditText;
        if (textView12 != null) {
            textView12.setFilters(filterArr);
        }
        filterArr[0] = new InputFilter.LengthFilter(heightLength);
        TextView textView13 = this.heightEditText;
        if (textView13 != null) {
            textView13.setFilters(filterArr);
        }
        ExEditText exEditText = this.widthEditText;
        Editable widthText = exEditText != null ? exEditText.getText() : null;
        // These record the values as prefilled, before any edit.
        float width = parseSize(String.valueOf(widthText));
        this.currentWidth = width;
        ExEditText exEditText2 = this.heightEditText;
        Editable heightText = exEditText2 != null ? exEditText2.getText() : null;
        float height = parseSize(String.valueOf(heightText));
        this.currentHeight = height;
        View view5 = this.rotateEditText;
        if (view5 != null) {
            // The rotate field accepts input only when rotation was explicitly allowed.
            view5.setEnabled(Boolean.TRUE.equals(this.canRotate));
        }
        // With several objects, an angle of -1 is shown as an empty field rather than as -1.
        // Otherwise the number is shown fully selected, so typing replaces it.
        if (this.multiObjects && this.angle == -1) {
            TextView textView14 = this.rotateEditText;
            if (textView14 != null) {
                textView14.setText("");
            }
        } else {
            TextView textView15 = this.rotateEditText;
            if (textView15 != null) {
                textView15.setText(String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[]{Integer.valueOf(this.angle)}, 1)));
            }
            EditText editText5 = this.rotateEditText;
            if (editText5 != null) {
                editText5.selectAll();
            }
        }
        EditText editText6 = this.rotateEditText;
        // Snapshot of the rotate text as first shown, taken before the watcher is attached so it
        // reflects the prefill only.
        this.rotateText = String.valueOf(editText6 != null ? editText6.getText() : null);
        TextView textView16 = this.rotateEditText;
        if (textView16 != null) {
            textView16.addTextChangedListener(this.rotateWatcher);
        }
        View view6 = this.rotateEditText;
        if (view6 != null) {
            view6.post(new FocusFieldRunnable(this, 1));
        }
    }

    // Puts "0" into an empty field, re-appends the inch mark and moves the cursor before it.
    public final void normalizeInput(EditText editText) {
        String input = String.valueOf(editText != null ? editText.getText() : null);
        // In inch mode a lone mark counts as empty, so both an empty field and a single mark
        // become 0, and then 0 followed by the mark.
        if (TextUtils.isEmpty(input) || (this.useInch && TextUtils.equals(input, "\""))) {
            input = "0";
        }
        if (this.useInch && !StringsKt.endsWith(input, "\"", false)) {
            input = input + "\"";
        }
        if (editText != null) {
            // Setting the text runs any attached watchers again.
            editText.setText(input);
        }
        Editable text = editText != null ? editText.getText() : null;
        // The cursor lands before the inch mark: 0 plus the mark has length 2 and gives 1, while
        // in centimetres it goes to the end. Clamping to 0 covers a missing field or text.
        int selection = (text != null ? text.length() : 0) - (this.useInch ? 1 : 0);
        if (selection < 0) {
            selection = 0;
        }
        if (editText != null) {
            editText.setSelection(selection);
        }
    }

    /**
     * Derives the four bounds from the start size and the ratio box. Unlocked, each side may range
     * from minSize to maxSize. Locked, the shorter side keeps minSize as its floor and the longer
     * side keeps maxSize as its ceiling, and the other two bounds are scaled so both sides reach
     * their limits together.
     */
    public final void updateSizeLimits() {
        CheckedTextView checkedTextView = this.keepRatioCheck;
        if (checkedTextView != null && checkedTextView.isChecked() && this.dialogWidth > 0.0f && this.dialogHeight > 0.0f) {
            // Example: 10 by 20 cm gives maxWidth 55.8 × 10 / 20 = 27.9 and minHeight 0.2 × 20 /
            // 10 = 0.4. Both 27.9 by 55.8 and 0.2 by 0.4 keep the 1:2 ratio.
            if (this.dialogWidth < this.dialogHeight) {
                this.minWidth = this.minSize;
                this.maxHeight = this.maxSize;
                this.maxWidth = (this.maxSize * this.dialogWidth) / this.dialogHeight;
                // A side of 0, such as a horizontal line's height, has no ratio to keep; it takes
                // the unlocked bounds and never reaches these divisions.
                this.minHeight = (this.minSize * this.dialogHeight) / this.dialogWidth;
                if (this.useInch) {
                    this.minWidth /= this.cmPerInch;
                    this.maxHeight /= this.cmPerInch;
                    this.maxWidth /= this.cmPerInch;
                    this.minHeight /= this.cmPerInch;
                }
            } else {
                // When width is at least height the roles swap; a square keeps 0.2 and 55.8 for
                // both sides.
                this.minHeight = this.minSize;
                this.maxWidth = this.maxSize;
                this.maxHeight = (this.maxSize * this.dialogHeight) / this.dialogWidth;
                this.minWidth = (this.minSize * this.dialogWidth) / this.dialogHeight;
                if (this.useInch) {
                    this.minHeight /= this.cmPerInch;
                    this.maxWidth /= this.cmPerInch;
                    this.maxHeight /= this.cmPerInch;
                    this.minWidth /= this.cmPerInch;
                }
            }
        } else {
            // Without a lock, or with a start side that is not positive, both fields get the plain
            // range, converted to inches if needed.
            if (this.useInch) {
                this.minWidth = this.minSize / this.cmPerInch;
                this.minHeight = this.minSize / this.cmPerInch;
                this.maxWidth = this.maxSize / this.cmPerInch;
                this.maxHeight = this.maxSize / this.cmPerInch;
            } else {
                this.minHeight = this.minSize;
                this.minWidth = this.minSize;
                this.maxHeight = this.maxSize;
                this.maxWidth = this.maxSize;
            }
        }
        // Tables cannot shrink below the space their rows and columns need.
        if (this.dialogType == 4) {
            // Only the minimums change for tables; the maximums from above stay. The second entry
            // scales the width and the first the height, so {5, 3} gives minWidth 1.2 and
            // minHeight 2.0 cm.
            int[] arrRet = new int[2];
            EvInterface.getInterface().IGetCurrentTableMaxRowColInfo_Editor(arrRet);
            if (this.useInch) {
                this.minWidth = (this.cellSize * arrRet[1]) / this.cmPerInch;
                this.minHeight = (this.cellSize * arrRet[0]) / this.cmPerInch;
            } else {
                this.minWidth = this.cellSize * arrRet[1];
                this.minHeight = this.cellSize * arrRet[0];
            }
        }
        if (this.useInch) {
            // Inch bounds are rounded half-up to two decimals, rounding mode 4, to match the two
            // decimals shown. For example, 55.8 / 2.54 = 21.9685 becomes 21.97 and 0.2 / 2.54 =
            // 0.0787 becomes 0.08. Centimetre bounds are not rounded.
            BigDecimal minDecimal = new BigDecimal(this.minWidth).setScale(2, 4);
            float minValue = minDecimal.floatValue();
            this.minWidth = minValue;
            this.minHeight = new BigDecimal(this.minHeight).setScale(2, 4).floatValue();
            BigDecimal maxDecimal = new BigDecimal(this.maxWidth).setScale(2, 4);
            float maxValue = maxDecimal.floatValue();
            this.maxWidth = maxValue;
            this.maxHeight = new BigDecimal(this.maxHeight).setScale(2, 4).floatValue();
        }
    }

    /**
     * Enables OK only when both fields parse and each lies within its inclusive range; an empty
     * field parses as -1 and disables it. Example: with maxWidth 27.9, a width of 30 turns OK off.
     */
    public final void updateOkButton() {
        Editable widthText;
        Editable heightText;
        int w;
        int h;
        StringBuilder widthBuilder = new StringBuilder();
        AppCompatEditText appCompatEditText = this.widthEditText;
        if (appCompatEditText != null) {
            widthText = appCompatEditText.getText();
        } else {
            widthText = null;
        }
        float width = parseSize(widthBuilder.append(widthText).toString());
        StringBuilder heightBuilder = new StringBuilder();
        AppCompatEditText appCompatEditText2 = this.heightEditText;
        if (appCompatEditText2 != null) {
            heightText = appCompatEditText2.getText();
        } else {
            heightText = null;
        }
        float height = parseSize(heightBuilder.append(heightText).toString());
        if (!(width < 0.0f) && !(height < 0.0f)) {
            if (width <= this.maxWidth && this.minWidth <= width) {
                w = 1;
            } else {
                w = 0;
            }
            if (height <= this.maxHeight && this.minHeight <= height) {
                h = 1;
            } else {
                h = 0;
            }
            boolean isValid = true;
            if (w == 0 || h == 0) {
                isValid = false;
            }
            setOkButtonEnabled(isValid);
            return;
        }
        setOkButtonEnabled(false);
    }

    /**
     * Puts the unit name, lower-cased with the default locale, into the width and height label
     * templates. Labels not yet bound are skipped, so a call before onViewCreated changes nothing.
     */
    public final void updateUnitLabels() {
        String unitString;
        if (this.useInch) {
            unitString = getResources().getString(R.string.str_unit_inch);
        } else {
            unitString = getResources().getString(R.string.str_unit_cm_ab);
        }
        Locale locale = Locale.getDefault();
        String unitLower = unitString.toLowerCase(locale);
        TextView textView = this.widthLabel;
        if (textView != null) {
            String tempWidth = getResources().getString(R.string.dm_width_unit);
            textView.setText(String.format(tempWidth, Arrays.copyOf(new Object[]{unitLower}, 1)));
        }
        TextView textView2 = this.heightLabel;
        if (textView2 != null) {
            String tempHeight = getResources().getString(R.string.dm_height_unit);
            textView2.setText(String.format(tempHeight, Arrays.copyOf(new Object[]{unitLower}, 1)));
        }
    }

    /**
     * Shows a centred message with the allowed range of the width field, or of the height field
     * when width is false, then re-checks the OK button.
     */
    public final void showRangeError(boolean width) {
        float curMin;
        float curMax;
        if (width) {
            curMin = this.minWidth;
        } else {
            curMin = this.minHeight;
        }
        // Bounds are cut to two decimals for the message, not rounded, so a bound of 1.237 shows
        // as 1.23.
        float minVal = (float) (Math.floor(curMin * 100.0d) / 100.0d);
        if (width) {
            curMax = this.maxWidth;
        } else {
            curMax = this.maxHeight;
        }
        float maxVal = (float) (Math.floor(curMax * 100.0d) / 100.0d);
        ToastManager toastManager = ToastManager.shared;
        FragmentActivity activity = getActivity();
        String messageFormat = getResources().getString(R.string.dm_value_field_err_float2);
        Object minArg = Float.valueOf(minVal);
        Object maxArg = Float.valueOf(maxVal);
        toastManager.showCenter(activity, String.format(messageFormat, Arrays.copyOf(new Object[]{minArg, maxArg}, 2)));
        // The OK state is refreshed from the current field text after the message is shown.
        updateOkButton();
    }
}
