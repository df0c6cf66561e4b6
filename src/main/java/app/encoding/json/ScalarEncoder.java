/*
 * Writes a value as a bare JSON string or boolean through a ValueEncoderContext, with variant
 * choosing the cast; a value of the other type throws ClassCastException.
 */
package app.encoding.json;

import app.schema.ValueEncoder;
import app.schema.ValueEncoderContext;

import java.io.IOException;

public final class ScalarEncoder implements ValueEncoder {
    // 0 encodes strings; any other value encodes booleans.
    public final int variant;

    public ScalarEncoder(int variant) {
        this.variant = variant;
    }

    @Override // app.schema.ValueEncoder
    public final void encode(Object value, Object context) throws IOException {
        if (this.variant == 0) {
            ((ValueEncoderContext) context).add((String) value);
        } else {
            ((ValueEncoderContext) context).add(((Boolean) value).booleanValue());
        }
    }
}
