/*
 * Use case whose only code passes the owner to UseCase.
 */
package app.dialog2;


public final class InsertCellsErrorHandler extends UseCase {
    public InsertCellsErrorHandler(Object obj) {
        super(obj);
    }
}
