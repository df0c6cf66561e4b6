/*
 * Handles gestures on the sheet tab bar, reading and writing SheetTabBar state: tabs, renameIndex,
 * selectedIndex, scrolling, tabWidth and editWatcher. A double tap on the selected tab opens the
 * rename editor in edit mode. A confirmed single tap on the selected tab, when allowed, builds an
 * inline menu with five actions, places it above the tab and schedules it to close after 2.5
 * seconds. The new menu is stored in editWatcher so the next tap can dismiss it first.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.camera.DialogClickListener;
import app.ui.TaskRunnable;

import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.branovex.R;

public final class SheetTabGestureListener extends GestureDetector.SimpleOnGestureListener {
	public final SheetTabBar tabManager;
	
	public SheetTabGestureListener(SheetTabBar btnManager) {
		this.tabManager = btnManager;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		SheetTabBar quickbutton = tabManager;
		// In view mode, or when the tab at renameIndex is not selected, the double tap is left
		// unhandled by returning false.
		if( quickbutton.sheetEditor.isViewMode() == false ) {
			if( quickbutton.tabs.get(quickbutton.renameIndex).selected ) {
				quickbutton.showRenameEditor();
				
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		SheetTabBar quickbutton = tabManager;
		/* Check if we should show sheet tab menu */
		boolean allow = (quickbutton.renameIndex == quickbutton.selectedIndex)
				&& quickbutton.scrolling == false;
		int index = quickbutton.renameIndex;
		// The menu appears only when the tapped tab (renameIndex) is the selected one, the bar is
		// not scrolling, the document is writable, editing is on and there is no pivot table;
		// otherwise the tap is still consumed by the final return true.
		if( allow && quickbutton.tabs.get(index).selected
				&& quickbutton.sheetEditor.getDocInfo().isReadOnly() == false
				&& quickbutton.sheetEditor.isViewMode() == false
				&& quickbutton.sheetEditor.IsPivotTableInDoc() == false) {
			// A pending formula edit is committed before the menu opens.
			if(quickbutton.sheetEditor.isFormulaSelection()) {
				quickbutton.sheetEditor.commitFunctionEditText();
			}
			
			int[] scrLoc = new int[2];
			// The tab's window position anchors the popup placement below.
			quickbutton.tabs.get(quickbutton.renameIndex).layout.getLocationInWindow(scrLoc);
			// Any menu from an earlier tap is closed before this one replaces it in editWatcher.
			if( quickbutton.editWatcher != null )
				quickbutton.editWatcher.dismissPopup();
			// Show inline menu popup
			SheetEditorFragment fragment = quickbutton.sheetEditor;
			int x = scrLoc[0];
			int y = scrLoc[1] ;
			fragment.IsPivotTableInDoc();
			SheetPopupHelper menu = new SheetPopupHelper();
			// set handler
			menu.handler = new Handler();
			
			// The index given to each listener selects its action: 0 protect or unprotect, 1
			// rename, 2 insert, 3 duplicate, 4 delete, matching the wiring further down.
			SheetMenuClickListener gotoMenuForInline		= new SheetMenuClickListener( menu, 	0 );
			SheetMenuClickListener renameMenuForInline	= new SheetMenuClickListener( menu, 	1 );
			SheetMenuClickListener insertMenuForInline	= new SheetMenuClickListener( menu, 	2 );
			SheetMenuClickListener copyMenuForInline		= new SheetMenuClickListener( menu, 	3 );
			SheetMenuClickListener delMenuForInline		= new SheetMenuClickListener( menu, 	4 );
			menu.tooltipHelper = new DialogClickListener(1);
			menu.fragment = fragment;
			int quickButtonWidth = quickbutton.tabWidth;
			menu.dataHelper = quickbutton;
			// Construct inline popup
			if (menu.popupWindow == null) {
				// Inflate inline view and add listener
				View inlineView = View.inflate(fragment.getActivity(), R.layout.sheet_tab_inline, null);
				TextView popup_rename = (TextView)inlineView.findViewById(R.id.sheet_tab_popup_rename);
				TextView popup_insert = (TextView)inlineView.findViewById(R.id.sheet_tab_popup_insert);
				TextView popup_copy	= (TextView)inlineView.findViewById(R.id.sheet_tab_popup_duplicate);
				TextView popup_del	 = (TextView)inlineView.findViewById(R.id.sheet_tab_popup_del);
				TextView popup_goto	= (TextView)inlineView.findViewById(R.id.sheet_tab_popup_protect);
				//protectSheet 이면 Unprotect로 변경
				if(fragment.IsProtectSheet()) {
					// On a protected sheet the protect item reads as unprotect instead.
					popup_goto.setText(R.string.dm_unprotect_sheet);
				}
				
				popup_rename.setOnClickListener(renameMenuForInline);
				popup_insert.setOnClickListener(insertMenuForInline);
				popup_copy.setOnClickListener(copyMenuForInline);
				popup_del.setOnClickListener(delMenuForInline);
				popup_goto.setOnClickListener(gotoMenuForInline);
				// Insert, duplicate and delete carry the tab index as a tag for their listeners.
				popup_insert.setTag(index);
				popup_copy.setTag(index);
				popup_del.setTag(index);

				// Delete is hidden when the workbook has a single sheet, so the last sheet cannot
				// be removed from this menu.
				if(EditorController.getInstance().evInterface.IGetSheetCount() == 1){
					popup_del.setVisibility(View.GONE);
				} else {
					popup_del.setVisibility(View.VISIBLE);
				}
				// Measured unconstrained so the popup gets its natural size and can be placed by
				// height.
				inlineView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
				int width = inlineView.getMeasuredWidth();
				int height = inlineView.getMeasuredHeight();
				menu.popupWindow = new PopupWindow(inlineView, width, height);
				menu.popupWindow.setAnimationStyle(R.style.Animation_SheetTabInline);
				menu.popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				menu.popupWindow.setFocusable(true);
				menu.popupWindow.setTouchable(true);
				menu.popupWindow.setOutsideTouchable(true);
				// Set backgroud to make outside touch available
				menu.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				// Set dismiss listener
				menu.popupWindow.setOnDismissListener(new DismissDispatcher(0, menu));
				
				int[] scrLoc1 = { x, y };
				int extraVOffset = -10;
				Point screenSize = new Point();
				fragment.getWindowManager().getDefaultDisplay().getSize(screenSize);
				// The popup shifts left only when the tab is fully on screen and ends in the right
				// half. With a 1080 px screen and 200 px tabs, a tab at x 700 ends at 900, which
				// is within 1053 and at least 540, so xStart becomes 700 - 105 = 595; a tab at x
				// 200 ends at 400, below 540, and is not shifted.
				int tabRight = scrLoc1[0] + quickButtonWidth;
				// Shift only when the tab lies inside the right half of the screen
				boolean invert = !(tabRight > screenSize.x - 27 || scrLoc1[0] < 0 || tabRight < screenSize.x / 2);
				// With the tab at y 0 or above the window, the popup is built but never shown,
				// though it is still stored in editWatcher.
				if (scrLoc1[1] > 0) {
					int xStart = scrLoc1[0];
					if (invert) {
						// Shift left by half the tab width plus a gap of 5
						xStart -= quickButtonWidth/2 + 5;
					}
					// Keeps at least a 5 px margin from the left edge.
					if (xStart < 5) xStart = 5;
					// Check overflow
					int xEdgeNeeded = xStart + width;
					int xEdge = 0;
					if( menu.fragment.getWindow() != null ) {
						xEdge = menu.fragment.getWindow().getDecorView().getWidth();
					}
					// If the popup would pass the decor view's right edge, it is moved left to end
					// exactly at that edge.
					if (xEdgeNeeded > xEdge) {
						xStart = xEdge - width;
					}
					// The popup's bottom sits 10 px above the tab's top.
					menu.popupWindow.showAtLocation(inlineView, Gravity.TOP|Gravity.START, xStart, scrLoc1[1] - inlineView.getMeasuredHeight() + extraVOffset);
					// The close task runs 2500 ms after showing; if one already exists, its
					// pending run is cancelled and rescheduled.
					if( menu.dismissTask == null ) {
						menu.dismissTask = new TaskRunnable( 10, menu);
						if( menu.handler != null )
							menu.handler.postDelayed(menu.dismissTask, 2500L);
					} else {
						menu.handler.removeCallbacks(menu.dismissTask);
						menu.handler.postDelayed(menu.dismissTask, 2500L);
					}
				} // if
			}
			quickbutton.editWatcher = menu;
			
			return true;
		}
		
		return true;
	}
}
