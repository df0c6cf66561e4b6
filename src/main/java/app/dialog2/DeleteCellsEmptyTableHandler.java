/*
 * Use case whose constructor just forwards its owner to UseCase.
 */
package app.dialog2;


public final class DeleteCellsEmptyTableHandler extends UseCase {
    public DeleteCellsEmptyTableHandler(Object obj) {
        super(obj);
    }
}
