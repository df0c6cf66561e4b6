package F6;

/** Dagger's dagger.internal.Provider: the same type as F6.d_2 under the name JavaSettings_Factory uses. */
public interface Provider extends d_2 {
}
