/*
 * Use case that only forwards the given owner to UseCase.
 */
package app.dialog2;


public final class DeleteCellsMoveTableHandler extends UseCase {
    public DeleteCellsMoveTableHandler(Object obj) {
        super(obj);
    }
}
