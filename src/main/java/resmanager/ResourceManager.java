package resmanager;

/**
 * Told when a popup that holds it is shown or hidden, to let go of what hangs on it.
 */
public interface ResourceManager {
    void releaseResources();
}
