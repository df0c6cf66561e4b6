package app.binding;

/**
 * The progress side of a callback: a command's progress values reach onUpdate through
 * BaseController.updateCallback while the owner is attached.
 */
public interface ProgressCallback {
    void onUpdate(CallbackOwner owner, Object payload);
}
