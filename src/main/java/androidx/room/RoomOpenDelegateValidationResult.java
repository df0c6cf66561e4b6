package androidx.room;

/**
 * Stands in for Room 2.7's schema check result, RoomOpenDelegate.ValidationResult (room-runtime
 * 2.6.1 here has none): whether the schema matched, and what differed.
 */
public final class RoomOpenDelegateValidationResult {
    public final boolean isValid;
    public final String expectedFoundMsg;

    public RoomOpenDelegateValidationResult(boolean isValid, String expectedFoundMsg) {
        this.isValid = isValid;
        this.expectedFoundMsg = expectedFoundMsg;
    }
}
