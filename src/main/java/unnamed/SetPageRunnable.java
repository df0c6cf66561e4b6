/*
 * When run, sets the editor's page to the stored index plus one; for example, index 0 becomes page
 * 1.
 */
package unnamed;

import com.privenex.engine.api.edit.EditAPI;

public final class SetPageRunnable implements Runnable {
    public final int pageIndex;

    public SetPageRunnable(int n) {
        this.pageIndex = n;
    }

    @Override
    public final void run() {
        int n = this.pageIndex + 1;
        EditAPI.getInstance().movePage(EditAPI.PageMoveType.SETPAGE, n);
    }
}
