package responses;

/** app.importing.ImportRepository (the commands' question channel to the user) under the name the components build it by. */
public final class DefaultResponseListener extends app.importing.ImportRepository {
}
