package app.di;

/**
 * Declares no members of its own.
 */
public interface ProviderContract extends dagger.internal.Provider {}
