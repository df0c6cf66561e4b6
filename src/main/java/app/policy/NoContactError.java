package app.policy;

/**
 * Result of the core's no-contact wipe/lock check (ABLControl.checkForNoContactWipeOrLock), indexed
 * by its error code: nothing due, a wipe or a lock coming in some days, a wipe or a lock due now.
 */
public enum NoContactError {
    ABLNoContactErrorNone,
    ABLNoContactErrorWipeWarning,
    ABLNoContactErrorLockWarning,
    ABLNoContactErrorWipe,
    ABLNoContactErrorLock
}
