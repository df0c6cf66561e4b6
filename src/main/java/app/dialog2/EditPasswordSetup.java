/*
 * Use case that passes its owner object straight to UseCase.
 */
package app.dialog2;


public final class EditPasswordSetup extends UseCase {
    public EditPasswordSetup(Object obj) {
        super(obj);
    }
}
