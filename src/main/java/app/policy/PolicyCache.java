package app.policy;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

import async.dispatch.UseCase;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's managed configuration (the restrictions an administrator sets for it): execute reads it
 * in the background into a map of keys to values, keeps that map, and posts it to the given live
 * data as the use case's outcome.
 */
public class PolicyCache extends UseCase {
    public final Context context;
    public Map map = new HashMap();

    public PolicyCache(Context context) {
        this.context = context;
    }

    @Override
    public Object compute(Object input) {
        RestrictionsManager restrictions = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        Bundle bundle = restrictions != null ? restrictions.getApplicationRestrictions() : null;
        Map policies = new HashMap();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                policies.put(key, bundle.get(key));
            }
        }
        synchronized (this) {
            map = policies;
        }
        return policies;
    }
}
