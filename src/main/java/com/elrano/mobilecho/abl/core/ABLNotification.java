/*
 * An immutable record of one notification: its status and type, the affected node and parent IDs,
 * two error codes, a reason, progress counters and the caller's cookie. Fields are set once in the
 * constructor and exposed through getters, and toString renders a one-line summary.
 */
package com.elrano.mobilecho.abl.core;

import status.NotificationStatus;
import status.NotificationType;

public class ABLNotification {
    public ABLNotification(final NotificationStatus status, final NotificationType type,
                    final long nodeID, final long parentID, final int receivedErrorCode, final int ablErrorCode,
                    final String reason, final int progress, final long totalSize,
                    final long totalItems, final long cookie)
    {
        this.status = status;
        this.type = type;
        // Parameters named nodeID and parentID go into the fields nodeId and parentId; keep the
        // argument order in step when adding fields, since most neighbours share the type long.
        this.nodeId = nodeID;
        this.parentId = parentID;
        this.receivedErrorCode = receivedErrorCode;
        this.ablErrorCode = ablErrorCode;
        this.reason = reason;
        this.progress = progress;
        this.totalSize = totalSize;
        this.totalItems = totalItems;
        this.cookie = cookie;
    }

    public int getAblErrorCode()
    {
        return ablErrorCode;
    }

    public long getCookie()
    {
        return cookie;
    }

    public long getNodeId()
    {
        return nodeId;
    }

    public long getParentId()
    {
        return parentId;
    }

    public int getProgress()
    {
        return progress;
    }

    public String getReason()
    {
        return reason;
    }

    public int getReceivedErrorCode()
    {
        return receivedErrorCode;
    }

    public NotificationStatus getStatus()
    {
        return status;
    }

    public long getTotalItems()
    {
        return totalItems;
    }

    public long getTotalSize()
    {
        return totalSize;
    }

    public NotificationType getType()
    {
        return type;
    }

    @Override
    public String toString()
    {
        // Cookie and reason are not included in the summary; the two codes print as
        // (receivedErrorCode, ablErrorCode).
        final StringBuilder retval = new StringBuilder(String.format("Notification %s, %s with code (%d, %d) for node %d (parent %d)",
                status, type, receivedErrorCode, ablErrorCode, nodeId, parentId));
        // The progress part is appended only when at least one counter is positive. For example,
        // progress 50, totalSize 1024 and totalItems 3 add ", progress 50 % / 1024 (3 items)",
        // where %% prints a literal percent sign. With all three at 0 the string ends after the
        // parent ID.
        if (progress > 0 || totalSize > 0 || totalItems > 0) {
            retval.append(String.format(", progress %d %% / %d (%d items)", progress,
                    totalSize, totalItems));
        }
        return retval.toString();
    }

    private final int ablErrorCode;
    private final long cookie;
    private final long nodeId;
    private final long parentId;
    private final int progress;
    private final String reason;
    private final int receivedErrorCode;
    private final NotificationStatus status;
    private final long totalItems;
    private final long totalSize;
    private final NotificationType type;
}
