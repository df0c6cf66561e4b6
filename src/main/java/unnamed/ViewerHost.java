package unnamed;

import android.view.MotionEvent;

/**
 * The gesture controller of an editable document as its key handler (BaseKeyHandler) sees it: the
 * IME composition it keeps in step with the engine.
 */
public interface ViewerHost {

    /** Commits an empty text to the IME connection, which closes an open composition. */
    void commitEmptyText();

    /** Re-reads the text around the engine's caret and restarts the IME on it. */
    void updateCaretPos();

    /** Whether the document is open for viewing only. */
    boolean isViewOnly();

    /** A touch with another tool (finger, stylus) than the last one. */
    boolean onTouchToolChange(MotionEvent event);
}
