/*
 * Exposes an activity's ViewModelStore through a no-argument Kotlin function, reading it from the
 * owner on each invoke so the lazy view model lookup uses that activity's store.
 */
package com.privenex.branovex;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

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
