/*
 * Supplies enrollment policy data to the UI: values set on mutablePolicies reach observers of
 * policies after a PolicyMapper converts them, and getPolicies reads the current map from the
 * shared PolicyCache.
 */
package app.enrollment.presenter;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.Map;

import app.auth.AuthWrapper;
import app.sharing.PolicyMapper;
import app.policy.PolicyCache;
import app.mvp.BaseViewModel;

public final class AppPolicyViewModel extends BaseViewModel {
    public final AuthWrapper appPolicyProvider;
    public final PolicyCache policyProvider;
    /**
     * The only writable stream; Transformations.map observes it only while policies has active
     * observers.
     */
    public final MutableLiveData mutablePolicies;
    public final LiveData policies;

    public AppPolicyViewModel(AuthWrapper policyProvider, PolicyCache policyCache) {
        Intrinsics.checkNotNullParameter(policyCache, "appPolicyProvider");
        this.appPolicyProvider = policyProvider;
        this.policyProvider = policyCache;
        MutableLiveData policyData = new MutableLiveData();
        this.mutablePolicies = policyData;
        // policies is built from mutablePolicies and a PolicyMapper(8) through Transformations.map.
        this.policies = Transformations.map(policyData, new PolicyMapper(8));
    }

    public final Map getPolicies() {
        PolicyCache policyCache = this.policyProvider;
        Object map;
        // Locks the cache instance so the read does not interleave with other code synchronized on
        // it; the cache's own map object is returned, not a copy.
        synchronized (policyCache) {
            map = policyCache.map;
        }
        return (Map) map;
    }
}
