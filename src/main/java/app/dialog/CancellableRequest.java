package app.dialog;

import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * The link-request factory's parts (kind 0): the view-model component fills the fields one by one
 * and LinkHandler builds each incoming link's request from them. For the crash reporter's session
 * metadata (SwitchRunnable cases 6 and 7): markedRef the user id, marked while not yet written,
 * provider the app.metadata.ResultListener it is written to, key the session's key.
 */
public class CancellableRequest {
    public final int kind;
    public Object fileHandler;
    public Object nodesMenuManager;
    public Object dataSourceHolder;
    public Object feedbackDispatcher;
    public Object dialogState;
    public Object settings;
    public Object nodeBrowser;
    public final AtomicMarkableReference<Object> markedRef = new AtomicMarkableReference<>(null, false);
    public Object provider;
    public Object key;

    public CancellableRequest(int kind) {
        this.kind = kind;
    }
}
