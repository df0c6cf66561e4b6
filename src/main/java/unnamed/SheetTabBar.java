/*
 * Runs the sheet tab strip of a sheet editor: appends an add-sheet button, wires click, long-click
 * and touch listeners onto each tab, reorders tabs while a floating image follows the drag
 * position, and swaps a tab for an inline rename field. During a drag the tabs list and the
 * sheetTabLayout children are moved together, so index i names the same tab in both.
 * startDragIndex is where the drag began, curDragIndex where the dragged tab now sits and
 * lastDragIndex where it sat on the previous step. removeDragView ends a drag and restores tab
 * visibility.
 */
package unnamed;

import android.graphics.Point;
import android.text.InputFilter;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.support.AppHelpers;

import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.branovex.ResourceIds;
import com.privenex.util.CMLog;

import java.util.Collections;

public final class SheetTabBar extends AbstractSheetTabBar implements SheetTabCallbacks {
    /**
     * viewLeft, dragOffset and tabWidth feed updateDragPosition: the floating image goes to x -
     * dragOffset + viewLeft, and x + tabWidth is taken as the dragged tab's right edge.
     */
    public int viewLeft;
    public int dragOffset;
    public int tabWidth;
    public ImageView dragImageView;
    public FocusChangeHandler focusListener;
    public SheetEditorFragment sheetEditor;
    public EnterKeyListener keyListener;
    public boolean scrolling;
    public boolean touchHandled;
    public ImageButton addButton;
    public int startDragIndex;
    public int curDragIndex;
    public int lastDragIndex;
    public SheetTabMoveListener editorActionListener;
    public SheetTabNameWatcher textWatcher;
    public DialogClickListener dragHandler;
    public CancelCallback scrollHandler;
    public int scrollX;
    public EditText renameEditText;
    /**
     * Guards removeDragView; this class only reads it.
     */
    public boolean dragging;
    /**
     * Position, in both tabs and the layout, of the tab that showRenameEditor replaces.
     */
    public int renameIndex;
    public int tabCount;
    public SheetPopupHelper editWatcher;
    public ClickDispatcher clickListener;
    public GestureDetector gestureDetector;

    public SheetTabBar(EvBaseViewerFragment fragment) {
        super(fragment);
    }

    @Override
    public final void refreshTabs() {
        // Appends the add button after the tab views.
        LinearLayout addLayout = (LinearLayout)View.inflate(this.activity, ResourceIds.layout.sheet_tab_addbtn, null);
        this.addButton = addLayout.findViewById(ResourceIds.id.btn_addsheet);
        this.addButton.setOnClickListener(this.clickListener);
        this.addButton.setOnKeyListener(this.keyListener);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.sheetTabLayout.addView(addLayout, params);
        // The add button is disabled while the main function text field is being edited or the
        // editor is in PAGE_MOVE mode, and enabled otherwise.
        SheetEditorFragment editor = this.sheetEditor;
        if (!editor.isEditingMainFunctionEditText() && editor.getActionMode() != ActionMode2.PAGE_MOVE) {
            this.addButton.setEnabled(true);
            return;
        }
        this.addButton.setEnabled(false);
    }

    @Override
    public final void createTabView(LinearLayout tabLayout) {
        tabLayout.setOnClickListener(new SheetTabClickListener(this));
        tabLayout.setOnLongClickListener(new TabLongClickListener(this));
        tabLayout.setOnTouchListener(new ViewTouchListener(this, 1));
    }

    /**
     * Moves the floating image to x, moves curDragIndex by at most one neighbor, shifts tabs and
     * layout children to match, keeps the selection on the same sheet and scrolls the strip near
     * the screen edges. Does nothing when no drag image exists.
     */
    public final void updateDragPosition(int x) {
        if (this.dragImageView != null) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)this.dragImageView.getLayoutParams();
            layoutParams.x = x - this.dragOffset + this.viewLeft;
            WindowManager windowManager;
            // A null window manager skips only the image move, not the reordering below.
            if ((windowManager = (WindowManager)this.activity.getSystemService("window")) != null) {
                windowManager.updateViewLayout(this.dragImageView, layoutParams);
            }

            CMLog.e("TEST", "[calculateCurrentViewIndex] x : " + x);
            int leftIndex = 0;
            int rightIndex = 0;
            // Neighbor indices are clamped at the ends; with a single tab all three indices are 0,
            // so both step tests below fail on equal positions.
            if (this.tabCount != 1) {
                if (this.curDragIndex > 0) {
                    leftIndex = this.curDragIndex - 1;
                }

                rightIndex = this.curDragIndex;
                if (this.curDragIndex < this.tabCount - 1) {
                    rightIndex = this.curDragIndex + 1;
                }
            } else {
                this.curDragIndex = 0;
            }

