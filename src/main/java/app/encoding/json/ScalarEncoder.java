package app.encoding.json;

import app.schema.ValueEncoder;
import app.schema.ValueEncoderContext;

import java.io.IOException;

public final class ScalarEncoder implements ValueEncoder {
    // 0 encodes strings; any other value encodes booleans.
    public final int variant;

    public ScalarEncoder(int i) {
        this.variant = i;
    }

    @Override // app.schema.ValueEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        int i = this.variant;
        // The casts assume the value matches the variant; a String given to a non-zero variant
        // fails with ClassCastException.
        if (i == 0) {
            ((ValueEncoderContext) obj2).add((String) obj);
        } else {
            ((ValueEncoderContext) obj2).add(((Boolean) obj).booleanValue());
        }
    }
}
