package app.dialog;

/**
 * The link-request factory's parts (kind 0): the view-model component fills the fields one by one
 * and LinkHandler builds each incoming link's request from them.
 */
public class CancellableRequest {
    public final int kind;
    public Object fileHandler;
    public Object defaultCommand;
    public Object dataSourceHolder;
    public Object feedbackDispatcher;
    public Object dialogState;
    public Object settings;
    public Object nodeBrowser;
    /** Kind 1, a value marked for writing (SwitchRunnable kind 6): the value and its mark, its listener and key. */
    public Object markedRef;
    public Object provider;
    public Object key;

    public CancellableRequest(int kind) {
        this.kind = kind;
    }
}
