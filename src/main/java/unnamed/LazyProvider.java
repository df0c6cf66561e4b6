/*
 * A Function0 whose invoke result depends on kind. Kind 0 returns one of two storage path strings,
 * chosen by Utils.isAboveU. Any other kind builds an ApiService from the Retrofit instance held
 * lazily in HttpClientHolder.primaryService. Each invoke calls create again instead of caching the
 * service.
 */
package unnamed;

import com.privenex.util.Utils;

import retrofit2.Retrofit;

import api.ApiService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyProvider extends Lambda implements Function0 {
    public static final LazyProvider STORAGE_PATH_PROVIDER;
    public static final LazyProvider API_SERVICE_PROVIDER;
    public final int kind;

    static {
        STORAGE_PATH_PROVIDER = new LazyProvider(0, 0);
        API_SERVICE_PROVIDER = new LazyProvider(0, 1);
    }

    public LazyProvider(int arity, int kind) {
        // The arity is forwarded to Lambda, and both shared instances pass 0 to match Function0.
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Utils.isAboveU() ? "/istoragenoes" : "/istoragefs";
            }
            default:
                return ((ApiService) ((Retrofit) HttpClientHolder.primaryService.getValue()).create(ApiService.class));
        }
    }
}
