/*
 * Encodes a Map.Entry as an object with key and value fields when variant is 1. Any other variant
 * throws EncodingException naming the value's class, which is how JsonValueWriter's fallback
 * reports a type with no registered encoder.
 */
package app.encoding.json;

import app.encoding.internal.MapEntryFields;

import app.schema.ObjectEncoder;
import app.schema.ObjectEncoderContext;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    // Selects which encoder behaviour this instance provides.
    public final int variant;

    public MapEntryEncoder(int variant) {
        this.variant = variant;
    }

    @Override // app.schema.ObjectEncoder
    public final void encode(Object value, Object context) throws IOException {
        int i = this.variant;
        if (i == 0) {
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        } else if (i != 1) {
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        } else {
            Map.Entry entry = (Map.Entry) value;
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
            // Both fields use the context's Object overload, so keys and values are encoded by
            // their own runtime type rules.
            objectEncoderContext.add(MapEntryFields.KEY, entry.getKey());
            objectEncoderContext.add(MapEntryFields.VALUE, entry.getValue());
        }
    }
}
