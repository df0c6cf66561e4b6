/*
 * Adapts a one-argument Kotlin function to the lifecycle Observer interface: onChanged hands each
 * new value straight to the function and drops its result. Equality and hash code come from the
 * wrapped function, so two adapters around the same function compare equal.
 */
package com.privenex.branovex;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class ObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 function;

    public ObserverAdapter(Function1 callback) {
        // A null callback fails here at once rather than at the first onChanged.
        Intrinsics.checkNotNullParameter(callback, "function");
        this.function = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        if(!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }

        return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)obj).getFunctionDelegate());
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
