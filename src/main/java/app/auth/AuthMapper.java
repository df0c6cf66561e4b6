package app.auth;

/** The mapper the re-authentication view model (app.viewmodel.LoadStateViewModel) holds. */
public interface AuthMapper {
    /** The node signs in with its identity provider's token from now on. */
    void updateAuthType(UpdateAuthTypeParams params);
}
