/*
 * Mutable data holder with parallel arrays, a count, a separator and a char buffer. It has no
 * behavior of its own.
 */
package unnamed;

public final class RawDataBlock {
    public char separator;
    public char[] names;
    public int[] offsets;
    public int[] lengths;
    public int[] types;
    public double[] values;
    public int count;
    public char[] chars;
}
