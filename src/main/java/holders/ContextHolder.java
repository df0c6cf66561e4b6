package holders;

import android.content.Context;

/** app.context.ContextHolder under the name the activity-level components build it by. */
public class ContextHolder extends app.context.ContextHolder {
    public ContextHolder(int kind, Context context) {
        super(kind, context);
    }
}
