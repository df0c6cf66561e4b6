/*
 * Use case that just forwards its owner to UseCase.
 */
package app.dialog2;


public final class ImageSelectionErrorHandler extends UseCase {
    public ImageSelectionErrorHandler(Object obj) {
        super(obj);
    }
}
