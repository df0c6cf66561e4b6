package unnamed;

import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;

import com.privenex.polariswidget.ribbon.RibbonUpdatable;

/**
 * Helper class for updating the Ribbon UI.
 */
public final class RibbonUpdateHelper {
    /**
     * May be null; the handler checks it before each use.
     */
    public final RibbonUpdatable ribbon;

    public boolean documentClosed = false;
    public boolean enabled = false;
    public final RibbonUpdateObserver updateHandler;
    public final EditorMessageHandler handler;
    public final RibbonCoreNotifyObserver modalHandler;
    public final Rect bounds = new Rect();
    public int sheetFlag;
    public int level;
    public int mode = 0;
    public final String documentType;

    public RibbonUpdateHelper(RibbonUpdatable ribbon, String documentType) {
        this.updateHandler = new RibbonUpdateObserver(this);
        // Bound to the main looper so ribbon changes run on the UI thread whatever thread calls
        // update or showContextual. Type 0 selects the ribbon branch.
        this.handler = new EditorMessageHandler(this, Looper.getMainLooper(), 0);
        this.modalHandler = new RibbonCoreNotifyObserver(this);
        this.ribbon = ribbon;
        // Sheet documents start with sheetFlag 1 and mode 1; all others keep mode 0.
        if ("sheet".equalsIgnoreCase(documentType)) {
            this.sheetFlag = 1;
            this.mode = 1;
        } else {
            this.sheetFlag = 0;
        }
        this.documentType = documentType;
    }

    /**
     * Shows the contextual tab with the given id, unless a quick-access tab is requested
     * while the pen tab is active.
     *
     * @param tabId The tab ID.
     */
    public void showContextual(String tabId) {
        // A tab id starting with qat is ignored while the pen tab is active.
        if (this.ribbon != null && "pen".equalsIgnoreCase(this.ribbon.getActiveTabId()) && tabId.startsWith("qat")) {
            return;
        }
        Message message = new Message();
        // What codes 0, 3 and 4 must stay in step with the ribbon branch of EditorMessageHandler.
        message.what = 3;
        message.obj = tabId;
        this.handler.sendMessage(message);
    }

    public void hideContextual() {
        Message message = new Message();
        message.what = 4;
        this.handler.sendMessage(message);
    }

    /**
     * Returns whether a contextual tab is showing and the given flag does not exceed
     * 1 for sheet documents or 0 otherwise.
     *
     * @param flag The flag to check.
     * @return Whether both conditions hold.
     */
    public boolean canShowContextual(int flag) {
        // Example: for a sheet, flag 1 passes and 2 fails; otherwise only flags of 0 or less pass.
        // Unlike the messaging methods, this dereferences ribbon directly and needs it non-null.
        int sheetLimit = "sheet".equalsIgnoreCase(this.documentType) ? 1 : 0;
        return this.ribbon.isContextualShowing() && flag <= sheetLimit;
    }

    /**
     * Requests a ribbon update for the specified tab.
     */
    public void update(String tabId) {
        // The closed-document and engine checks happen when the message is handled, not here.
        Message message = new Message();
        message.what = 0;
        message.obj = tabId;
        this.handler.sendMessage(message);
    }
}
