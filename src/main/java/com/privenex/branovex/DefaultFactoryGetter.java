/*
 * Wraps an activity as a no-argument Kotlin function that returns that activity's default
 * ViewModelProvider.Factory, read from the owner on every invoke rather than stored.
 */
package com.privenex.branovex;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;

public final class DefaultFactoryGetter extends Lambda implements Function0 {

    public final ComponentActivity owner;

    public DefaultFactoryGetter(ComponentActivity owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultFactory = owner.getDefaultViewModelProviderFactory();
        return defaultFactory;
    }
}
