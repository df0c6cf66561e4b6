package app.auth;

/**
 * What the sign-in code exchange hands back to the waiting thread: the user name taken from the
 * ID token, or the exception the exchange failed with.
 */
public final class CodeExchangeResult {
    public final Exception exception;
    public final String value;

    public CodeExchangeResult(String value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    /** Bit 1 of defaults leaves the exception out, bit 2 the value. */
    public CodeExchangeResult(Exception exception, String value, int defaults) {
        this((defaults & 2) != 0 ? null : value, (defaults & 1) != 0 ? null : exception);
    }
}
