package provide;

/** Dagger's dagger.internal.Provider under the name the component providers implement: see F6.d_2. */
public interface InstanceProvider extends F6.d_2 {
}
