package app.schema;

import java.io.IOException;

/**
 * Stands in for Firebase's com.google.firebase.encoders.ObjectEncoderContext, keyed by this
 * package's FieldDescriptor: adds one named field to the object being written.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;
}
