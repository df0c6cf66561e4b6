package F6;

import app.di2.SingletonProvider;

/** Dagger's DoubleCheck under the name the components call: app.di2.SingletonProvider does the work. */
public final class a_2 {
    private a_2() {
    }

    /** Wraps the delegate so its first result is kept and returned from then on. */
    public static d_2 a(d_2 delegate) {
        return SingletonProvider.of(delegate);
    }
}
