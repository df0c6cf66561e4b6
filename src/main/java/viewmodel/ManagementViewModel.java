/*
 * Holds the API and management services together with two LiveData values, for loading and result
 * state, that a screen can observe. Beyond keeping these references it has no behavior of its own.
 */
package viewmodel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import app.mvp.BaseViewModel;

import api.ApiService;
import services.ManagementService;

public final class ManagementViewModel extends BaseViewModel {
    public final ApiService service;
    public final ManagementService managementService;
    public final MutableLiveData loadingState;
    public final MutableLiveData resultState;

    public ManagementViewModel(ApiService service, ManagementService managementService) {
        super();
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(managementService, "managementService");
        this.service = service;
        this.managementService = managementService;
        // Both LiveData objects are created with no initial value, so observers receive nothing
        // until a value is set.
        this.loadingState = new MutableLiveData();
        this.resultState = new MutableLiveData();
    }
}
