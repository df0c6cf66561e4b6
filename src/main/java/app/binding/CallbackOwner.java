/*
 * Gives access to the CallbackRegistry that holds a component's callbacks.
 */
package app.binding;

public interface CallbackOwner {

    CallbackRegistry getCallbacks();
}
