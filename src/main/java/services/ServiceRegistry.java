/*
 * Creates both services only once, in the constructor that the static instance field runs.
 */
package services;

import api.ApiService;

import retrofit2.Retrofit;

import unnamed.HttpClientHolder;

/** The app's Retrofit services, built once from the shared HTTP client (HttpClientHolder). */
public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    public final ApiService appPasswordService;
    public final ManagementService managementService;

    private ServiceRegistry() {
        this.appPasswordService = (ApiService) HttpClientHolder.secondaryService.getValue();
        // Unlike the line above, this holder's value is a Retrofit, which must still create the
        // service interface.
        this.managementService = ((Retrofit) HttpClientHolder.primaryService.getValue()).create(ManagementService.class);
    }
}
