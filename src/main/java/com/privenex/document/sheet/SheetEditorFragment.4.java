package com.privenex.document.sheet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import app.hyperlink.TaskRunnable;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvSheetListener;
import com.privenex.branovex.ResourceIds;
import com.privenex.branovex.common.SheetExEditText;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;
import com.branovex.enterprise.function.garrozo.GarroZoMainActivity;
import garrozo.FunctionListPopupListener;
import garrozo.FunctionPopup;
import garrozo.FunctionPopupListener;
import garrozo.SubPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.AlphabeticTextUtil;
import unnamed.AnimationCallback;
import unnamed.BluetoothKeyListener;
import unnamed.CancelCallback;
import unnamed.ClickDispatcher;
import unnamed.CommandIds;
import unnamed.CellInfo;
import unnamed.DialogClickListener;
import unnamed.DocumentStateProvider;
import unnamed.EditorController;
import unnamed.EnterKeyListener;
import unnamed.FocusChangeHandler;
import unnamed.FormulaKeypad;
import unnamed.PopupTouchListener;
import unnamed.QuadHolder;
import unnamed.SheetEditorBridge;
import unnamed.SheetModeListener;
import unnamed.SheetSelectionSource;
import unnamed.SheetTabBar;
import unnamed.SheetTabEvent;
import unnamed.SheetTabGestureListener;
import unnamed.SheetTabMoveListener;
import unnamed.SheetTabNameWatcher;
import unnamed.ToolbarFlingListener;
import unnamed.ViewAction;
import unnamed.ViewTouchListener;

public class SheetEditorFragment extends EvBaseEditorFragment implements EvSheetListener, BluetoothKeyListener, SheetModeListener {

//------------------------------------------------------------------------------
// Formula
//------------------------------------------------------------------------------
    private FormulaKeypad mSheetFxToolBar = null;

    //	Auto filter.
    private QuadHolder mAutoFilterContext = null;

    private ImageButton mFxToolBarBtn;
    private ImageButton mFunctionButton;

    /**
     * Selection range kept for the edit field, and reset to 0..0 when Back leaves edit mode.
     */
    private int         mStartSelPosition = 0;
    private int         mEndSelPosition = 0;

    private CellInfo		mCurCellInfo;

    // 함수입력 보조창
    private FunctionPopup mFunctionMainPopup = null;
    private SubPopup mFunctionSubPopup = null;

    private AlphabeticTextUtil mFunctionHelperController = null;

    private LinearLayout mGarroZoMenu;
    private boolean m_bDeleteBackSpace = false;
    private SheetExEditText mMainFunctionEditText;
    private boolean mIsLineFeed;

    /**
     * Sheet tab bar
     */
    private SheetTabBar mSheetTabBar = null;

    /**
     * Row outline buttons
     */
    private final ArrayList<Button> mRowBtnList = new ArrayList<>();

    /**
     * Column outline buttons
     */
    private final ArrayList<Button> mColBtnList = new ArrayList<>();

    /**
     * Pixel size of an outline button. Half of it turns a button's top-left into its centre for
     * engine hit tests.
     */
    private int mOutlineBtnSize = 0;
    private boolean mIsCellEditing = false;

    private void enableFunctionButton(CharSequence sequence) {
        if(mFunctionButton == null) {
            return;
        }

        // Enabled for empty text, or for text that starts with '=' while in edit-field,
        // formula-selection or function mode. Text such as "12" in any mode disables it, and a
        // protected sheet always disables it.
        boolean enabled =
                sequence.length() == 0 ||
                        (sequence.length() > 0 &&
                                sequence.charAt(0) == '=' &&
                                (IsSheetEditFieldMode() ||
                                        isFormulaSelection() || IsGarroZoMode()));
        setFunctionButtonEnable(enabled && !IsProtectSheet());
    }

    // Static bridges used by listeners outside this class.
    public static void dispatchFxToolBarButtonClick(SheetEditorFragment fragment, View view) {
        fragment.onFxToolBarButtonClick(view);
    }

