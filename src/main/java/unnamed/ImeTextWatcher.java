/*
 * Watches the IME input buffer owned by an InputImeProc, and only onTextChanged does any work.
 * That method logs the change and dismisses the caret popup if it is showing. It then either
 * consumes the owner's one-shot editing flag, or passes the composing state to the gesture handler
 * and resets an empty or oversized buffer.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.BaseInputConnection;

import com.privenex.util.CMLog;

public final class ImeTextWatcher implements TextWatcher {

    public final InputImeProc owner;

    public ImeTextWatcher(InputImeProc client) {
        owner = client;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int start, int before, int length) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int begin, int before, int length) {
        CMLog.i("InputIMEProc", "=============================================");
        StringBuilder s = new StringBuilder("[onTextChanged][Before] text : [").append(charsequence.toString().replaceAll("\n", "\n")).append("]");
        s.append(", start : ").append(begin).append(", before : ").append(before);
        s.append(", count : ").append(length).append(", ToHex: ").append(KeyboardUtils.toHexString(charsequence.toString()));
        CMLog.e("InputIMEProc", s.toString());
        if (owner.caretListener != null){
            Showable showable = owner.caretListener.popup;
            if (showable != null && showable.isShowing())
                owner.caretListener.popup.dismiss();
        }
        // Composing means the owner's editable has a composing span: getComposingSpanEnd returns
        // -1 when there is none.
        boolean isComposing = BaseInputConnection.getComposingSpanEnd(owner.editable) > -1;
        // editing works as a one-shot flag. The change that arrives while it is set is skipped and
        // the flag cleared, so the next change is processed normally.
        if (owner.editing) {
            owner.editing = false;
        } else {
            // The gesture handler is notified only when a caret listener exists.
            if (owner.caretListener != null){
                owner.docView.getGestureProc().onComposing(isComposing, charsequence, begin, before, length);
            }
            // reset the buffer once it is empty or too long
            if (!isComposing || owner.keyProc && owner.forceClear) {
                int bufferLength = owner.editable.length();
                // For example, an empty buffer or one of 501 characters is cleared and
                // re-initialised, while one of exactly 500 is kept.
                if (bufferLength == 0 || bufferLength > 500) {
                    owner.clearEditable();
                    owner.initEditable();
                }
            }
        }
        // Logs the state after handling, including whether the one-shot flag was consumed.
        CMLog.e("InputIMEProc", "[onTextChanged][After] isComposing : " + isComposing + ", mIsEditableClear : " + owner.editing + ", mEditable : [" + owner.editable.toString().replaceAll("\n", "\n") + "]");
    }

}
