/*
 * Mutable pair of key and value strings, null until set.
 */
package unnamed;

public final class StringPair
{
    public String key;
    public String value;

    public StringPair() {
    }
}