    private String[] getAutoFilterIconPath(TypedArray ta) {
        String[] iconPath = new String[ta.length()];

        File dir = new File(mDocInfo.getTempPath());
        if(!dir.exists()) {
            if (!dir.mkdirs()) {
                CMLog.e("SheetEditorFragment", dir.getAbsolutePath() + " does not exist.");
                // Callers get null, not a partial array, when the temp dir cannot be created.
                return null;
            }
        }
        for(int i = 0 ; i < ta.length() ; i++) {
            String resname = getResources().getResourceEntryName(ta.getResourceId(i, 0));
            FileOutputStream fos = null;
            Bitmap bitmap = null;
            try {
                File file = new File(dir, resname+".png");
                // The path is stored before the write, so the entry still holds a path if decoding
                // or writing later throws.
                iconPath[i] = file.getAbsolutePath();
                // An icon file that already exists is reused by name and never rewritten, so each
                // resource is written to a temp dir only once.
                if(file.exists()) {
                    continue;
                }
                fos = new FileOutputStream(file);
                bitmap = BitmapFactory.decodeResource(getResources(), ta.getResourceId(i, 0));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch(Exception e) {
                CMLog.trace(e.getStackTrace());
            } finally {
                if(bitmap != null) {
                    // Once compressed to the file, the decoded pixels are no longer needed, so
                    // they are released at once.
                    bitmap.recycle();
                }
                if(fos != null) {
                    // Close failures are caught on their own, so one bad stream does not stop the
                    // loop over the other icons.
                    try {
                        fos.close();
                    } catch(Exception e) {
                        CMLog.trace(e.getStackTrace());
                    }
                }
            }
        }
        return iconPath;
    }

    private boolean getDeletedBackSpace() {
        return this.m_bDeleteBackSpace;
    }

    public static void dispatchFunctionCommitClick(SheetEditorFragment fragment, View view) {
        fragment.onFunctionCommitClick(view);
    }

    public static QuadHolder getAutoFilterContext(SheetEditorFragment fragment) {
        return fragment.mAutoFilterContext;
    }

    private void initFxToolBar() {
        if (mSheetFxToolBar != null) {
            return;
        }

        FragmentActivity activity = getActivity();
        RelativeLayout layout = (RelativeLayout) findViewById(ResourceIds.id.fx_tool_bar);

        SheetEditorCallbacks callbacks = new SheetEditorCallbacks(this);
        FormulaKeypad keypad = new FormulaKeypad();
        keypad.actionBarType = 2;
        keypad.alternateLayout = false;
        PopupTouchListener popupTl = new PopupTouchListener(1, keypad);
        ToolbarFlingListener toolbarFl = new ToolbarFlingListener(keypad);
        keypad.keypadState = new AnimationCallback(0, keypad);
        ClickDispatcher cl = new ClickDispatcher(4, keypad);

        keypad.host = activity;
        keypad.root = layout;
        keypad.sheetDocument = callbacks;
        keypad.topBar = (LinearLayout) layout.findViewById(ResourceIds.id.fx_btn_container);
        keypad.bottomBar = (LinearLayout) layout.findViewById(ResourceIds.id.fx_btn_container_next);
        keypad.key1 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_01);
        keypad.key2 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_02);
        keypad.key3 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_03);
        keypad.key4 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_04);
        keypad.key5 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_05);
        keypad.key6 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_06);
        keypad.key7 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_07);
        keypad.key8 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_08);
        keypad.key9 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_09);
        keypad.key0 = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_10);
        keypad.key1Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_01);
        keypad.key2Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_02);
        keypad.key3Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_03);
        keypad.key4Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_04);
        keypad.key5Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_05);
        keypad.key6Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_06);
        keypad.key7Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_07);
        keypad.key8Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_08);
        keypad.key9Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_09);
        keypad.key0Alt = (Button) layout.findViewById(ResourceIds.id.fx_toolbar_btn_next_10);
        keypad.setKeypadPage(keypad.actionBarType);
        keypad.gestureDetector = new GestureDetector(activity, toolbarFl);
        // With long press off, a finger held still and then moved still gives scroll and fling
        // events to the toolbar detector.
        keypad.gestureDetector.setIsLongpressEnabled(false);

        // click
        keypad.key1.setOnClickListener(cl);
        keypad.key2.setOnClickListener(cl);
        keypad.key3.setOnClickListener(cl);
        keypad.key4.setOnClickListener(cl);
        keypad.key5.setOnClickListener(cl);
        keypad.key6.setOnClickListener(cl);
        keypad.key7.setOnClickListener(cl);
        keypad.key8.setOnClickListener(cl);
        keypad.key9.setOnClickListener(cl);
        keypad.key0.setOnClickListener(cl);
        keypad.key1Alt.setOnClickListener(cl);
        keypad.key2Alt.setOnClickListener(cl);
        keypad.key3Alt.setOnClickListener(cl);
        keypad.key4Alt.setOnClickListener(cl);
        keypad.key5Alt.setOnClickListener(cl);
        keypad.key6Alt.setOnClickListener(cl);
        keypad.key7Alt.setOnClickListener(cl);
        keypad.key8Alt.setOnClickListener(cl);
        keypad.key9Alt.setOnClickListener(cl);
        keypad.key0Alt.setOnClickListener(cl);

        // The same touch listener sits on both bars and on every key, so a touch that starts on
        // any of them reaches one handler.
        keypad.topBar.setOnTouchListener(popupTl);
        keypad.bottomBar.setOnTouchListener(popupTl);
        keypad.key1.setOnTouchListener(popupTl);
        keypad.key2.setOnTouchListener(popupTl);
        keypad.key3.setOnTouchListener(popupTl);
        keypad.key4.setOnTouchListener(popupTl);
        keypad.key5.setOnTouchListener(popupTl);
        keypad.key6.setOnTouchListener(popupTl);
        keypad.key7.setOnTouchListener(popupTl);
        keypad.key8.setOnTouchListener(popupTl);
        keypad.key9.setOnTouchListener(popupTl);
        keypad.key0.setOnTouchListener(popupTl);
        keypad.key1Alt.setOnTouchListener(popupTl);
        keypad.key2Alt.setOnTouchListener(popupTl);
        keypad.key3Alt.setOnTouchListener(popupTl);
        keypad.key4Alt.setOnTouchListener(popupTl);
        keypad.key5Alt.setOnTouchListener(popupTl);
        keypad.key6Alt.setOnTouchListener(popupTl);
        keypad.key7Alt.setOnTouchListener(popupTl);
        keypad.key8Alt.setOnTouchListener(popupTl);
        keypad.key9Alt.setOnTouchListener(popupTl);
        keypad.key0Alt.setOnTouchListener(popupTl);

        // Assigned only after every key and listener is wired, so the null guard at the top skips
        // only a toolbar that is fully built.
        mSheetFxToolBar = keypad;
    }

    /**
     * Returns false when the bar already exists and true only when this call built it.
     */
    private boolean initSheetTabBar() {
        if (mSheetTabBar != null) {
            return false;
        }

        SheetTabBar bar = new SheetTabBar(this);
        bar.clickListener = new ClickDispatcher(8, bar);
        bar.keyListener = new EnterKeyListener();
        bar.textWatcher = new SheetTabNameWatcher(bar);
        bar.editorActionListener = new SheetTabMoveListener(0, bar);
        bar.dragHandler = new DialogClickListener(bar);
        bar.scrollHandler = new CancelCallback(0, bar);
        bar.focusListener = new FocusChangeHandler(0, bar);
        bar.sheetEditor = this;
        bar.tabWidth = bar.context.getResources().getDimensionPixelSize(ResourceIds.dimen.sheet_tab_button_width);

        SheetTabGestureListener l = new SheetTabGestureListener(bar);
        bar.gestureDetector = new GestureDetector(bar.context, l);
        bar.gestureDetector.setOnDoubleTapListener(l);
        bar.tabScrollView.setOnTouchListener(new ViewTouchListener(bar, 0));
        // Posted, so the task runs on a later UI loop pass and not inside this call.
        bar.tabLayout.post(new TaskRunnable(16, bar));

        mSheetTabBar = bar;
        return true;
    }

    /**
     * Formula range drawing is turned on before the range colours are handed to the engine.
     */
    private void initializeSheetEngine() {
        ((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetDrawFormulaRange(true, false);

        // A missing or non-colour entry becomes 0. The array is recycled as soon as the colours
        // are copied out.
        TypedArray colors = getResources().obtainTypedArray(ResourceIds.array.sheet_formula_color);
        int[] result = new int[colors.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = colors.getColor(i, 0);
        }

        colors.recycle();
        ((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetSetFormulaRangeColor(result);
    }

    private boolean isEditingCell() {
        return this.mIsCellEditing;
    }

    private boolean isFunctionMenuVisible() {
        return mGarroZoMenu.getVisibility() == View.VISIBLE;
    }

    /**
     * Only the single character "\n" counts, so "a\n" or "\n\n" return false.
     */
    private boolean isInputEnterKey(CharSequence sequence) {
        if (sequence.length() != 1) {
            return false;
        }

        return sequence.charAt(0) == '\n';
    }

    private boolean isLineFeedByKeypad() {
        CMLog.d("SheetEditorFragment", "isLineFeed:[" + mIsLineFeed + "]");
        return mIsLineFeed;
    }

    public static CellInfo getCurCellInfo(SheetEditorFragment fragment) {
        return fragment.mCurCellInfo;
    }

    public static int getEndSelPosition(SheetEditorFragment fragment) {
        return fragment.mEndSelPosition;
    }

    public static ImageButton getFunctionButton(SheetEditorFragment fragment) {
        return fragment.mFunctionButton;
    }

    /**
     * Negative sends 1 and positive sends 0 to the engine. Other buttons, such as neutral, send
     * nothing.
     */
    private void onDataValidationErrorAnswer(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            mEvInterface.ISheetDataValidationAnswerError((short) 1);
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            mEvInterface.ISheetDataValidationAnswerError((short) 0);
        }
    }

    private static void onDataValidationItemSelected(String[] items, int index) {
        // A negative index means nothing was picked and is ignored. An index past the end of items
        // throws.
        if (index >= 0) {
            EditorController controller = EditorController.getInstance();
            String item = items[index];
            ((SheetEditorBridge) controller).evInterface.ISheetDataValidationDropDownInput(item);
        }
    }

    private static void onTableTotalsRowSelected(int index) {
        EvInterface.getInterface().ISheetTableTotalsRow(index);
    }

    /**
     * The text is rebuilt and appended so the caret ends after the new text. For example, "=SUM("
     * plus "A1" gives "=SUM(A1" with the caret at 7. A null Editable throws here.
     */
    private void appendFunctionText(String text) {
        Editable current = mMainFunctionEditText.getText();
        Objects.requireNonNull(current);
        String newText = current + text;
        mMainFunctionEditText.getText().clear();
        mMainFunctionEditText.append(newText);
        mMainFunctionEditText.setSelection(newText.length());
    }

    private static void onConfirmDialogClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            EvCommandRegistry.getInstance().sendCommand(CommandIds.CONFIRMED_DIALOG_COMMAND, new Bundle());
        }
    }

    private static void onConfirmAltDialogClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            EvCommandRegistry.getInstance().sendCommand(CommandIds.CONFIRMED_DIALOG_COMMAND_ALT, new Bundle());
        }
    }

    private static void onMergeConfirmClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ((SheetSelectionSource) DocumentStateProvider.getInstance()).evInterface.ISheetMerge();
        }
    }

    /**
     * Row outline expand or collapse. if view mode then don't work.
     *
     * @param view Selected view.
     */
    private void onRowOutlineToggleClick(View view) {
        if (isViewMode()) {
            return;
        }

        Button btn = null;
        for (int i = 0 ; i < mRowBtnList.size() ; i++) {
            if (mRowBtnList.get(i).getId() == view.getId()) {
                btn = mRowBtnList.get(i);
                break;
            }
        }

        boolean isHidden = false;
        if (btn != null) {
            // A button labelled "+" counts as collapsed, and any other label counts as expanded.
            // If no button in the list has the clicked id, nothing is sent to the engine.
            isHidden = TextUtils.equals(btn.getText().toString(), "+");
        }

        if (btn != null) {
            // The tap point is the button's centre, its top Y plus half of mOutlineBtnSize (top
            // 120 with size 40 sends 140). true marks a row group, and isHidden is true when the
            // button shows "+".
            EvInterface.getInterface().ISheetHideShowOutlineGroup(1, (int) btn.getY() + (mOutlineBtnSize / 2), 0, true, isHidden);
        }
    }

    /**
     * Column outline expand or collapse. if view mode then don't work.
     *
     * @param view Selected view.
     */
    private void onColumnOutlineToggleClick(View view) {
        if (isViewMode()) {
            return;
        }

        Button btn = null;
        for (int i = 0 ; i < mColBtnList.size() ; i++) {
            if (mColBtnList.get(i).getId() == view.getId()) {
                btn = mColBtnList.get(i);
                break;
            }
        }

        boolean isHidden = false;
        if (btn != null) {
            isHidden = TextUtils.equals(btn.getText().toString(), "+");
        }

        if (btn != null) {
            // Same call as the row toggle, but the centre is taken on X and false marks a column
            // group.
            EvInterface.getInterface().ISheetHideShowOutlineGroup(1, (int) btn.getX() + (mOutlineBtnSize / 2), 0, false, isHidden);
        }
    }

    /**
     * Row outline level button. if view mode then don't work.
     *
     * @param view Selected view.
     */
    private void onRowOutlineLevelClick(View view) {
        if (isViewMode()) {
            return;
        }

        Button btn = (Button) view;
        // The button label must be a plain integer level, or parseInt throws
        // NumberFormatException. Mode 3 applies the level to every row group, so no position is
        // needed.
        int level = Integer.parseInt(btn.getText().toString());
        EvInterface.getInterface().ISheetHideShowOutlineGroup(3, 0, level, true, false);
    }

    /**
     * Column outline level button. if view mode then don't work.
     *
     * @param view Selected view.
     */
    private void onColumnOutlineLevelClick(View view) {
        if (isViewMode()) {
            return;
        }

        Button btn = (Button) view;
        // Same as the row level click, but false applies the level to column groups.
        int level = Integer.parseInt(btn.getText().toString());
        EvInterface.getInterface().ISheetHideShowOutlineGroup(3, 0, level, false, false);
    }

    /**
     * The menu key is always consumed. In function mode other keys return false and fall through
     * to default handling.
     */
    private boolean onEditorKey(int keyCode, KeyEvent event) {
        boolean retValue = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        if(!IsGarroZoMode()) {
            mView.requestFocus();
            // Back clears the stored selection range and resets the controller mode before edit
            // mode 1 is set.
            if( keyCode == KeyEvent.KEYCODE_BACK ){
                mEndSelPosition = 0;
                mStartSelPosition = 0;
                EditorController.getInstance().setMode(0);
            }
            setEditMode(1, true);
            retValue = true;
            onSheetTabBarEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
        }

        return retValue;
    }

    private void onFunctionButtonClick(View view) {
        // Phones open a full screen activity with request code 75, and other devices show the
        // drop-down popup and hide the keypad.
        if(Utils.isPhone(getApplicationContext())) {
            startActivityForResult(new Intent(getActivity(), GarroZoMainActivity.class), 75);
        } else {
            makeFunctionPopup();
            onActivityEvent(PhBaseDefine.ActivityMsg.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
        }
    }

    private void onFunctionCommitClick(View view) {
        commitFunctionEditText();
    }

    private void onFxToolBarButtonClick(View view) {
        // The button's selected state tracks whether the fx toolbar is shown, and each click flips
        // both.
        if(mFxToolBarBtn.isSelected()) {
            mFxToolBarBtn.setSelected(false);
            showFxToolBar(false);
        } else {
            mFxToolBarBtn.setSelected(true);
            showFxToolBar(true);
        }
    }

    private boolean onFunctionEditTouch(View view) {
        if(view.getId() == ResourceIds.id.sheet_function_edit_def) {
            mMainFunctionEditText.requestFocus();
        }
        // Returns false so the touch still reaches the edit text's own handling after focus moves.
        return false;
    }

    private void requestSurfaceFocus() {
        mSurfaceView.requestFocus();
    }

    private void refreshImm() {
        onChangeImm(true);
    }

    private static void redrawEngine() {
        EvInterface.getInterface().IReDraw();
    }

    private void updateUndoRedoActionBar() {
        if(getMainActionBar() != null) {
            getMainActionBar().sendAction(ViewAction.UPDATE_ACTIONBAR_UNDO_REDO);
        }
    }

    private void onAutoFilterMenuResult(String tag, Bundle data) {
        // Only the "auto_filter" tag is forwarded, as a successful result for request 79 with an
        // empty intent. Other tags are ignored.
        if(tag.equals("auto_filter")) {
            onActivityResult(79, Activity.RESULT_OK, new Intent());
        }
    }

    private void changeScreenFirstActionBar() {
        getMainActionBar().sendAction(ViewAction.CHANGE_SCREEN_FIRST);
    }

    private void requestSurfaceFocusOnLoad() {
        mSurfaceView.requestFocus();
    }

    public static AlphabeticTextUtil getFunctionHelperController(SheetEditorFragment fragment) {
        return fragment.mFunctionHelperController;
    }

    /**
     * The popup and its listeners are set up once, and the function button is marked selected only
     * on that first build. Every call shows the popup under the button.
     */
    private void makeFunctionPopup() {
        if(mFunctionMainPopup == null) {
            FunctionPopup popup = new FunctionPopup(getApplicationContext());
            mFunctionMainPopup = popup;
            popup.functionListener = mFunctionPopupListener;
            popup.setOnDismissListener(mDismissListener);
            mFunctionButton.setSelected(true);
        }
        mFunctionMainPopup.showAsDropDown(mFunctionButton, 0, 0);
    }

    /**
     * functionIdx is used only when the popup is first built. Later calls reuse that popup as it
     * is and only show it again.
     */
    private void makeSelectedFunctionPopup(int functionIdx) {
        if(mFunctionSubPopup == null) {
            SubPopup popup = new SubPopup(functionIdx, getApplicationContext());
            mFunctionSubPopup = popup;
            popup.functionListListener = mFunctionListPopupListener;
            popup.setOnDismissListener(mDismissListener);
        }
        mFunctionSubPopup.showAsDropDown(mFunctionButton, 0, 0);
    }

    public static ImageButton getFxToolBarBtn(SheetEditorFragment fragment) {
        return fragment.mFxToolBarBtn;
    }

    /**
     * A pick in the main popup sets the function button's selected state and the auto formula from
     * the same check flag.
     */
    private final FunctionPopupListener mFunctionPopupListener = new FunctionPopupListener() {
        @Override
        public void onFunctionSelected(int idx, boolean bCheck) {
            SheetEditorFragment.getFunctionButton(SheetEditorFragment.this).setSelected(bCheck);
            SheetEditorFragment.setAutoFormulaFor(SheetEditorFragment.this, idx, bCheck);
        }
    };

    private final FunctionListPopupListener mFunctionListPopupListener = new SheetEditorCallbacks(this);
}
