/*
 * Supplies the IME input processor and the key-input handler.
 */
package unnamed;

public abstract interface InputProcProvider
{

    public abstract InputImeProc getIMEProc();

    public abstract BaseKeyHandler getInputOnKeyProc();
}
