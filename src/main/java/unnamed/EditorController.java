/*
 * Abstract editor control API whose shared implementation is a SheetEditorBridge, created on the
 * first getInstance call and reused afterwards.
 */
package unnamed;

public abstract class EditorController extends ViewHolderBase {
    public static volatile SheetEditorBridge instance;

    public static EditorController getInstance() {
        // The volatile field lets later calls skip the lock, and the second null check inside the
        // lock stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (EditorController.class) {
                if (instance == null) {
                    instance = new SheetEditorBridge();
                }
            }
        }
        return instance;
    }

    public abstract void pause();

    public abstract void resume();

    public abstract NamedIndex getState();

    public abstract void setListener(NamedIndex listener);

    public abstract void setMode(int mode);

    public abstract void setPageMetrics(int pageCount, int pageOffset, int pageWidth, int activeSheet, int pageHeight, String scrollPosition);
}
