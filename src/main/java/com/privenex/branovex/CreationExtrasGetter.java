/*
 * Supplies the CreationExtras for a view model lookup as a no-argument Kotlin function. It prefers
 * an optional producer's result and otherwise uses the owning activity's default extras.
 */
package com.privenex.branovex;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.activity.ComponentActivity;

public final class CreationExtrasGetter extends Lambda implements Function0 {

    public final Function0 extrasProducer;
    public final ComponentActivity owner;

    /**
     * super(0) declares an arity of zero, matching Function0. extrasProducer may be null, as
     * OfficeLauncher passes it.
     */
    public CreationExtrasGetter(Function0 extrasProducer, ComponentActivity owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 extrasProducer = this.extrasProducer;
        // Falls back to the owner's extras when no producer is given or it yields none
        if (extrasProducer == null || (extras = (CreationExtras)extrasProducer.invoke()) == null) {
            extras = owner.getDefaultViewModelCreationExtras();
        }
        return extras;
    }
}
