package gesture;

import unnamed.ActivityMessageListener;

/**
 * The document surface's gesture callback (DocumentViewState.gestureCallback): the activity
 * messages its gesture controllers raise go to the listener the document screen registers
 * (PhSurfaceView.setGestureCallback). Before one is registered a message is dropped and reads 0.
 */
public final class GestureCallback implements ActivityMessageListener {
    /** Kept as the surface passes them (21, false); nothing here reads them. */
    public final int kind;
    public final boolean flag;
    public ActivityMessageListener delegate;

    public GestureCallback(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public int onActivityMsgProc(int type, int wParam, int lParam, int aLParam, int pageNum, Object eventObj) {
        ActivityMessageListener listener = delegate;
        return listener == null ? 0 : listener.onActivityMsgProc(type, wParam, lParam, aLParam, pageNum, eventObj);
    }
}
