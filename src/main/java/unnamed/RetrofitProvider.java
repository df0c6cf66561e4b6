/*
 * Function0 that builds a new Retrofit on each invoke, on the shared HttpClientHolder client.
 * Retrofit tries converters in the order they were added, so strings and primitives go through
 * scalars and other types through Gson.
 */
package unnamed;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetrofitProvider extends Lambda implements Function0 {
    public static final RetrofitProvider instance = new RetrofitProvider(0);

    public RetrofitProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new Retrofit.Builder().baseUrl("https://backend.example").client(HttpClientHolder.httpClient).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
    }
}
