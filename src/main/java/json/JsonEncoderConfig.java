/*
 * Each field is set once in the constructor and never changed; the maps are stored as passed,
 * without copying.
 */
package json;

import java.util.HashMap;

import app.encoding.json.MapEntryEncoder;

/** The encoders a JSON value writer is set up with. */
public final class JsonEncoderConfig {
    /**
     * These are raw HashMaps, so the compiler checks neither key nor value types, and callers must
     * fill in matching entries.
     */
    public final HashMap encoders;
    public final HashMap valueEncoders;
    public final MapEntryEncoder defaultEncoder;
    public final boolean skipNulls;

    public JsonEncoderConfig(HashMap encoders, HashMap valueEncoders, MapEntryEncoder defaultEncoder, boolean skipNulls) {
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.defaultEncoder = defaultEncoder;
        this.skipNulls = skipNulls;
    }
}
