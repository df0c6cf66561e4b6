/*
 * Keeps the width and height fields of SizeRotateDialog valid while the user types.
 * beforeTextChanged saves the prior text in lastText. It and onTextChanged set hasDecimalChange
 * when an edit would add a fraction digit past the limit or a second separator. afterTextChanged
 * then either restores lastText, or parses both sizes, clamps the edited field, may mirror a
 * scaled value into the other field, trims leading zeros, adds the inch quote and updates the OK
 * button. Every field write here goes through setTextSilently, so the watcher's own writes do not
 * call it again.
 */
package app.dialog.size;

import kotlin.jvm.internal.Intrinsics;

import android.icu.text.DecimalFormatSymbols;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.text.StringsKt;

import unnamed.AppUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

public final class DecimalTextWatcher implements TextWatcher {
    public final SizeRotateDialog owner;
    /**
     * Text before the current edit, with separators normalized and, in inch mode, a trailing
     * quote; afterTextChanged writes it back when hasDecimalChange is set.
     */
    public String lastText;
    /**
     * Separator of the default locale, read once at construction; the fraction check and the
     * second-separator check both search for this character.
     */
    public final char decimalSeparator;
    /**
     * Set by beforeTextChanged or onTextChanged during an edit and read by afterTextChanged to
     * undo that edit; beforeTextChanged clears it at the start of each edit.
     */
    public boolean hasDecimalChange;

    public DecimalTextWatcher(final SizeRotateDialog owner) {
        this.owner = owner;
        this.lastText = "";
        this.decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
    }

    /**
     * Swaps the dialog's comma separator and the dot in one direction. With useDotDecimal, each
     * commaSeparator becomes '.', otherwise each '.' becomes commaSeparator. For example, with ','
     * as commaSeparator, 1,5 becomes 1.5 in dot mode, and 1.5 becomes 1,5 otherwise.
     */
    public final String normalizeSeparator(final String value) {
        boolean useDot = this.owner.useDotDecimal;
        char targetSeparator = this.owner.commaSeparator;
        if (useDot) {
            return StringsKt.replace(value, targetSeparator, '.', false);
        }
        return StringsKt.replace(value, '.', targetSeparator, false);
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
        SizeRotateDialog o = this.owner;
        // The width field counts as edited only when it is the input method target; in every other
        // case, including a null width field, the height field is taken as edited.
        boolean isWidthEdited = o.widthEditText != null && o.widthEditText.isInputMethodTarget();
        if (isWidthEdited) {
            // Skips the event when the changed text differs from the edited field's content, so a
            // change reported for the other field does not run the checks below.
            if (!String.valueOf(o.widthEditText != null ? o.widthEditText.getEditableText() : null).equals(editable.toString())) {
                return;
            }
            if (hasDecimalChange) {
                // Undoes a rejected edit by writing back the saved text, with the cursor at the
                // end, or before the quote in inch mode.
                setTextSilently(o.widthEditText, this.lastText, true);
                return;
            }

        } else {
            if (!String.valueOf(o.heightEditText != null ? o.heightEditText.getEditableText() : null).equals(editable.toString())) {
                return;
            }
            if (hasDecimalChange) {
                setTextSilently(o.heightEditText, this.lastText, true);
                return;
            }
        }

        float width = SizeRotateDialog.parseSize(String.valueOf(o.widthEditText != null ? o.widthEditText.getText() : null));
        float height = SizeRotateDialog.parseSize(String.valueOf(o.heightEditText != null ? o.heightEditText.getText() : null));
        // A negative parse result for either field shows the range error and blocks OK; an emptied
        // field is refilled with 0, plus the quote in inch mode, so it does not stay blank.
        if (width < 0.0f || height < 0.0f) {
            this.owner.showRangeError(isWidthEdited);
            this.owner.setOkButtonEnabled(false);
            if (editable.length() != 0) {
                return;
            }
            EditText targetText = this.owner.widthEditText;
            if (!isWidthEdited) {
                targetText = this.owner.heightEditText;
            }
            setTextSilently(targetText, "0".concat(owner.useInch ? "\"" : ""), true);
        } else {
            // Limits are refreshed before clamping, so clampToRange and applyScaledValue read the
            // current minimum and maximum values.
            this.owner.updateSizeLimits();
            if (isWidthEdited) {
                clampToRange(o.widthEditText, true, width, o.minWidth, o.maxWidth);
                // The other field gets the typed value scaled by the dialog's own sides. For
                // width, the bases are dialogHeight over dialogWidth, so 20 typed into a 100 wide,
                // 50 high dialog gives 20 * 50 / 100 = 10 for height.
                applyScaledValue(o.heightEditText, width, o.minHeight, o.maxHeight, o.dialogHeight, o.dialogWidth);
            } else {
                clampToRange(o.heightEditText, false, height, o.minHeight, o.maxHeight);
                applyScaledValue(o.widthEditText, height, o.minWidth, o.maxWidth, o.dialogWidth, o.dialogHeight);
            }
            String s = this.normalizeSeparator(editable.toString());
            char sep = this.decimalSeparator;
            // Strip leading zeros from whole numbers
            if (StringsKt.startsWith(s, "0", false) && !StringsKt.contains(s, String.valueOf(sep), false)) {
                int minLength;
                // Removes one leading 0 per pass while the text is longer than the floor: one
                // character, or two in inch mode so a lone 0 with its quote is kept. For example,
                // 007 becomes 7 and 00 becomes 0; text holding the separator is not trimmed.
                while (StringsKt.startsWith(s, "0", false) && s.length() > ((minLength = this.owner.useInch ? 2 : 1))) {
                    Pattern pattern = Pattern.compile("0");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                    s = pattern.matcher((CharSequence) s).replaceFirst("");
                    Intrinsics.checkNotNullExpressionValue(s, "replaceFirst(...)");
                }
            }
            if (this.owner.useInch && !StringsKt.endsWith(s, "\"", false)) {
                s = s.concat("\"");
            }
            // Writes back only when trimming or the added quote changed the text, placing the
            // cursor before the quote.
            if (!Intrinsics.areEqual(s, editable.toString())) {
                setTextSilently(isWidthEdited ? this.owner.widthEditText : this.owner.heightEditText, s, true);
            }
            this.owner.updateOkButton();
        }
    }

