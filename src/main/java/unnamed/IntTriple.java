/*
 * Mutable holder for three ints, with public fields and no behavior.
 */
package unnamed;

public final class IntTriple {
    public int first;
    public int second;
    public int third;
}
