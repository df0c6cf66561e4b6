/*
 * Use case doing nothing beyond forwarding its owner object.
 */
package app.dialog2;


public final class ResizeTableErrorHandler extends UseCase {
    public ResizeTableErrorHandler(Object obj) {
        super(obj);
    }
}
