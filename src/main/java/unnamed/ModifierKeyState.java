package unnamed;

import app.handler.EmptyMessageHandler;

/**
 * Plain state holder. sShiftPressed and sCtrlPressed are shared by every instance.
 */
public final class ModifierKeyState extends KeyboardUtils
{
    public boolean altPressedAlone;
    public boolean altHeld;
    public static boolean sShiftPressed;
    public static boolean sCtrlPressed;
    public EmptyMessageHandler statusListener;
}
