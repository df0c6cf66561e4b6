/*
 * Action bar controller for the viewer. After the base builds the menu, it sends message 1 on its
 * Handler, and in mode 7 on a tablet it also sets the title and refreshes the reflow title bar.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.privenex.util.Utils;

public final class ToolbarMenuController extends ContextViewBase {
    public ToolbarMenuController(Context context) {
        super(context);
    }

    @Override
    public final void setReadOnlyMode(boolean readOnly) {
        // The readOnly argument is not read: the title view is always selected and edit mode is
        // always switched off.
        View view = this.titleView;
        if (view != null) {
            view.setSelected(true);
        }

        ActionBarMenuManager menuManager = this.menuManager;
        if (menuManager != null) {
            menuManager.setEditMode(false);
        }

    }

    @Override
    public final void createActionBarMenu(Menu menu, MenuInflater inflater) {
        super.createActionBarMenu(menu, inflater);
        // The Handler is called drawerToggle. Message 1 is sent only after the base class has
        // built the menu.
        Handler handler = this.drawerToggle;
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }

        // Only mode 7 on a tablet sets the title. updateReflowTitleBar runs even when menuManager is
        // null.
        if (this.mode == 7 && Utils.isTablet(this.context)) {
            ActionBarMenuManager menuManager = this.menuManager;
            if (menuManager != null) {
                String title = this.title;
                menuManager.titleView.setText(title);
            }

            this.updateReflowTitleBar();
        }

    }
}
