package app.di2;

/**
 * Dagger's Provider: get() yields the bound object. F6.d_2, provide.InstanceProvider and G6.a_2
 * are the same type under the names the generated components use; each extends the one before it,
 * so any provider fits wherever one of them is asked for.
 */
public interface CommandStep extends javax.inject.Provider {
    @Override
    Object get();
}
