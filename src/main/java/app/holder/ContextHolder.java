package app.holder;

import android.content.Context;

/** app.context.ContextHolder under the name DeviceNodeHandler keeps. */
public class ContextHolder extends app.context.ContextHolder {
    public ContextHolder(int kind, Context context) {
        super(kind, context);
    }
}
