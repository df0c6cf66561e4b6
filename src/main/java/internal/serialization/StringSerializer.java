package internal.serialization;

import kotlin.jvm.internal.Intrinsics;

import q7.a_2;

import s7.d_2;

/**
 * Shared singleton; encodes and decodes values under the "kotlin.String" descriptor.
 */
public final class StringSerializer implements a_2 {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveDescriptor stringDescriptor = new PrimitiveDescriptor("kotlin.String", s7.b_2.o);

    @Override // q7.a_2
    public d_2 d() {
        return stringDescriptor;
    }

    @Override // q7.a_2
    public void a(w7.g_2 encoder, Object obj) {
        // A non-String argument fails here with ClassCastException.
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "value");
        encoder.j(str);
    }

    @Override // q7.a_2
    public Object c(unnamed.g_2 decoder) {
        return decoder.n();
    }
}
