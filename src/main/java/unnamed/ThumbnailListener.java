package unnamed;

/**
 * Marks a screen that takes page thumbnails; handed to the engine through
 * EvInterface.ISetThumbnailListener. It declares no callbacks.
 */
public interface ThumbnailListener {
}
