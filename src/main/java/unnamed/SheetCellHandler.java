package unnamed;

/** The sheet's insert-cell handler: the engine calls go through its evInterface. */
public final class SheetCellHandler extends SheetCellController {
}
