/*
 * Sets up an action bar for one of several sheet editing types and routes its menu item clicks to
 * a CopyPasteCallback as numbered events. The constructor picks a mode and marquee title from the
 * mapped type and hides three menu items. handleMenuItem treats the home item specially for raw
 * types 4 and 2 and otherwise uses the mapped type again. A null actionBarHost or commandListener
 * is allowed; the steps that need it are skipped.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

import app.enums.IntEnumSupport;
import kotlin.jvm.internal.Intrinsics;

import com.privenex.document.baseframe.CopyPasteCallback;
import com.privenex.branovex.ResourceIds;

public final class SheetActionBarMenu {
    public final Context context;
    public final ActionBarMenuManager actionBarHost;
    public final int actionBarType;
    public final CopyPasteCallback commandListener;

    public SheetActionBarMenu(Context context, ActionBarMenuManager actionBarHost, int actionBarType, CopyPasteCallback commandListener) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        IntEnumSupport.checkNotNull(actionBarType, "mActionBarType");
        this.context = context;
        this.actionBarHost = actionBarHost;
        this.actionBarType = actionBarType;
        this.commandListener = commandListener;

        // Mapped values 1, 2 and 3 pick modes 6, 7 and 8, each with its own title; any other value
        // leaves the bar's mode and title as they were.
        int mapped = ActionBarTypeSwitchMap.map[AppUtils.toZeroBased(actionBarType)];
        if (mapped == 1) {
            if (actionBarHost != null) actionBarHost.setMode(context, 6);
            if (actionBarHost != null) actionBarHost.setMarqueeTitle(ResourceIds.string.sheet_chart_data_range);
        } else if (mapped == 2) {
            if (actionBarHost != null) actionBarHost.setMode(context, 7);
            if (actionBarHost != null) actionBarHost.setMarqueeTitle(ResourceIds.string.sheet_more_popup_resize_table);
        } else if (mapped == 3) {
            if (actionBarHost != null) actionBarHost.setMode(context, 8);
            if (actionBarHost != null) actionBarHost.setMarqueeTitle(ResourceIds.string.sheet_scope_change);
        }

        // Items 1537, 1538 and 1539 are hidden for every type whenever a host exists.
        MenuItem findMenuItem1 = actionBarHost != null ? ActionBarMenuManager.findMenuItem(1537, actionBarHost.menu) : null;
        if (findMenuItem1 != null) findMenuItem1.setVisible(false);

        MenuItem findMenuItem2 = actionBarHost != null ? ActionBarMenuManager.findMenuItem(1538, actionBarHost.menu) : null;
        if (findMenuItem2 != null) findMenuItem2.setVisible(false);

        MenuItem findMenuItem3 = actionBarHost != null ? ActionBarMenuManager.findMenuItem(1539, actionBarHost.menu) : null;
        if (findMenuItem3 != null) findMenuItem3.setVisible(false);
    }

    public final void handleMenuItem(MenuItem item) {
        int itemId = item.getItemId();
        int i = this.actionBarType;
        CopyPasteCallback copyPasteCallback = this.commandListener;

        // Home compares the raw actionBarType, not the mapped one: type 4 sends event 5 and type 2
        // sends event 83, and both return without reaching the mapped path below, while home for
        // any other type falls through to it.
        if (itemId == android.R.id.home) {
            if (i == 4) {
                if (copyPasteCallback != null) {
                    copyPasteCallback.forwardActionBarEvent(5, new Object[0]);
                    return;
                }
                return;
            } else if (i == 2) {
                if (copyPasteCallback != null) {
                    copyPasteCallback.forwardActionBarEvent(83, new Object[0]);
                    return;
                }
                return;
            }
        }

        // Mapped 1 sends event 5 and mapped 2 sends event 65; any other value sends nothing.
        int mapped = ActionBarTypeSwitchMap.map[AppUtils.toZeroBased(i)];
        if (mapped == 1) {
            if (copyPasteCallback != null) {
                copyPasteCallback.forwardActionBarEvent(5, new Object[0]);
            }
        } else if (mapped == 2) {
            if (copyPasteCallback != null) {
                copyPasteCallback.forwardActionBarEvent(65, new Object[0]);
                return;
            }
            return;
        }
    }
}
