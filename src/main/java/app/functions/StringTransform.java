package app.functions;

import kotlin.jvm.functions.Function1;

/** Small string lambdas picked by kind. 1: each joined item as it is, as text. */
public final class StringTransform implements Function1<Object, CharSequence> {
    public final int kind;

    public StringTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object item) {
        switch (kind) {
            case 1:
                return String.valueOf(item);
            default:
                throw new IllegalStateException("No string transform " + kind);
        }
    }
}
