/*
 * Mirrors the document engine's text around the caret into an Android Editable that an input
 * method edits, and keeps that buffer's spans and caret in step. initEditable pulls up to 100
 * characters on each side of the caret, trims them to the tab-delimited run holding the caret,
 * loads the result and selects any mark string ending at the caret. clearEditable empties the
 * buffer and picks a capitalization mode from the text before the caret. It then calls
 * setChangeWatcher to re-attach the watcher and key listener spans. The editing flag is raised
 * around both programmatic rewrites.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.TextKeyListener;

import kotlin.jvm.internal.Ref.IntRef;

import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.CMLog;

public final class InputImeProc implements InputProc
{
    public EvBaseView docView;
    public Editable editable;
    public EvInputConnection composingConnection;
    /**
     * Nesting counter that updateCaretPos forces back to zero.
     */
    public IntRef batchEditNesting;
    public EvInterface evInterface;
    public EvViewController caretListener;
    /**
     * True only while clearEditable or initEditable rewrite the buffer themselves.
     */
    public boolean editing;
    public TextKeyListener keyListener;
    public boolean keyProc;
    public ImeTextWatcher changeWatcher;
    public boolean forceClear;
    public BaseKeyHandler caretUpdater;
    /** Set while a navigation key (arrows, page keys) is down. */
    public boolean navigationKey;
    /** Text typed before the engine had taken the previous input. */
    public CharSequence pendingText;

    public final void setForceClear(final boolean bForceClear) {
        AppUtils.logDebugBool("[setForceClear] bForceClear : ", "InputIMEProc", bForceClear);
        this.forceClear = bForceClear;
    }

    public final void setKeyProc(final boolean bKeyProc) {
        AppUtils.logDebugBool("[setKeyProc] bKeyProc : ", "InputIMEProc", bKeyProc);
        this.keyProc = bKeyProc;
    }

    public final void setNavigationKey(final boolean bNavigationKey) {
        this.navigationKey = bNavigationKey;
    }

    /** Puts the caret of the buffer back at its start, as after clearEditable. */
    public final void resetSelection() {
        if (this.editable != null) {
            Selection.setSelection(this.editable, 0);
        }
    }

    public final void clearEditable() {
        CMLog.d("InputIMEProc", "[clearEditable]");
        if (this.evInterface == null) {
            this.evInterface = EvInterface.getInterface();
        }
        this.editing = true;
        // TextKeyListener.clear drops the text and also the key listener's input state spans,
        // which a plain Editable.clear would leave behind.
        TextKeyListener.clear(this.editable);
        if (this.composingConnection != null) {
            this.composingConnection.finishComposingText();
        }
        // Two characters are enough here, since only the last one before the caret is examined.
        final String getcaretbefore_txt = this.evInterface.IGetCaretBeforeString(2);
        if (!TextUtils.isEmpty((CharSequence)getcaretbefore_txt)) {
            // A caret at the start of a line, or with nothing before it, gets sentence
            // capitalization, and any other position gets none.
            if (getcaretbefore_txt.charAt(getcaretbefore_txt.length() - 1) == '\n') {
                this.keyListener = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.SENTENCES);
            }
            else {
                this.keyListener = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.NONE);
            }
        }
        else {
            this.keyListener = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.SENTENCES);
        }
        // The cleared buffer is empty, so the spans are re-added over the range 0..0; their
        // inclusive flags let them grow with the next typed text.
        this.setChangeWatcher();
        this.editing = false;
    }

    public final void initEditable() {
        CMLog.d("InputIMEProc", "[initEditable]");
        if (this.evInterface == null) {
            this.evInterface = EvInterface.getInterface();
        }
        final String getcaretbefore_txt = this.evInterface.IGetCaretBeforeString(100);
        final String getcaretafter_txt = this.evInterface.IGetCaretAfterString(100);
        String before_text = "";
        String after_text = "";
        if (!TextUtils.isEmpty((CharSequence)getcaretbefore_txt)) {
            CMLog.d("InputIMEProc", "[getBNormalizeString] originText : " + getcaretbefore_txt.replaceAll("\n", "\n") + ", ToHex : [" + KeyboardUtils.toHexString(getcaretbefore_txt) + "]");
            before_text = getcaretbefore_txt;
            // keep only the text after the last tab
            int len;
            int cnt;
            // Scans backward for the last tab, code point 9, and keeps only what follows it;
            // "ab\tcd" becomes "cd", and "ab\t" becomes empty.
            for (len = before_text.length(), cnt = len - 1; before_text != null && !before_text.equals("") && cnt >= 0; --cnt) {
                if (before_text.codePointAt(cnt) == 9) {
                    if (cnt == len - 1) {
                        before_text = "";
                    }
                    else {
                        before_text = before_text.substring(cnt + 1);
                    }
                    break;
                }
            }
            CMLog.i("InputIMEProc", "[getBNormalizeString] modifiedText : " + before_text.replaceAll("\n", "\n") + ", ToHex : [" + KeyboardUtils.toHexString(before_text) + "]");
        }
        // Snapshot of the trimmed text before the caret; its length becomes the caret offset in
        // the buffer.
        final String caret_before_text = before_text;
        if (!TextUtils.isEmpty((CharSequence)getcaretafter_txt)) {
            CMLog.d("InputIMEProc", "[getANormalizeString] str : " + getcaretafter_txt.replaceAll("\n", "\n") + ", ToHex : [" + KeyboardUtils.toHexString(getcaretafter_txt) + "]");
            after_text = getcaretafter_txt;
            // cut the text at the first tab
            for (int len2 = after_text.length(), cnt2 = 0; after_text != null && !after_text.equals("") && cnt2 <= len2 - 1; ++cnt2) {
                if (after_text.codePointAt(cnt2) == 9) {
                    after_text = after_text.substring(0, cnt2);
                    break;
                }
            }
            // Drops a single trailing newline, so "xy\n" becomes "xy".
            if (after_text.length() > 0 && after_text.codePointAt(after_text.length() - 1) == 10) {
                after_text = after_text.substring(0, after_text.length() - 1);
            }
            CMLog.i("InputIMEProc", "[getANormalizeString] modifiedText : " + after_text.replaceAll("\n", "\n") + ", ToHex : [" + KeyboardUtils.toHexString(after_text) + "]");
            before_text = before_text.concat(after_text);
        }
        this.editing = true;
        final int length = before_text.length();
        final Editable editable = this.editable;
        // The buffer is loaded only when trimmed text exists before the caret; if the caret sits
        // right after a tab, the buffer is cleared even when text follows.
        if (length > 0 && !TextUtils.isEmpty((CharSequence)caret_before_text)) {
            editable.replace(0, editable.length(), (CharSequence)before_text);
            final int length2 = caret_before_text.length();
            try {
                final String getMarkString = EditAPI.getInstance().getMarkString();
                if (TextUtils.isEmpty((CharSequence)getMarkString)) {
                    Selection.setSelection(editable, length2);
                }
                else {
                    // Selects the mark string as ending at the caret: with "hello world" (11)
                    // before the caret and mark "world" (5), the selection is 6..11; a mark longer
                    // than that text is clamped to start at 0.
                    int end = length2 - getMarkString.length();
                    if (end < 0) {
                        end = 0;
                    }

                    EV.HYPER_LINK_EDITOR hyperInfo = evInterface.IGetHyperLinkInfo(false, 0, 0);
                    // A mark equal to the current hyperlink text is not selected; only the caret
                    // is placed.
                    if (hyperInfo != null && getMarkString.equals(hyperInfo.szHyperText)) {
                        Selection.setSelection(editable, length2);
                    } else {
                        Selection.setSelection(editable, end, length2);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                CMLog.trace(e.getStackTrace());
                editable.clear();
                Selection.setSelection(editable, 0);
            }
        }
        else {
            editable.clear();
            Selection.setSelection(editable, 0);
        }
        final EvViewController caretListener = this.caretListener;
        if (caretListener != null) {
            // Reports the resulting caret offset, the selection end, to the listener after either
            // branch.
            caretListener.onPageChanged(Selection.getSelectionEnd(editable));
        }
        this.editing = false;
    }

    public final void setChangeWatcher() {
        CMLog.d("InputIMEProc", "[setChangeWatcher]");
        final Editable mEditor = this.editable;
        if (mEditor != null) {
            final int len = mEditor.length();
            // Removes every watcher span already on the buffer so the single reused watcher is
            // never attached twice.
            for (final ImeTextWatcher tc : mEditor.getSpans(0, mEditor.length(), ImeTextWatcher.class)) {
                mEditor.removeSpan((Object)tc);
            }
            if (this.changeWatcher == null) {
                this.changeWatcher = new ImeTextWatcher(this);
            }
            // SPAN_INCLUSIVE_INCLUSIVE with priority 100
            mEditor.setSpan((Object)this.changeWatcher, 0, len, 6553618);
            if (this.keyListener != null) {
                // Flag 18 is the same inclusive span mode without a priority, so the watcher is
                // ordered ahead of the key listener among the spans.
                mEditor.setSpan((Object)this.keyListener, 0, len, 18);
            }
        }
    }

    public final void updateCaretPos() {
        CMLog.d("InputIMEProc", "[updateCaretPos]");
        if (this.batchEditNesting != null) {
            // Resets the counter before refreshing, so the refresh starts from no open batch edit.
            this.batchEditNesting.element = 0;
        }
        if (this.caretUpdater != null) {
            this.caretUpdater.refreshView(true, true);
        }
    }
}
