package F6;

/** Dagger's dagger.internal.Provider under the name the generated components use. */
public interface d_2 extends dagger.internal.Provider {
}
