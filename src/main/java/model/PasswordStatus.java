package model;

/**
 * Outcome of ABLControl.isValidPassword, indexed by the core's response code: 1 valid, 0 wrong,
 * 2 wrong with attempts left to warn of, 3 no attempts left (the app is wiped).
 */
public enum PasswordStatus {
    ABLPasswordInvalid(0),
    ABLPasswordValid(1),
    ABLPasswordLastAttempts(2),
    ABLPasswordWipe(3);

    public final int code;

    PasswordStatus(int code) {
        this.code = code;
    }
}
