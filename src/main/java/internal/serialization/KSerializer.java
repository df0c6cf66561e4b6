package internal.serialization;

/**
 * Stands in for kotlinx.serialization's KSerializer (the library is not on the class path): the
 * descriptor of the values it writes and reads, and their serialize and deserialize.
 */
public interface KSerializer {
    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, Object value);

    Object deserialize(Decoder decoder);
}
