package com.privenex.branovex;

import V6.Function0;

import W6.Lambda;

import androidx.lifecycle.ViewModelStore;

import d.ComponentActivity;

public final class ViewModelStoreGetter extends Lambda implements Function0 {

    public final ComponentActivity owner;

    public ViewModelStoreGetter(ComponentActivity owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore storeOwner = owner.getViewModelStore();
        return storeOwner;
    }
}
