package unnamed;

import java.util.HashMap;

/**
 * entries has no initializer and stays null until it is assigned.
 */
public final class ItemCache extends KeyboardUtils
{
    public HashMap entries;
}
