package app.ui;

/** Where the backup reset screen stands: taking the code, or waiting for the reset to finish. */
public enum ResetState {
    DEFAULT,
    RESETING
}
