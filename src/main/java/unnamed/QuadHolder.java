/*
 * Plain holder for four CellInfo references, with no behavior of its own.
 */
package unnamed;

public final class QuadHolder {
    public CellInfo first;
    public CellInfo second;
    public CellInfo third;
    public CellInfo fourth;
}
