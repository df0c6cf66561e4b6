/*
 * Adds an Authorization header to each request passing through the OkHttp chain and forwards the
 * rebuilt request, returning the downstream response unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        OkHttpClient client = HttpClientHolder.httpClient;

        // addHeader appends, so an Authorization header already on the request is kept alongside
        // this one.
        Request newRequest = requestBuilder.addHeader("Authorization", "Bearer ").build();

        return chain.proceed(newRequest);
    }
}
