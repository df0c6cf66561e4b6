/*
 * Writes strings with the encoder's encodeString and reads them back with decodeString. Every
 * value is described by one shared primitive descriptor named "kotlin.String" of the string kind.
 */
package internal.serialization;

import kotlin.jvm.internal.Intrinsics;

public final class StringSerializer implements KSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveDescriptor stringDescriptor = new PrimitiveDescriptor("kotlin.String", StringKind.INSTANCE);

    @Override // KSerializer
    public SerialDescriptor getDescriptor() {
        return stringDescriptor;
    }

    @Override // KSerializer
    public void serialize(Encoder encoder, Object obj) {
        // A non-String value fails this cast with ClassCastException before the null check runs.
        String value = (String) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        encoder.encodeString(value);
    }

    @Override // KSerializer
    public Object deserialize(Decoder decoder) {
        return decoder.decodeString();
    }
}
