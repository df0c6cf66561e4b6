package internal.serialization;

/** Stands in for kotlinx.serialization's PrimitiveKind (the library is not on the class path). */
public abstract class PrimitiveKind extends SerialKind {
}
