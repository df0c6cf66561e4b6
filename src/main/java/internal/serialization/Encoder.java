package internal.serialization;

/** Stands in for kotlinx.serialization's Encoder (the library is not on the class path). */
public interface Encoder {
    void encodeString(String value);
}
