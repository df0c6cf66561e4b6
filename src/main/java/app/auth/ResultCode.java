package app.auth;

/** How a token refresh ended (AuthTask reports it into AuthService.results). */
public enum ResultCode {
    SUCCESS,
    FAIL,
    USER_REAUTH_REQUEST
}
