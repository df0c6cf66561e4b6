/*
 * A mutable pair of a name and an int index, with no behavior.
 */
package unnamed;

public final class NamedIndex {
    public String name;
    public int index;
}
