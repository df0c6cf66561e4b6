/*
 * Reports the memo check as enabled only if memo command 0 marks the memo as shown and command 7
 * then returns a memo id other than -1. Both commands fill the same data object.
 */
package unnamed;

import com.privenex.office.evengine.EV;

public final class MemoPresenceChecker extends MemoChecker {
    @Override
    public boolean isEnabled() {
        EV.MEMO_CMD_DATA memoCmdData = evInterface.getMemoCmdData();
        evInterface.IMemoCommand(0, memoCmdData);
        if (!memoCmdData.bShow) return false;

        evInterface.IMemoCommand(7, memoCmdData);
        if (memoCmdData.nMemoId != -1) return true;
        return false;
    }
}
