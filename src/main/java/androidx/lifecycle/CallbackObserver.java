package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/** An Observer that hands each value to a Kotlin function (Observer { f(it) }). */
public final class CallbackObserver implements Observer {
    public final Function1 function;
    public final int kind;

    public CallbackObserver(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
