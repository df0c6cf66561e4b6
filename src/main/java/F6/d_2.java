package F6;

/** Stands in for Dagger's dagger.internal.Factory: a provider that makes a new instance per get(). */
public interface d_2<T> extends Provider<T> {
}
