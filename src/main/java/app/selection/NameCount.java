/*
 * Immutable, serializable pairing of a name with an integer count.
 */
package app.selection;

import java.io.Serializable;

public final class NameCount implements Serializable
{
    public final String name;
    public final int count;

    public NameCount(final String name, final int count)
    {
        this.name = name;
        this.count = count;
    }
}
