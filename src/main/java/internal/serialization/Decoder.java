package internal.serialization;

/** Stands in for kotlinx.serialization's Decoder (the library is not on the class path). */
public interface Decoder {
    String decodeString();
}
