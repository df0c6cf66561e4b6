/*
 * Connects an input method to the editable held by InputImeProc and mirrors edits into the
 * document engine. Commits, composing text and selection go through BaseInputConnection on
 * processor.editable. Deletions that reach past either end of that buffer are forwarded to
 * EvInterface as ICharInsert calls carrying the uncovered count. begin and end batch edit keep a
 * nesting counter in the processor, and each end also refreshes the caret through caretUpdater.
 * Emoji text is refused by both commit and composing calls.
 */
package unnamed;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.method.KeyListener;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import kotlin.jvm.internal.Ref.IntRef;

import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

public final class EvInputConnection extends BaseInputConnection {
    private static final String TAG = "EvInputConnection";
    private static final String SEPARATOR = "=============================================";

    public final EvBaseView view;
    /**
     * Owns the editable, the batch nesting counter, the key listener and the caret collaborators
     * that every method here reads.
     */
    public final InputImeProc processor;

    public EvInputConnection(EvBaseView view, InputImeProc processor) {
        // Passing true tells BaseInputConnection that the view is a full editor.
        super(view, true);
        this.view = view;
        this.processor = processor;
    }

    @Override
    public final boolean beginBatchEdit() {
        CMLog.d("InputIMEProc", "[beginBatchEdit]");
        IntRef state = processor.batchEditNesting;
        if (state != null) {
            // Nesting changes only when batchEditNesting exists. endBatchEdit decrements the same
            // counter, so the two calls must stay paired.
            state.element++;
            CMLog.i("InputIMEProc", "[beginBatchEdit] mBatchEditNesting : "
                    + processor.batchEditNesting.element);
        }
        // The call reports success even when no nesting counter exists.
        return true;
    }

    @Override
    public final boolean clearMetaKeyStates(int states) {
        CMLog.d(TAG, SEPARATOR);
        CMLog.i(TAG, "[clearMetaKeyStates] states : " + states);
        Editable content = getEditable();
        // The call returns false only when there is no editable; a missing key listener still
        // reports true.
        if (content == null) return false;
        KeyListener kl = processor.keyListener;
        if (kl != null) {
            try {
                kl.clearMetaKeyState(view, content, states);
            } catch (AbstractMethodError e) {
                CMLog.trace(e.getStackTrace());
            }
        }
        return true;
    }

    /**
     * Completions are never applied; the call only logs and returns false.
     */
    @Override
    public final boolean commitCompletion(CompletionInfo text) {
        CMLog.i(TAG, "[commitCompletion]");
        return false;
    }

    @Override
    public final boolean commitText(CharSequence text, int newCursorPosition) {
        CMLog.d(TAG, SEPARATOR);
        CMLog.i(TAG, "[commitText] text : " + text + ", newCursorPosition "
                + newCursorPosition + " ToHex: " + KeyboardUtils.toHexString(text.toString()));
        // Emoji text returns false and leaves the buffer unchanged; any other text clears the
        // key-proc and force-clear flags before the base commit.
        if (!Utils.isEmoji(text, 0, text.length())) {
            processor.setKeyProc(false);
            processor.setForceClear(false);
            return super.commitText(text, newCursorPosition);
        }
        return false;
    }