            int[] leftLocation = new int[2];
            int[] centerLocation = new int[2];
            int[] startLocation = new int[2];
            int[] rightLocation = new int[2];
            ((SheetTabItem)this.tabs.get(leftIndex)).layout.getLocationInWindow(leftLocation);
            ((SheetTabItem)this.tabs.get(this.curDragIndex)).layout.getLocationInWindow(centerLocation);
            ((SheetTabItem)this.tabs.get(this.startDragIndex)).layout.getLocationInWindow(startLocation);
            ((SheetTabItem)this.tabs.get(rightIndex)).layout.getLocationInWindow(rightLocation);
            CMLog.e("TEST", "[calculateCurrentViewIndex] mCurDragViewIndex[#1] : " + this.curDragIndex + "\nleftPosition : " + leftLocation[0] + ", centerPosition : " + centerLocation[0] + ", rightPosition : " + rightLocation[0]);
            int width = this.tabWidth;
            // A step left needs a negative x that carries the start tab's left edge past the left
            // neighbor; a step right needs x + tabWidth to pass the right neighbor's left edge.
            // For example, tabWidth 200, a right neighbor at 300 and x 150 give 350 > 300, so
            // curDragIndex rises by one.
            if (x < 0 && startLocation[0] + x < leftLocation[0] && leftLocation[0] != centerLocation[0]) {
                if (this.curDragIndex > 0) {
                    --this.curDragIndex;
                }
            } else if (rightLocation[0] < x + width && rightLocation[0] != centerLocation[0] && this.curDragIndex < this.tabCount - 1) {
                ++this.curDragIndex;
            }

            CMLog.e("TEST", "[calculateCurrentViewIndex] mCurDragViewIndex[#2] : " + this.curDragIndex);
            CMLog.e("TEST", "[drag] mStartDragViewIndex : " + this.startDragIndex + ", mCurDragViewIndex : " + this.curDragIndex + ", mLastDragViewIndex : " + this.lastDragIndex);
            if (this.lastDragIndex != this.curDragIndex) {
                // After the swap, the dragged tab's item sits at curDragIndex and stays hidden as
                // a gap, while the neighbor moved to lastDragIndex is shown.
                Collections.swap(this.tabs, this.lastDragIndex, this.curDragIndex);
                ((SheetTabItem)this.tabs.get(this.curDragIndex)).layout.setVisibility(View.INVISIBLE);
                ((SheetTabItem)this.tabs.get(this.lastDragIndex)).layout.setVisibility(View.VISIBLE);
                int animatedIndex;
                View movedView;
                // Moving left, the layout child at lastDragIndex goes one slot left, and the
                // neighbor pushed into lastDragIndex slides in with the right-in animation when
                // that index lies inside the tab range.
                if (this.lastDragIndex > this.curDragIndex) {
                    movedView = this.sheetTabLayout.getChildAt(this.lastDragIndex);
                    this.sheetTabLayout.removeViewAt(this.lastDragIndex);
                    this.sheetTabLayout.addView(movedView, this.lastDragIndex - 1);
                    animatedIndex = this.lastDragIndex;
                    if (animatedIndex > 0 && animatedIndex < this.tabCount) {
                        this.sheetTabLayout.getChildAt(animatedIndex).startAnimation(AnimationUtils.loadAnimation(this.activity, ResourceIds.anim.sheet_tab_bar_right_in));
                        CMLog.e("TEST", "[drag] sheet_tab_bar_right_in");
                    }
                } else if (this.lastDragIndex < this.curDragIndex) {
                    // Moving right, the child at lastDragIndex is put back one slot later
                    // (appended when that is past the last tab), and the child now at
                    // lastDragIndex gets the left-in animation.
                    movedView = this.sheetTabLayout.getChildAt(this.lastDragIndex);
                    this.sheetTabLayout.removeViewAt(this.lastDragIndex);
                    if (this.lastDragIndex + 1 == this.tabCount) {
                        this.sheetTabLayout.addView(movedView);
                    } else {
                        this.sheetTabLayout.addView(movedView, this.lastDragIndex + 1);
                    }

                    animatedIndex = this.lastDragIndex;
                    if (animatedIndex < this.tabCount) {
                        this.sheetTabLayout.getChildAt(animatedIndex).startAnimation(AnimationUtils.loadAnimation(this.activity, ResourceIds.anim.sheet_tab_bar_left_in));
                        CMLog.e("TEST", "[drag] sheet_tab_bar_left_in");
                    }
                }

                // Keeps the selected sheet selected after it shifts. For example, start 1, cur 3
                // and selected 2 means that tab moved to 1, so selectTab(1). When the dragged tab
                // itself is selected, nothing is reselected.
                if (this.selectedIndex != this.startDragIndex) {
                    if (this.selectedIndex > this.startDragIndex && this.selectedIndex <= this.curDragIndex) {
                        this.selectTab(this.selectedIndex - 1);
                    } else if (this.selectedIndex < this.startDragIndex && this.selectedIndex >= this.curDragIndex) {
                        this.selectTab(this.selectedIndex + 1);
                    } else {
                        this.selectTab(this.selectedIndex);
                    }
                }

                // Recording the new slot makes the next call compare against it, so the next swap
                // comes only after another step.
                this.lastDragIndex = this.curDragIndex;
            }