    /**
     * Runs before each change: saves the prior text and flags an insertion at the end that would
     * add a fraction digit beyond the limit.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        this.hasDecimalChange = false;
        String s = normalizeSeparator(charSequence.toString());
        this.lastText = s;
        if (this.owner.useInch) {
            if (!StringsKt.endsWith(s, "\"", false)) {
                this.lastText = AppUtils.concatTwo(this.lastText, "\"");
            }
            // start is where the edit begins. Edits inside the existing text return early; only
            // edits at the end, before the quote in inch mode, meet the digit limit.
            if (this.lastText.length() - 1 > start) {
                return;
            }
        } else if (s.length() > start) {
            return;
        }

        // The limit counts the characters after the separator. In inch mode lastText always ends
        // with the quote here, so 3 allows two digits plus the quote; without inch mode, 2 allows
        // two digits.
        int fractionDigitLimit = this.owner.useInch && StringsKt.endsWith(this.lastText, "\"", false) ? 3 : 2;

        if (StringsKt.contains(this.lastText, String.valueOf(this.decimalSeparator), false)) {
            String substring = this.lastText.substring(StringsKt.indexOf(this.lastText, this.decimalSeparator, 0, false) + 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            if (substring.length() >= fractionDigitLimit) {
                // Only a change that grows the text is flagged. Typing into 1.25 (count 0, after
                // 1) sets the flag, while a deletion (count 1, after 0) leaves it false.
                this.hasDecimalChange = count < after;
            }
        }
    }

    /**
     * Flags a second separator. When the first and last positions of the separator differ, as in
     * 1.2. (1 and 3), afterTextChanged restores lastText. With no separator both searches give -1,
     * and nothing is flagged.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        String s = normalizeSeparator(charSequence.toString());
        char sep = this.decimalSeparator;
        if (StringsKt.indexOf(s, sep, 0, false) != StringsKt.lastIndexOf(s, sep, StringsKt.getLastIndex(s), false)) {
            this.hasDecimalChange = true;
        }
    }

    /**
     * Acts only when a nonzero value lies outside minValue to maxValue: it shows the range error,
     * disables OK and rewrites the field. A value above the maximum is replaced by the maximum,
     * formatted with two decimals and a quote in inch mode, or with one decimal otherwise. For
     * example, 650 with a maximum of 500 becomes 500.0, using the default locale's separator.
     */
    public final void clampToRange(EditText editText, boolean isWidthEdited, float value, float minValue, float maxValue) {
        if ((value < minValue || maxValue < value) && value != 0.0f) {
            owner.showRangeError(isWidthEdited);
            owner.setOkButtonEnabled(false);
            if (value > maxValue) {
                String s = owner.useInch
                        ? String.format(
                        Locale.getDefault(),
                        "%.2f%s",
                        Arrays.copyOf(new Object[]{Float.valueOf(maxValue), "\""}, 2))
                        : String.format(
                        Locale.getDefault(),
                        "%.1f",
                        Arrays.copyOf(new Object[]{Float.valueOf(maxValue)}, 1));
                setTextSilently(editText, s, true);
                value = maxValue;
            }
            // Below the minimum, except when dialogType is 4, the text becomes the formatted
            // minimum only in these cases: the minimum exceeds 10 divided by cmPerInch in inch
            // mode, or, outside inch mode, the minimum exceeds 10 or the text starts with 0.
            // Otherwise the current text is written back unchanged, which moves the cursor to the
            // end.
            if (value < minValue && owner.dialogType != 4) {
                String currentText = String.valueOf(editText != null ? editText.getText() : null);
                if (owner.useInch) {
                    if (minValue > 10 / owner.cmPerInch) {
                        currentText = String.format(
                                Locale.getDefault(),
                                "%.2f%s",
                                Arrays.copyOf(new Object[]{Float.valueOf(minValue), "\""}, 2));
                    }
                } else if (minValue > 10.0f || StringsKt.startsWith(currentText, "0", false)) {
                    currentText = String.format(
                            Locale.getDefault(),
                            "%.1f",
                            Arrays.copyOf(new Object[]{Float.valueOf(minValue)}, 1));
                }
                setTextSilently(editText, currentText, true);
            }
        }
    }

