/*
 * Holds an export dialog fragment and an index, both fixed at construction.
 */
package app.export;

public final class PositionedOwner {
    public final int index;

    public final ExportDialogFragment fragment;

    public PositionedOwner(ExportDialogFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
