package provide;

/** Dagger's Provider under the name the component providers implement: see app.di2.CommandStep. */
public interface InstanceProvider extends F6.d_2 {
}
