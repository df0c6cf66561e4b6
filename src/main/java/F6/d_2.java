package F6;

/** Dagger's Provider under the name the generated components use: see app.di2.CommandStep. */
public interface d_2 extends app.di2.CommandStep {
}
