/*
 * Handles long presses in one of two ways chosen by index. Index 0 hands the view to a sheet
 * editor fragment handler, and any other index shows the stored target text as a short toast next
 * to the pressed view.
 */
package com.privenex.document.sheet;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/** Long-press handlers: delegates to the fragment or shows the target text as a toast. */
public final class SheetEditorLongClickListener implements View.OnLongClickListener {
    public final Object target;

    public final int index;
    public SheetEditorLongClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override public final boolean onLongClick(View v) {
        switch (index) {
            // Index 0 needs a SheetEditorFragment target, and the handler's boolean becomes the
            // consumed flag.
            case 0: return SheetEditorFragment.onCreatedViewTouch((SheetEditorFragment) target, v);
            default: {
                // Other indexes need a String target, otherwise the cast throws
                // ClassCastException.
                Toast toast = Toast.makeText(v.getContext(), (String) target, Toast.LENGTH_SHORT);
                // The offsets come from the view's left and bottom, for example left 40 and bottom
                // 120 put the toast 40 from the start edge and 120 from the top.
                toast.setGravity(Gravity.TOP | Gravity.START, v.getLeft(), v.getBottom());
                toast.show();
                return true;
            }
        }
    }
}
