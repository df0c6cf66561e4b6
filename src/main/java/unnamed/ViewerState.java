package unnamed;

import app.handler.EmptyMessageHandler;

/**
 * Plain state holder. sActive and sAllowed are shared by every instance.
 */
public final class ViewerState extends KeyboardUtils
{
    public boolean editable;
    public boolean hidden;
    public static boolean sActive;
    public static boolean sAllowed;
    public EmptyMessageHandler statusListener;
}
