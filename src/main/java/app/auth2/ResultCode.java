package app.auth2;

/** How a token refresh ended (AuthTask reports it into AuthService.results). */
public enum ResultCode {
    SUCCESS,
    FAIL,
    USER_REAUTH_REQUEST
}
