package internal.serialization;

/**
 * Stands in for kotlinx.serialization's JsonElementMarker (the library is not on the class path):
 * isUnmarkedNull tells that the element being read is required and nullable, so its absence reads
 * as null.
 */
public final class JsonElementMarker {
    public boolean isUnmarkedNull;
}
