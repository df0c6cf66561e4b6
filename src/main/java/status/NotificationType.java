package status;

/**
 * Kind of operation an ABLNotification belongs to, as the native core reports it (value).
 * SyncCommand dispatches on the ordinal: 9 is sync progress, 12 a sync status change.
 */
public enum NotificationType {
    ABLNotificationTypeOpen(0),
    ABLNotificationTypeEnroll(1),
    ABLNotificationTypeServer(2),
    ABLNotificationTypeManagementServer(3),
    ABLNotificationTypeWipe(4),
    ABLNotificationTypeProfile(5),
    ABLNotificationTypeUnmanage(6),
    ABLNotificationTypeFolder(7),
    ABLNotificationTypeFile(8),
    ABLNotificationTypeSyncProgress(9),
    ABLNotificationTypeDownload(10),
    ABLNotificationTypeUpload(11),
    ABLNotificationTypeSyncStatus(12);

    public final int value;

    NotificationType(int value) {
        this.value = value;
    }
}
