package click;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** A click listener that hands the clicked view to its handler. */
public final class ClickWrapper implements View.OnClickListener {
    public Function1 handler;

    @Override
    public void onClick(View view) {
        if (handler != null) {
            handler.invoke(view);
        }
    }
}
