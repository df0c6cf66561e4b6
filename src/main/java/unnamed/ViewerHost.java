package unnamed;

import android.view.MotionEvent;

/**
 * The document view's gesture controller as its key handler (BaseKeyHandler) sees it: the caret
 * and composing state the keys change.
 */
public interface ViewerHost {
    /** The IME's caret follows the engine's caret after a key moved it or changed text. */
    void updateCaretPos();

    /** Commits an empty text, ending any composition. */
    void commitEmptyText();

    /** Whether the view only shows the document (no text input). */
    boolean isViewOnly();

    /** A touch with another tool (finger, stylus) than the last one. */
    boolean onTouchToolChange(MotionEvent event);
}
