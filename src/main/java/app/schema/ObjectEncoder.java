package app.schema;

import java.io.IOException;

/**
 * Stands in for Firebase's com.google.firebase.encoders.ObjectEncoder in the form the code calls
 * (erased: value, then its ObjectEncoderContext): writes a value as named fields.
 */
public interface ObjectEncoder {
    void encode(Object value, Object context) throws IOException;
}
