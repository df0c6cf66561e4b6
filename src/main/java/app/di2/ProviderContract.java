package app.di2;

/**
 * Declares no members of its own.
 */
public interface ProviderContract extends dagger.internal.Provider {}