    /**
     * Writes value times baseA over baseB into editText, limited to minValue to maxValue: below
     * the minimum the minimum is used, and above the maximum the maximum is used. isCursorAtEnd is
     * false here, so no selection is set in that field.
     */
    public final void applyScaledValue(EditText editText, float value, float minValue, float maxValue, float baseA, float baseB) {
        boolean isChecked;
        if (owner.keepRatioCheck != null) {
            isChecked = owner.keepRatioCheck.isChecked();
        } else {
            isChecked = false;
        }
        // Nothing is mirrored unless keep-ratio exists and is checked, and both sides are above 0:
        // a side of 0, such as a horizontal line's height, has no ratio to keep.
        if (!isChecked || baseA <= 0.0f || baseB <= 0.0f) return;

        float scaledValue = value * baseA / baseB;
        if (!(scaledValue < minValue)) {
            minValue = scaledValue > maxValue ? maxValue : scaledValue;
        }
        String scaled = owner.useInch
                ? String.format(Locale.getDefault(), "%.2f%s", Arrays.copyOf(new Object[]{Float.valueOf(minValue), "\""}, 2))
                : String.format(Locale.getDefault(), "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(minValue)}, 1));
        setTextSilently(editText, scaled, false);
    }

    /**
     * Detaches this watcher while writing, so the write does not call its callbacks again, then
     * reattaches it. With isCursorAtEnd, the cursor goes to the end, or just before a trailing
     * quote in inch mode. A null editText makes every step do nothing.
     */
    public final void setTextSilently(EditText editText, String newText, boolean isCursorAtEnd) {
        if (editText != null) editText.removeTextChangedListener(this);
        if (editText != null) editText.setText(newText);
        if (isCursorAtEnd) {
            boolean hasQuote = owner.useInch && StringsKt.endsWith(newText, "\"", false);
            if (hasQuote) {
                if (editText != null) editText.setSelection(newText.length() - 1);
            } else {
                if (editText != null) editText.setSelection(newText.length());
            }
        }
        if (editText != null) editText.addTextChangedListener(this);
    }
}
