package services;

/** The Retrofit service of the management server, created from the shared Retrofit; the code calls none of its requests. */
public interface ManagementService {
}
