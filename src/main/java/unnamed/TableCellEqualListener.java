/*
 * Single-method callback taking a boolean flag and an int.
 */
package unnamed;

public abstract interface TableCellEqualListener
{

    public abstract void onTableCellEqual(boolean flag, int i);
}
