/*
 * Manages the slide note panel: it shows and hides the panel and moves note text between the edit
 * field and the document engine's current page. loadNote reads the page's note into the field
 * under a length limit and clears dirty, and saveNote writes the field back only when dirty is
 * set. Both go through the CursorState singleton's engine, so the page they act on is whatever the
 * engine reports as current at that moment. finalize detaches the field's listeners and clears the
 * panel's children.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.branovex.common.ExEditText;
import com.privenex.util.Utils;

public final class SlideNoteController {
    public EditTextLengthFilter lengthFilter;
    public ImageButton noteButton;
    public ExEditText noteEditText;
    public ConstraintLayout noteLayout;
    /**
     * Cleared by loadNote after it fills the field, so a freshly loaded note is not written back
     * by saveNote.
     */
    public boolean dirty;

    public Context context;

    public LengthLimitWatcher textWatcher;

    // Shows or hides the note panel; on tablets the note button is visible only while the panel is hidden.
    public void setNoteVisible(boolean state) {
        ImageButton mainbtn = this.noteButton;
        ConstraintLayout mainlayout = this.noteLayout;
        Context context = this.context;
        if (state) {
            // The height is applied whenever showing is requested, even if the panel is already
            // visible. The cast requires the panel's parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mainlayout.getLayoutParams();
            lp.height = this.context.getResources().getDimensionPixelSize(ResourceIds.dimen.slide_note_layout_height);
            mainlayout.setLayoutParams(lp);
            if (!isNoteVisible()) {
                mainlayout.setVisibility(View.VISIBLE);

                if (Utils.isTablet(context)) {
                    mainbtn.setVisibility(View.GONE);
                }
            }
        } else if (isNoteVisible()) {
            if (Utils.isTablet(context)) {
                mainbtn.setVisibility(View.VISIBLE);
            }
            mainlayout.setVisibility(View.GONE);

            ExEditText edit = this.noteEditText;
            // The keyboard is hidden only when this field is the input target, so hiding the panel
            // does not close a keyboard that belongs to another field.
            if (edit.isInputMethodTarget()) {
                edit.clearFocus();
                KeyboardUtils.hideSoftInput(context, edit.getWindowToken());
            }
        }
    }

    public boolean isNoteVisible() {
        ConstraintLayout layout = this.noteLayout;
        return layout != null && layout.getVisibility() == View.VISIBLE;
    }

    /**
     * Does nothing unless dirty is set. Writes to the engine's current page, and the cast requires
     * the shared cursor state (CursorState).
     */
    public void saveNote() {
        if (dirty) {
            Editable et = this.noteEditText.getText();
            String note = et.toString();
            CursorState editor = CursorState.getInstance();
            if (note == null || note.equals("")) {
                EvInterface engine = editor.evInterface;
                engine.ISlideNoteInput(engine.IGetConfig().nCurPage, "", 1);
            }
            if (note != null) {
                EvInterface engine = editor.evInterface;
                engine.ISlideNoteInput(engine.IGetConfig().nCurPage, note, note.length());
            }
        }
    }

    public void loadNote() {
        CursorState editor = CursorState.getInstance();
        int curPage = editor.evInterface.IGetConfig().nCurPage;
        String note = editor.evInterface.IGetSlideNoteString_Editor(curPage);

        // Notes longer than 3000 characters are cut. For a 3500-character note in a disabled
        // field, the text becomes the first 3000 characters plus "...", and the limit is raised to
        // 3003 so the filter keeps the ellipsis. In an enabled field the text is cut to 3000 and
        // the limit stays at 3000.
        int constantLengthFilter = 3000;
        if (note != null && note.length() > constantLengthFilter) {
            String substring = note.substring(0, constantLengthFilter);
            if (!noteEditText.isEnabled()) {
                note = AppUtils.concatTwo(substring, "...");
                constantLengthFilter = note.length();
            } else {
                note = substring;
            }
        }

        this.lengthFilter.maxLength = constantLengthFilter;
        this.noteEditText.setFilters(this.lengthFilter.filters);

        // The watcher is detached while setText runs, so loading text does not count as a user
        // edit. It is reattached only after dirty is reset.
        this.noteEditText.removeTextChangedListener(this.textWatcher);
        this.noteEditText.setText(note);
        this.dirty = false;

        this.noteEditText.addTextChangedListener(this.textWatcher);
        if (!TextUtils.isEmpty(note)) {
            // Places the cursor after the last character of the loaded note.
            this.noteEditText.setSelection(note.length());
        }
    }

    @Override
    public void finalize() {
        ConstraintLayout layout = this.noteLayout;
        if (layout != null) {
            layout.clearAnimation();
            layout.removeAllViews();
        }

        // Runs whether or not the layout exists, so noteEditText must be set by the time this is
        // called.
        this.noteEditText.removeTextChangedListener(this.textWatcher);
        this.noteEditText.setOnFocusChangeListener(null);
        this.noteEditText.setOnKeyPreImeListener(null);
        this.textWatcher = null;
    }
}
