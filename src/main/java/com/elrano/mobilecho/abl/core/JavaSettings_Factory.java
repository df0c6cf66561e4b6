/*
 * Dagger factory that builds a JavaSettings from a Context pulled from the injected provider; it
 * keeps no instance of its own, so each get() call returns a fresh object.
 */
package com.elrano.mobilecho.abl.core;

import dagger.internal.Provider;
import dagger.internal.Providers;

import android.content.Context;

public final class JavaSettings_Factory implements Provider {
    private final Provider contextProvider;

    public JavaSettings_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static JavaSettings_Factory create(Provider contextProvider) {
        return new JavaSettings_Factory(contextProvider);
    }

    public static JavaSettings_Factory create(javax.inject.Provider contextProvider) {
        // Throws NullPointerException right away when the provider is null, before any wrapping.
        contextProvider.getClass();
        // Reuse the provider directly when it already has the required type, otherwise wrap it
        return new JavaSettings_Factory(contextProvider instanceof Provider ? (Provider) contextProvider : Providers.asDaggerProvider(contextProvider));
    }

    public static JavaSettings newInstance(Context context) {
        return new JavaSettings(context);
    }

    @Override
    public JavaSettings get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
