package unnamed;

/**
 * Marks the screen that lists a document's images; handed to the engine through
 * EvInterface.ISetBuiltinImagesListener. It declares no callbacks.
 */
public interface BuiltinImagesListener {
}
