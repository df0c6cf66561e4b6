package app.schema;

import java.io.IOException;

/**
 * Stands in for Firebase's com.google.firebase.encoders.ValueEncoderContext: writes one bare value.
 */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
