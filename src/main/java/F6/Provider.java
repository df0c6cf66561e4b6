package F6;

/** Stands in for Dagger's dagger.internal.Provider: a javax.inject.Provider that Dagger's factories implement. */
public interface Provider<T> extends javax.inject.Provider<T> {
}
