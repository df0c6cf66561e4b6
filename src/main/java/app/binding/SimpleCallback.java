/*
 * Callback whose onAttach does nothing, so subclasses need only implement deliver.
 */
package app.binding;

public abstract class SimpleCallback extends Callback {
    public SimpleCallback(CallbackOwner owner) {
        super(owner);
    }

    @Override
    public void onAttach(CallbackOwner owner) { }
}
