/*
 * Handles a tap on a sheet tab button. It closes any edit popup and reports the click. It then
 * either asks for the sheet to load, ignores a tap on the tab already selected, or switches to the
 * tab at renameIndex.
 */
package unnamed;

import android.view.View;

import com.privenex.common.progress.ProgressType;

public final class SheetTabClickListener implements View.OnClickListener {
   public final SheetTabBar tabBar;

   public SheetTabClickListener(SheetTabBar tabBar) {
      this.tabBar = tabBar;
   }

   @Override
   public void onClick(View v) {
      if (this.tabBar.editWatcher != null) {
         this.tabBar.editWatcher.dismissPopup();
      }

      this.tabBar.sheetEditor.onSheetTabBarEvent(SheetTabEvent.CLICK_TAB_BUTTON);
      // While sheet tabs are not loaded, the editor is asked for the sheet one past renameIndex
      // and a sheet progress indicator is shown.
      int targetPage = this.tabBar.renameIndex;
      if (!this.tabBar.sheetEditor.isLoadedSheetTab()) {
         this.tabBar.sheetEditor.requestSheetTabIndex(targetPage + 1);
         this.tabBar.sheetEditor.onProgress(ProgressType.SHEET, 2);
      } else if (this.tabBar.selectedIndex == targetPage && ((SheetTabItem)this.tabBar.tabs.get(targetPage)).selected) {
         this.tabBar.scrolling = false;
      } else {
         this.tabBar.sheetEditor.onSheetTabBarEvent(SheetTabEvent.REQUEST_FOCUS_SURFACE_VIEW);
         // Posting defers the page switch until the current click has been handled, and scrolling
         // is set true for the switch.
         v.post(new SetPageRunnable(targetPage));
         this.tabBar.scrolling = true;
      }
   }
}
