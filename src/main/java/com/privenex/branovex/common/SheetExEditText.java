package com.privenex.branovex.common;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

/**
 * The sheet's formula field: an ExEditText that selects its whole text and replaces a range of it
 * in the order the sheet editor passes them.
 */
public class SheetExEditText extends ExEditText {

    public SheetExEditText(Context context) {
        super(context);
    }

    public SheetExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SheetExEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void selectAllText() {
        selectAll();
    }

    /** Replaces start..end of the field's text (end cut to the text's length) with text. */
    public void replaceText(CharSequence text, int start, int end) {
        Editable editable = getText();
        if (editable == null) {
            setText(text);
            return;
        }
        int length = editable.length();
        editable.replace(Math.min(start, length), Math.min(end, length), text);
    }
}