    /**
     * The only early return comes before beginBatchEdit, so every path that starts a batch also
     * ends it.
     */
    @Override
    public final boolean deleteSurroundingText(int leftLen, int rightLen) {
        CMLog.d(TAG, SEPARATOR);
        CMLog.i(TAG, "[deleteSurroundingText] leftLength : " + leftLen + ", rightLength : " + rightLen);
        int deletedLeft = 0;
        Editable content = getEditable();
        if (content == null) return false;
        this.beginBatchEdit();

        int selS = Selection.getSelectionStart(content);
        int selE = Selection.getSelectionEnd(content);
        // Selection ends may arrive reversed; after the swap, selS is always the smaller one.
        if (selS > selE) {
            int temp = selE;
            selE = selS;
            selS = temp;
        }
        // Both values are -1 when there is no composing span, and the check below relies on that.
        int compS = BaseInputConnection.getComposingSpanStart(content);
        int compE = BaseInputConnection.getComposingSpanEnd(content);
        if (compE < compS) {
            int temp = compE;
            compE = compS;
            compS = temp;
        }
        // The selection is widened to cover the composing span, so a deletion also removes
        // composing text that touches it.
        if (compS != -1 && compE != -1) {
            if (compS < selS) selS = compS;
            if (compE > selE) selE = compE;
        }
        String text = "";
        // When nothing on the right is to be deleted, the composing text is committed first and
        // kept in text to be restored below.
        if (rightLen == 0 && compS != -1 && compE != -1) {
            text = content.subSequence(compS, compE).toString();
            CMLog.w(TAG, "[deleteSurroundingText] length : " + text.length()
                    + ", text : [" + text + "]");
            this.commitText(text, 1);
        }
        // Deletions reaching past the local buffer are forwarded to the engine as key input.
        if (leftLen > 0) {
            EvInterface ie = EvInterface.getInterface();
            int textLen = content.length();
            if (textLen > 0) {
                // For example, selS 3 and leftLen 5 give start -2: local text 0..3 is deleted and
                // 2 is forwarded with code 8.
                int start = selS - leftLen;
                int s = start;
                if (s < 0) s = 0;
                if (text.length() > 0) {
                    content.delete(s, selE);
                } else {
                    content.delete(s, selS);
                    // deletedLeft is tracked only on the path without composing text, and the
                    // right-side deletion uses it to shift its start.
                    deletedLeft = selS - s;
                }
                if (start < 0) {
                    ie.ICharInsert(2, 8, Math.abs(start), 0);
                }
                CMLog.w(TAG, "[deleteSurroundingText] length : " + text.length()
                        + ", text : [" + text + "]");
                // The committed composing text is set back as composing after the local deletion.
                if (text.length() > 0) {
                    setComposingText(text, 1);
                }
            } else {
                // With an empty buffer, the whole left count goes to the engine.
                ie.ICharInsert(2, 8, leftLen, 0);
            }
        }
        if (rightLen > 0) {
            EvInterface ie = EvInterface.getInterface();
            int textLen = content.length();
            if (textLen > 0) {
                // For example, selE 3 and deletedLeft 3 give rs 0; with a content length of 2 and
                // rightLen 4, the text 0..2 is deleted and 2 is forwarded with code 46.
                int rs = selE - deletedLeft;
                int re = rs + rightLen;
                int leftOver = 0;
                if (re <= content.length()) {
                    content.delete(rs, re);
                } else {
                    leftOver = re - content.length();
                    re = content.length();
                    content.delete(rs, re);
                }
                if (leftOver > 0) {
                    ie.ICharInsert(2, 46, leftOver, 0);
                }
            } else {
                // With an empty buffer, the whole right count goes to the engine.
                ie.ICharInsert(2, 46, rightLen, 0);
            }
        }
        this.endBatchEdit();
        return true;
    }

    /**
     * The caret is refreshed on every end call, including nested ones, whether or not a counter
     * exists.
     */
    @Override
    public final boolean endBatchEdit() {
        CMLog.d("InputIMEProc", "[endBatchEdit]");
        IntRef state = processor.batchEditNesting;
        if (state != null) {
            state.element--;
            CMLog.i("InputIMEProc", "[endBatchEdit] mBatchEditNesting : "
                    + processor.batchEditNesting.element);
        }
        BaseKeyHandler updater = processor.caretUpdater;
        if (updater != null) {
            updater.refreshView(false, false);
        }
        return true;
    }

    /**
     * The base class finishes the span first, and then the caret listener is told that composing
     * has ended.
     */
    @Override
    public final boolean finishComposingText() {
        CMLog.i(TAG, "[finishComposingText]");
        boolean result = super.finishComposingText();
        AppUtils.logInfoBool("[finishComposingText] result : ", TAG, result);
        CMLog.d("InputIMEProc", "[finishComposingText]");
        EvViewController handler = processor.caretListener;
        if (handler != null) {
            handler.finishComposing();
        }

        return result;
    }

    /**
     * For example, reqModes of CAP_SENTENCES with the engine at the start of a sentence returns
     * CAP_WORDS, not CAP_SENTENCES.
     */
    @Override
    public final int getCursorCapsMode(int reqModes) {
        CMLog.d(TAG, SEPARATOR);
        CMLog.i(TAG, "[getCursorCapsMode] reqModes : " + reqModes);
        int result = 0;
        if ((reqModes & InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) != 0) {
            result = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
            CMLog.i(TAG, "[getCursorCapsMode][1] mode : " + result);
        }
        // The engine is asked only when word or sentence caps are requested; with no interface,
        // the result stays as set by the characters check.
        if ((reqModes & (InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)) == 0) {
            AppUtils.logInfoInt(result, "[getCursorCapsMode][2] mode : ", TAG);
        } else {
            EvInterface ie = EvInterface.getInterface();
            if (ie != null) {
                CMLog.i(TAG, "[getCursorCapsMode] IsStartOfSentence_Editor : "
                        + ie.IsStartOfSentence_Editor());
                if (ie.IsStartOfSentence_Editor() == 1) {
                    result |= InputType.TYPE_TEXT_FLAG_CAP_WORDS;
                    CMLog.i(TAG, "[getCursorCapsMode][3] mode " + result);
                } else {
                    AppUtils.logInfoInt(result, "[getCursorCapsMode][4] mode ", TAG);
                }
            }
        }
        return result;
    }

