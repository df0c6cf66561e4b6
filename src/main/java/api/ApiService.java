package api;

/** The Retrofit service LazyProvider creates from the shared Retrofit; the code calls none of its requests. */
public interface ApiService {
}
