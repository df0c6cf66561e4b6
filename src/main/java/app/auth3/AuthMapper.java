package app.auth3;

/** The mapper the re-authentication view model (app.viewmodel.LoadStateViewModel) holds. */
public interface AuthMapper {
}
