package app.schema;

import java.io.IOException;

/**
 * Stands in for Firebase's com.google.firebase.encoders.ValueEncoder in the form the code calls
 * (erased: value, then its ValueEncoderContext): writes a value as one bare value.
 */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
