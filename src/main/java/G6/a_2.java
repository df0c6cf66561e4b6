package G6;

/**
 * Dagger's Lazy/Provider pair that a scoped provider (app.di2.SingletonProvider) stands for:
 * see app.di2.CommandStep.
 */
public interface a_2 extends provide.InstanceProvider {
}
