package status;

/**
 * Status of an ABLNotification as the native core reports it (value). The commands dispatch on the
 * ordinal: 0 success, 1 failure, 2 info (progress and other codes while the operation goes on),
 * 3 confirmation (the core waits for an answer to its ABL error code).
 */
public enum NotificationStatus {
    ABLNotificationStatusSuccess(0),
    ABLNotificationStatusFailure(1),
    ABLNotificationStatusInfo(2),
    ABLNotificationStatusConfirmation(3);

    public final int value;

    NotificationStatus(int value) {
        this.value = value;
    }
}
