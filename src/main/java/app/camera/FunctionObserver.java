/*
 * Wraps one Function1 so LiveData can deliver values to it: onChanged hands each value straight to
 * the function, and getFunctionDelegate exposes that function so equals and hashCode can compare
 * wrappers by what they wrap. Besides the two final fields set in the constructor it holds no
 * state.
 */
package app.camera;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Adapts a Function1 into a LiveData Observer. All kinds behave the same; only the tag differs.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {

    /**
     * Kind only selects a switch branch, and every branch runs the same code, so any int value
     * gives the same behaviour.
     */
    public final int kind;

    /**
     * A null function makes the first onChanged, equals or hashCode call throw
     * NullPointerException.
     */
    public final Function1 function;

    public FunctionObserver(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Equality goes by the wrapped function, so a new wrapper around the same function equals one
     * that is already registered, as long as the other side also exposes its function.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                // Both checks are needed: an object that is only a FunctionAdapter or only an
                // Observer never counts as equal, even if it wraps the same function.
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    // Kind plays no part here, so two wrappers with different kinds around the
                    // same function are equal.
                    return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 1:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 2:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 3:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            default:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
        }
    }

    @Override
    public final Function getFunctionDelegate() {
        // Every kind returns the same function, which the equals check in other wrappers relies
        // on.
        switch (this.kind) {
            case 0:
                return this.function;
            case 1:
                return this.function;
            case 2:
                return this.function;
            case 3:
                return this.function;
            default:
                return this.function;
        }
    }

    /**
     * Hashes the wrapped function so the hash agrees with equals.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            case 2:
                return this.function.hashCode();
            case 3:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }

    /**
     * The value passes through unchanged, null included, and whatever the function returns is
     * discarded.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            case 2:
                this.function.invoke(obj);
                return;
            case 3:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }
}
