/*
 * A stateless singleton that folds itself into an accumulator and forwards lookup, combining and
 * key removal to L.o, L.G and L.E, so it answers only to its own key.
 */
package androidx.room;

/**
 * A context element that serves as its own key.
 */
public final class M_2 implements L6.g_2, L6.h_2 {
    public static final M_2 a0 = new M_2();

    @Override
    public final Object E(Object initial, kotlin.jvm.functions.Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final L6.g_2 Q(L6.h_2 key) {
        return L.o(this, key);
    }

    @Override
    public final L6.h_2 getKey() {
        return a0;
    }

    @Override
    public final L6.i i(L6.i context) {
        return L.G(this, context);
    }

    @Override
    public final L6.i l0(L6.h_2 key) {
        return L.E(this, key);
    }
}
