/*
 * Use case that only passes its owner object to UseCase.
 */
package app.dialog2;


public final class BrokenFileSetup extends UseCase {
    public BrokenFileSetup(Object obj) {
        super(obj);
    }
}
