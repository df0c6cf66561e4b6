package app.policy;

import android.content.Context;

/** PolicyCache (the managed configuration) under the name the view-model components read. */
public class PolicySource extends PolicyCache {
    public PolicySource(Context context) {
        super(context);
    }
}
