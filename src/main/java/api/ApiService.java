package api;

import com.google.gson.JsonObject;

import model.ResponseData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The Retrofit service LazyProvider creates from the shared Retrofit: the licence server's three
 * steps, in the order the licence activity runs them (validation, authentication, registration).
 */
public interface ApiService {
    /** Checks the licence key; the answer carries the base code and sets the session cookie. */
    @POST("license/validation")
    Call<ResponseData> validateLicense(@Body JsonObject licenseKey);

    /** Authenticates the session opened by validateLicense. */
    @POST("license/auth")
    Call<ResponseData> authenticate(@Header("Cookie") String cookie, @Header("infraAuth") String infraAuth);

    /** Registers this device (its serial key); the answer carries the licence information. */
    @POST("license/register")
    Call<ResponseData> register(@Header("Cookie") String cookie, @Header("infraAuth") String infraAuth, @Body JsonObject authData);
}
