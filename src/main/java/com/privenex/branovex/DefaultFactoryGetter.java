package com.privenex.branovex;

import V6.Function0;

import W6.Lambda;

import androidx.lifecycle.Z;

import d.ComponentActivity;

public final class DefaultFactoryGetter extends Lambda implements Function0 {

    public final ComponentActivity owner;

    public DefaultFactoryGetter(ComponentActivity owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Z invoke() {
        Z defaultFactory = owner.getDefaultViewModelProviderFactory();
        return defaultFactory;
    }
}
