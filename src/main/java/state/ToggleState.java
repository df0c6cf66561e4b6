package state;

/**
 * kotlinx.serialization's JSON element marker under the name the code uses: enabled tells that
 * the element being read is required and nullable, so its absence reads as null.
 */
public final class ToggleState {
    public boolean enabled;
}