            Point displaySize = new Point();
            this.sheetEditor.getWindowManager().getDefaultDisplay().getSize(displaySize);
            // Scrolls the strip 20 px per call while the dragged tab's right edge is past the
            // display width, or while x is at or left of 0.
            if (x + width > displaySize.x) {
                this.tabScrollView.scrollBy(20, 0);
            } else if (x <= 0) {
                this.tabScrollView.scrollBy(-20, 0);
            }

        }
    }

    /**
     * true hides the tab where the drag began; false clears animations on every tab and shows the
     * start tab again only when it was dropped where it began.
     */
    public final void updateDragState(boolean hideDragSource) {
        if (hideDragSource) {
            ((SheetTabItem)this.tabs.get(this.startDragIndex)).layout.setVisibility(View.INVISIBLE);
        } else {
            int index = 0;

            while (index < this.tabCount) {
                ((SheetTabItem)this.tabs.get(index)).layout.clearAnimation();
                ++index;
            }

            if (this.startDragIndex == this.curDragIndex) {
                ((SheetTabItem)this.tabs.get(this.startDragIndex)).layout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public final boolean isSheetMode() {
        return this.sheetEditor.isViewMode();
    }

    @Override
    public final boolean isTabBarVisible() {
        // Answers from whether the editor reports a pivot table in the document.
        return this.sheetEditor.IsPivotTableInDoc();
    }

    /**
     * Replaces the tab view at renameIndex with an inflated rename field, filled with that tab's
     * name and limited by a file-name filter and 31 characters, then focuses it and shows the
     * keyboard. Only the layout child is swapped; the tabs list keeps its entry.
     */
    public final void showRenameEditor() {
        SheetPopupHelper popupHelper;
        if ((popupHelper = this.editWatcher) != null) {
            popupHelper.dismissPopup();
        }

        FragmentActivity activity = this.activity;
        LinearLayout editLayout = (LinearLayout)View.inflate(activity, ResourceIds.layout.sheet_tab_button_edit, null);
        this.renameEditText = editLayout.findViewById(ResourceIds.id.edt_sheet_tap_rename);
        EditText editText;
        (editText = this.renameEditText).setText(((SheetTabItem)this.tabs.get(this.renameIndex)).name);
        AppHelpers helpers = new AppHelpers();
        editText.setFilters(new InputFilter[]{new FileNameInputFilter(helpers, activity), new InputFilter.LengthFilter(31)});
        editText.addTextChangedListener(this.textWatcher);
        editText.setOnFocusChangeListener(this.focusListener);
        editText.setOnEditorActionListener(this.editorActionListener);
        this.sheetTabLayout.removeViewAt(this.renameIndex);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.sheetTabLayout.addView(editLayout, this.renameIndex, params);
        this.renameEditText.requestFocus();
        EditText focusedText = this.renameEditText;
        KeyboardUtils.showKeyboard(focusedText, focusedText);
    }

    public final void removeDragView() {
        if (this.dragging) {
            // The image is hidden and removed from the window manager before its drawable is
            // cleared and the reference dropped; the dragging flag itself is left as it is.
            if (this.dragImageView != null) {
                this.dragImageView.setVisibility(View.GONE);
                WindowManager windowManager;
                if ((windowManager = (WindowManager)this.sheetTabLayout.getContext().getSystemService("window")) != null) {
                    windowManager.removeView(this.dragImageView);
                }

                this.dragImageView.setImageDrawable(null);
                this.dragImageView = null;
            }

            this.updateDragState(false);
        }
    }

    /**
     * Detects an active rename by scanning layout children for the rename layout id; returns false
     * when the layout is absent.
     */
    public final boolean hasRenameLayout() {
        if (this.sheetTabLayout == null) {
            return false;
        } else {
            for (int index = 0; index < this.sheetTabLayout.getChildCount(); ++index) {
                if (this.sheetTabLayout.getChildAt(index).getId() == ResourceIds.id.edt_sheet_tap_layout) {
                    return true;
                }
            }

            return false;
        }
    }
}
