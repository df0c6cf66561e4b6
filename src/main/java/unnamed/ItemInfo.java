/*
 * Mutable record of a name, path, flag and count, without logic.
 */
package unnamed;

public final class ItemInfo {
    public String name;
    public String path;
    public boolean flag;
    public int count;
}
