package internal.serialization;

import java.util.Set;

/**
 * Stands in for kotlinx.serialization's CachedNames (the library is not on the class path): a
 * descriptor that keeps its element names.
 */
public interface CachedNames {
    Set getSerialNames();
}
