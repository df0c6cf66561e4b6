/*
 * A `UiObserver` holding only two boolean state flags, with no behavior.
 */
package unnamed;

public final class OptionFlags
    implements UiObserver
{

    public boolean enabled;
    public boolean visible;
}
