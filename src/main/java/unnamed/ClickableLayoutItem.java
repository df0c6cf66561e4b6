/*
 * A sheet-mode tab bar that reports itself as hidden. Instead of building tab views, it makes the
 * tab container clickable, and each click jumps to the page in the clicked view's tag.
 */
package unnamed;

import android.widget.LinearLayout;

import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class ClickableLayoutItem extends AbstractSheetTabBar {
    public ClickableLayoutItem(EvBaseViewerFragment fragment) {
        super(fragment);
    }

    @Override
    public boolean isSheetMode() { return true; }

    @Override
    public void createTabView(LinearLayout tabContainer) {
        tabContainer.setOnClickListener(new PageButtonClickListener(this));
    }

    @Override
    public boolean isTabBarVisible() { return false; }
}
