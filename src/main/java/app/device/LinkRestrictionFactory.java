/*
 * Derives expiry-date picker limits and option restrictions for a shared link from flags on one
 * device node. The node must be non-null at construction and is read again on every call.
 * buildLinkRestriction counts days from today, and isOptionRestricted maps three option positions
 * onto the node's restriction levels.
 */
package app.device;

import app.sharing.viewstate.DatePickerViewState;

import app.context.ContextHolder;

import app.sharing.LinkOption;

import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.Calendar;

public final class LinkRestrictionFactory {
    public final ABLDeviceNode ablDeviceNode;

    /**
     * The same Calendar goes in as the first and third arguments, so both hold today plus the
     * computed day count. The upper date adds maxExpiryDays when the node is read-only and
     * defaultMaxExpiryDays otherwise. The final flag is true when either fixed-expiry flag is set.
     */
    public DatePickerViewState buildLinkRestriction() {
        int days;
        Calendar calendar = Calendar.getInstance();
        ABLDeviceNode node = this.ablDeviceNode;
        if (node.fixedExpiry || node.fixedExpiryEnforced) {
            node.getClass();
            days = 1;
        } else {
            // Only a read-only node without fixed expiry uses its own day count, with a floor of
            // one: expiryDays 0 gives 1 day, and 7 gives 7.
            days = node.isReadOnly() ? Math.max(node.expiryDays, 1) : 1;
        }
        // field 5 is Calendar.DATE
        calendar.add(Calendar.DATE, days);
        LinkOption linkOption = LinkOption.LINK_RESTRICTION_OPTIONS;
        Calendar calendar2 = Calendar.getInstance();
        boolean fixed = true;
        calendar2.add(Calendar.DATE, this.ablDeviceNode.isReadOnly() ? this.ablDeviceNode.maxExpiryDays : this.ablDeviceNode.defaultMaxExpiryDays);
        ABLDeviceNode deviceNode = this.ablDeviceNode;
        if (!deviceNode.fixedExpiry && !deviceNode.fixedExpiryEnforced) {
            fixed = false;
        }
        return new DatePickerViewState(calendar, calendar2, calendar, fixed);
    }

    /**
     * A higher level masks the one below it: position 2 needs medium without high, and position 4
     * needs low without medium.
     */
    public boolean isOptionRestricted(LinkOption linkOption) {
        ABLDeviceNode node = this.ablDeviceNode;
        // matched by the option's position in LinkOption
        switch (linkOption.ordinal()) {
            case 2:
                return node.mediumRestriction && !node.highRestriction;
            case 3:
                return node.highRestriction;
            case 4:
                return node.lowRestriction && !node.mediumRestriction;
            default:
                return false;
        }
    }

    public LinkRestrictionFactory(ContextHolder contextHolder, ABLDeviceNode ablDeviceNode) {
        Intrinsics.checkNotNullParameter(ablDeviceNode, "ablDeviceNode");
        this.ablDeviceNode = ablDeviceNode;
    }

    public LinkRestrictionFactory(ABLDeviceNode ablDeviceNode) {
        Intrinsics.checkNotNullParameter(ablDeviceNode, "ablDeviceNode");
        this.ablDeviceNode = ablDeviceNode;
    }
}
