/*
 * Mutable holder of a long id and an int index, with no behavior.
 */
package unnamed;

public final class PositionInfo {
    public long id;
    public int index;
}
