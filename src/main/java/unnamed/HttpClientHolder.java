package unnamed;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Shared HTTP client and the lazily created values built on top of it.
 */
public abstract class HttpClientHolder
{
    /**
     * Shared {@link OkHttpClient} instance.
     *
     * <p>Configuration includes:</p>
     * <ul>
     *     <li>Separate read/connect/write timeouts</li>
     *     <li>Logging interceptor (disabled via {@code Level.NONE})</li>
     *     <li>{@link AuthInterceptor}</li>
     * </ul>
     *
     * <p>Timeouts:</p>
     * <ul>
     *     <li>Read: 10 seconds</li>
     *     <li>Connect: 10 seconds</li>
     *     <li>Write: 15 seconds</li>
     * </ul>
     */
    public static final OkHttpClient httpClient;

    /** Lazy value created by {@link RetrofitProvider}. */
    public static final Lazy primaryService;

    /** Lazy value created by {@link LazyProvider}. */
    public static final Lazy secondaryService;

    static {
        // Level.NONE makes this interceptor log nothing. The level has to be raised here to see
        // any traffic.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        httpClient = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new AuthInterceptor())
                .build();
        // These are built once, during class initialisation, after httpClient is set.
        primaryService = LazyKt.lazy(RetrofitProvider.instance);
        secondaryService = LazyKt.lazy(LazyProvider.API_SERVICE_PROVIDER);
    }
}
