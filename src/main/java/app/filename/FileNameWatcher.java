/*
 * Validates the file name typed into the save-as dialog on every edit, by toggling the dialog's
 * attention view and its done button. Each check first trims characters at or below ' ' from both
 * ends. onTextChanged decides the full state, including enabling done for a valid name.
 * afterTextChanged runs after it on each edit and can only disable or show the warning, so a valid
 * name keeps the enabled state that onTextChanged set.
 */
package app.filename;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.R;

public class FileNameWatcher implements TextWatcher {
    public final SaveAsDialog dialog;

    public FileNameWatcher(SaveAsDialog saveAsDialog) {
        this.dialog = saveAsDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");

        // Empty or whitespace-only input falls through to the bottom branch, which hides the
        // warning and disables done.
        if (editable.length() != 0) {
            String text = editable.toString();
            int length = text.length() - 1;
            int first = 0;
            boolean last = false;
            // A two-phase trim: advance first past leading blanks, then once a non-blank is found,
            // pull length back past trailing blanks. Example: for "  ab " the result is first=2
            // and length=3, giving "ab". For "   ", first passes length and the substring is
            // empty.
            while (first <= length) {
                boolean isSpace = Intrinsics.compare(text.charAt(!last ? first : length), ' ') <= 0;
                if (!last) {
                    if (!isSpace)
                        last = true;
                    else
                        first++;
                } else {
                    if (!isSpace)
                        break;
                    length--;
                }
            }
            // The trimmed text is known to be non-empty from here on, which makes the later
            // charAt(0) safe.
            if (!TextUtils.isEmpty(text.subSequence(first, length + 1).toString())) {
                String text2 = editable.toString();
                int length2 = text2.length() - 1;
                int startFlag = 0;
                boolean same = false;
                while (startFlag <= length2) {
                    boolean isSpace2 = Intrinsics.compare(text2.charAt(!same ? startFlag : length2), ' ') <= 0;
                    if (!same) {
                        if (!isSpace2)
                            same = true;
                        else
                            startFlag++;
                    } else {
                        if (!isSpace2)
                            break;
                        length2--;
                    }
                }

                // A valid name returns without changing anything, leaving the state that
                // onTextChanged just set.
                if (!dialog.isValidFileName(text2.subSequence(startFlag, length2 + 1).toString())) {
                    String text3 = editable.toString();
                    int length3 = text3.length() - 1;
                    int firstIndex = 0;
                    boolean dotFound = false;
                    while (firstIndex <= length3) {
                        boolean isSpace3 = Intrinsics.compare(text3.charAt(!dotFound ? firstIndex : length3), ' ') <= 0;
                        if (!dotFound) {
                            if (!isSpace3)
                                dotFound = true;
                            else
                                firstIndex++;
                        } else {
                            if (!isSpace3)
                                break;
                            length3--;
                        }
                    }

                    // A name starting with '.' gets no warning view here, because onTextChanged
                    // already showed a toast for it and hid the view.
                    if (text3.subSequence(firstIndex, length3 + 1).toString().charAt(0) != '.') {
                        View attentionLayoutView = dialog.attentionLayoutView;
                        if (attentionLayoutView != null)
                            attentionLayoutView.setVisibility(View.VISIBLE);
                    }

                    dialog.setDoneButtonEnable(false);
                    return;
                }
                return;
            }
        }

        // Reached for empty or whitespace-only text.
        View attentionLayoutView = dialog.attentionLayoutView;
        if (attentionLayoutView != null)
            attentionLayoutView.setVisibility(View.GONE);
        dialog.setDoneButtonEnable(false);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");

        // Same trim as in afterTextChanged, applied to the text as it is after the change.
        String text = charSequence.toString();
        int length = text.length() - 1;
        int firstIndex = 0;
        boolean dotFound = false;
        while (firstIndex <= length) {
            boolean isSpace = Intrinsics.compare(text.charAt(!dotFound ? firstIndex : length), ' ') <= 0;
            if (!dotFound) {
                if (!isSpace)
                    dotFound = true;
                else
                    firstIndex++;
            } else {
                if (!isSpace)
                    break;
                length--;
            }
        }
        String trimmed = text.subSequence(firstIndex, length + 1).toString();

        // Trimming the already-trimmed string removes nothing, so the test below is true only when
        // trimmed is empty.
        int length2 = trimmed.length() - 1;
        int startFlag = 0;
        boolean same = false;
        while (startFlag <= length2) {
            boolean isSpace2 = Intrinsics.compare(trimmed.charAt(!same ? startFlag : length2), ' ') <= 0;
            if (!same) {
                if (!isSpace2)
                    same = true;
                else
                    startFlag++;
            } else {
                if (!isSpace2)
                    break;
                length2--;
            }
        }

        // Clearing the field hides the warning without enabling done.
        if (trimmed.subSequence(startFlag, length2 + 1).toString().length() == 0) {
            View attentionLayoutView = dialog.attentionLayoutView;
            if (attentionLayoutView != null)
                attentionLayoutView.setVisibility(View.GONE);
            dialog.setDoneButtonEnable(false);
        } else if (trimmed.charAt(0) == '.') {
            ToastManager.INSTANCE.showCenter(dialog.getActivity(), R.string.dialog_fragment_invalid_file_name);

            View attentionLayoutView = dialog.attentionLayoutView;
            if (attentionLayoutView != null)
                attentionLayoutView.setVisibility(View.GONE);
            dialog.setDoneButtonEnable(false);
        } else if (!dialog.isValidFileName(trimmed)) {
            View attentionLayoutView = dialog.attentionLayoutView;
            if (attentionLayoutView != null)
                attentionLayoutView.setVisibility(View.VISIBLE);
            dialog.setDoneButtonEnable(false);
        } else {
            View attentionLayoutView = dialog.attentionLayoutView;
            if (attentionLayoutView != null)
                attentionLayoutView.setVisibility(View.GONE);
            dialog.setDoneButtonEnable(true);
        }
    }
}