    /**
     * This returns null only when there is no processor; callers above treat null as no buffer.
     */
    @Override
    public final Editable getEditable() {
        if (this.processor != null) {
            return this.processor.editable;
        } else {
            return null;
        }
    }

    @Override
    public final ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        CMLog.d(TAG, SEPARATOR);
        CMLog.i(TAG, "[getExtractedText] flags : " + flags);
        // Returns null only when there is no view.
        if (view == null) return null;

        // The whole buffer is reported as full text from offset 0; partial offsets of -1 mean this
        // is not a partial update.
        ExtractedText overRet = new ExtractedText();
        overRet.flags = 0;
        overRet.partialStartOffset = -1;
        overRet.partialEndOffset = -1;
        overRet.startOffset = 0;
        Editable content = processor.editable;
        String sz = content.toString();
        // An empty buffer reports selection 0 to 0 instead of reading the selection spans.
        if (sz.length() != 0) {
            overRet.text = sz;
            overRet.selectionStart = Selection.getSelectionStart(content);
            overRet.selectionEnd = Selection.getSelectionEnd(content);
        } else {
            overRet.text = "";
            overRet.selectionStart = 0;
            overRet.selectionEnd = 0;
        }
        CMLog.i(TAG, "[getExtractedText] length : " + overRet.text.length()
                + ", text : [" + overRet.text + "]");
        return overRet;
    }

    @Override
    public final CharSequence getTextAfterCursor(int length, int flags) {
        CMLog.i(TAG, "[getTextAfterCursor] length : " + length + ", flags : " + flags);
        return super.getTextAfterCursor(length, flags);
    }

    @Override
    public final CharSequence getTextBeforeCursor(int length, int flags) {
        CMLog.i(TAG, "[getTextBeforeCursor] length : " + length + ", flags : " + flags);
        return super.getTextBeforeCursor(length, flags);
    }

    /**
     * Every context menu action is reported as handled; the id is only logged.
     */
    @Override
    public final boolean performContextMenuAction(int id) {
        AppUtils.logInfoInt(id, "performContextMenuAction ", TAG);
        return true;
    }

    @Override
    public final boolean setComposingRegion(int start, int end) {
        CMLog.d(TAG, SEPARATOR);
        CMLog.i(TAG, "[setComposingRegion] start : " + start + ", end : " + end);
        Editable content = getEditable();
        if (content != null) {
            int sz, ez;
            // sz ends up as the larger index and ez as the smaller one.
            if (start > end) {
                sz = start; ez = end;
            } else {
                sz = end; ez = start;
            }
            // Both indices are clamped to 0..length; for example, start 5 and end 2 with length 4
            // give the text between 2 and 4.
            if (sz < 0) sz = 0;
            if (ez < 0) ez = 0;
            int contentLen = content.length();
            if (sz > contentLen) sz = contentLen;
            if (ez > contentLen) ez = contentLen;

            CharSequence newText = content.subSequence(ez, sz);
            CMLog.i(TAG, "[setComposingRegion] text : [" + newText + "]");
            CMLog.d("InputIMEProc", "[setPrevText] : " + newText);
            // The clamped region text is handed to the caret listener before the base class marks
            // the region.
            EvViewController handler = processor.caretListener;
            if (handler != null) {
                handler.setPrevText(newText);
            }
        }
        // The base class receives the original start and end, not the clamped values.
        return super.setComposingRegion(start, end);
    }

    /**
     * Composing text follows the same emoji rule and flag resets as commitText.
     */
    @Override
    public final boolean setComposingText(CharSequence text, int newCursorPosition) {
        CMLog.d(TAG, SEPARATOR);
        CMLog.i(TAG, "[setComposingText] text : " + text
                + ", newCursorPosition " + newCursorPosition
                + " ToHex: " + KeyboardUtils.toHexString(text.toString()));
        if (!Utils.isEmoji(text, 0, text.length())) {
            processor.setKeyProc(false);
            processor.setForceClear(false);
            return super.setComposingText(text, newCursorPosition);
        }
        return false;
    }

    @Override
    public final boolean setSelection(int start, int end) {
        CMLog.d(TAG, SEPARATOR);
        CMLog.i(TAG, "[setSelection] start : " + start + ", end : " + end);
        // Negative positions are ignored but reported as handled.
        boolean result = true;
        if (start >= 0 && end >= 0) {
            result = super.setSelection(start, end);
        }
        return result;
    }
}
