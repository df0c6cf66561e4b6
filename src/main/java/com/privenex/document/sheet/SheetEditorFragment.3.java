package com.privenex.document.sheet;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.docview.ColOutLineView;
import com.privenex.office.docview.RowOutLineView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvSheetListener;
import com.privenex.branovex.R;
import com.privenex.branovex.common.SheetExEditText;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import garrozo.FunctionPopup;
import garrozo.SubPopup;

import unnamed.ActionResult;
import unnamed.BluetoothKeyListener;
import unnamed.CellInfo;
import unnamed.CommandIds;
import unnamed.PositionInfo;
import unnamed.SelectionPair;
import unnamed.SheetModeListener;

@SuppressWarnings("deprecation")
public class SheetEditorFragment extends EvBaseEditorFragment implements EvSheetListener, BluetoothKeyListener , SheetModeListener
{
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private PositionInfo mFormatInfo = null;
	private int m_nErrMsgId = 0;
    private int mStartSelPosition = 0;
    private int mEndSelPosition = 0;

    private FunctionPopup mFunctionMainPopup = null;
    private SubPopup      mFunctionSubPopup = null;

    private boolean mbFormulaInputByInternalProcess = false;
    private boolean m_bIsProcessingEnterKey =  true;
    private boolean m_bCheckEnterKeyTextChanged = false;
    private boolean m_bExitFunctionProcessing = false;
    private boolean m_bExistPivotTableInCurrentSheet = false;

    private RelativeLayout mDocLeftLayout = null;
    private RelativeLayout mDocTopLayout = null;

    private View mRowOutLineButtonView = null;
    private View mColOutLineButtonView = null;
    private RowOutLineView mRowOutLineView = null;
    private ColOutLineView mColOutLineView = null;

    private final int[] mRowOutlineBtnID = new int[] {R.id.row_btn_1, R.id.row_btn_2, R.id.row_btn_3, R.id.row_btn_4, R.id.row_btn_5, R.id.row_btn_6, R.id.row_btn_7, R.id.row_btn_8};
    private final int[] mColOutlineBtnID = new int[] {R.id.col_btn_1, R.id.col_btn_2, R.id.col_btn_3, R.id.col_btn_4, R.id.col_btn_5, R.id.col_btn_6, R.id.col_btn_7, R.id.col_btn_8};
    private final ArrayList<Button> mRowBtnList = new ArrayList<>();
    private final ArrayList<Button> mColBtnList = new ArrayList<>();
    private int mOutlineBtnSize = 0;

	private DeleteType m_eDeleteType = DeleteType.None;

    public enum DeleteType
    {
    	None,
    	Delete,
    	BackDelete
    }
    
    private boolean mIsForceReturn = false;

    private final View.OnClickListener mClickListener_RowOutline = view -> onRowOutlineClick(view);
    private final View.OnClickListener mClickListener_ColOutline = view -> onColOutlineClick(view);
    private final View.OnClickListener mClickListener_RowOutlineLv = view -> onRowOutlineLevelClick(view);
    private final View.OnClickListener mClickListener_ColOutlineLv = view -> onColOutlineLevelClick(view);

    private int[] mFormulaColorTable;
    private boolean mIsLineFeed;
	private String mCurrentSheetName;
    private ImageButton mLineBreakButton;
	private SheetExEditText mMainFunctionEditText;
	private SelectionPair mCurCellInfo;

	private boolean IsEmptyCell()
	{
		// mFormatInfo must be set before this is called. An id of 0 marks the cell as empty.
		return mFormatInfo.id == 0;
	}

    private boolean IsFunctionPopupShow()
    {
        // Either popup being non-null counts as shown. The clear helpers reset these fields when a
        // popup closes.
        if(mFunctionMainPopup != null || mFunctionSubPopup != null)
        {
            return true;
        }

        return false;
    }

    private boolean IsPivotTableInSheet()
    {
        return m_bExistPivotTableInCurrentSheet;
    }
    
    public boolean hasFormula()
    {
    	boolean isFormula = false;
        if( mMainFunctionEditText != null && mMainFunctionEditText.getText() != null &&
        		(mMainFunctionEditText.getText().toString().startsWith("=") || mMainFunctionEditText.getText().toString().startsWith("+") || mMainFunctionEditText.getText().toString().startsWith("-") )) {
        	isFormula = true;
        }

    	// A format code of 9 makes this return false even when the text starts with "=", "+" or
    	// "-".
    	EV.SHEET_FORMAT_INFO stFormat = EvInterface.getInterface().IGetFormatInfo();
    	if(stFormat.wFormat == 9)
    		return false;
    	
    	return isFormula;
    }

    @Override
    public ActionResult onCommand(String command, Bundle bundle)
    {
        // Every branch still falls through to super.onCommand, so these steps are additions to the
        // base handling, not replacements.
        if(command.equals(CommandIds.CMD_ENGINE_INPUT)) {
            if(mMainFunctionEditText.isFocused()) setInputFromEngine(true);
        } else if(command.equals(CommandIds.CMD_TYPED_EVENT)) {
            int type = bundle.getInt("type");
            if(type == 1001 || type == 1002) mView.requestFocus();
        } else if(command.equalsIgnoreCase(CommandIds.CMD_VIEW_FOCUS) || command.equalsIgnoreCase(CommandIds.CMD_VIEW_REFOCUS)) {
            mView.requestFocus();
        } else if(command.equalsIgnoreCase(CommandIds.CMD_DEFERRED_UPDATE)) {
            // runPendingCommand runs on a later pass of the calling thread's looper, after the
            // current command has returned.
            new Handler().post(() -> runPendingCommand());
        } else if(command.equalsIgnoreCase(CommandIds.CMD_FORWARD_REQUEST)) {
            // The nested call handles CMD_FORWARDED through this same method. That command matches
            // none of the branches above, so it goes straight to super.
            onCommand(CommandIds.CMD_FORWARDED, new Bundle());
        }
        return super.onCommand(command, bundle);
    }

    public boolean hasFormula(String strFunction)
    {
    	boolean isFormula = false;
    	
    	// Null or empty input falls back to checking the edit text and the cell format. Non-empty
    	// input is judged by its first character alone, with no format check, so "-5" counts as a
    	// formula.
    	if(strFunction == null || strFunction.isEmpty()) return hasFormula();
    	
    	if(strFunction.startsWith("+") || strFunction.startsWith("-") || strFunction.startsWith("="))
    	{
    		isFormula = true;
    	}
    	
    	return isFormula;
    }

    /**
     * These static helpers give other classes access to private state and methods of a given
     * fragment instance.
     */
    public static int getErrMsgId(SheetEditorFragment fragment) {
	    return fragment.m_nErrMsgId;
    }

    public static boolean isFormulaInputByInternalProcess(SheetEditorFragment fragment) {
	    return fragment.mbFormulaInputByInternalProcess;
    }

    public static void setEndSelPosition(SheetEditorFragment fragment, int position) {
	    fragment.mEndSelPosition = position;
    }

    public static void clearFunctionMainPopup(SheetEditorFragment fragment) {
	    fragment.mFunctionMainPopup = null;
    }

    public static void callTotalLoadCompleteTask(SheetEditorFragment fragment) {
	    fragment.onTotalLoadCompleteTask();
    }

    public static void clearFunctionSubPopup(SheetEditorFragment fragment) {
	    fragment.mFunctionSubPopup = null;
    }

    public static void callDataValidationItemSelected(String[] items, int which) {
	    onDataValidationItemSelected(items, which);
    }

    public static void setForceReturn(SheetEditorFragment fragment, boolean forceReturn) {
	    fragment.mIsForceReturn = forceReturn;
    }

    public static boolean callEditTextKey(SheetEditorFragment fragment, int keyCode, KeyEvent event) {
	    return fragment.onEditTextKey(keyCode, event);
    }

    public static void clearLineFeed(SheetEditorFragment fragment) {
	    fragment.mIsLineFeed = false;
    }

    public static void callAutoFilterMenuResult(SheetEditorFragment fragment, String key, Bundle bundle) {
	    fragment.onAutoFilterMenuResult(key, bundle);
    }

    public static void setStartSelPosition(SheetEditorFragment fragment, int position) {
	    fragment.mStartSelPosition = position;
    }

    public static void callTableTotalsRowItemSelected(int which) {
	    onTableTotalsRowItemSelected(which);
    }

    public static void setCheckEnterKeyTextChanged(SheetEditorFragment fragment, boolean checkEnterKeyTextChanged) {
	    fragment.m_bCheckEnterKeyTextChanged = checkEnterKeyTextChanged;
    }

    public static void callRowOutlineLevelClick(SheetEditorFragment fragment, View view) {
	    fragment.onRowOutlineLevelClick(view);
    }

    public static void setExitFunctionProcessing(SheetEditorFragment fragment, boolean exit) {
	    fragment.m_bExitFunctionProcessing = exit;
    }

    public static boolean callViewLongClick(SheetEditorFragment fragment, View view) {
	    return fragment.onViewLongClick(view);
    }

    public static void setProcessingEnterKey(SheetEditorFragment fragment, boolean processingEnterKey) {
	    fragment.m_bIsProcessingEnterKey = processingEnterKey;
    }

    public static void callSyncEngineBitmapTask(SheetEditorFragment fragment) {
	    fragment.onSyncEngineBitmapTask();
    }

    public static void setDeleteType(SheetEditorFragment fragment, DeleteType type) {
	    fragment.m_eDeleteType = type;
    }

    public static void callDialogCloseClick(DialogInterface dialog, int which) {
	    onDialogCloseClick(dialog, which);
    }

    public static void clearFormulaInputByInternalProcess(SheetEditorFragment fragment) {
	    fragment.mbFormulaInputByInternalProcess = false;
    }

    public static void callDataValidationErrorClick(SheetEditorFragment fragment, DialogInterface dialog, int which) {
	    fragment.onDataValidationErrorClick(dialog, which);
    }

    public static void callCheckMenu(SheetEditorFragment fragment) {
	    fragment.checkMenu();
    }

    public static void callColOutlineClick(SheetEditorFragment fragment, View view) {
	    fragment.onColOutlineClick(view);
    }

    public static void callEnableFunctionButton(SheetEditorFragment fragment, CharSequence sequence) {
	    fragment.enableFunctionButton(sequence);
    }

    public static void callDialogCancelClick(DialogInterface dialog, int which) {
	    onDialogCancelClick(dialog, which);
    }

    public static boolean callGetDeletedBackSpace(SheetEditorFragment fragment) {
	    return fragment.getDeletedBackSpace();
    }

    public static void callColOutlineLevelClick(SheetEditorFragment fragment, View view) {
	    fragment.onColOutlineLevelClick(view);
    }

    public static boolean callIsInputEnterKey(SheetEditorFragment fragment, CharSequence sequence) {
	    return fragment.isInputEnterKey(sequence);
    }

    public static void callPendingCommand(SheetEditorFragment fragment) {
	    fragment.runPendingCommand();
    }

    public static void callOnChangeImm(SheetEditorFragment fragment, boolean show) {
	    fragment.onChangeImm(show);
    }

    public static void callDrawOutLine(SheetEditorFragment fragment) {
	    fragment.drawOutLine();
    }

    public static void callRunFunctionHelperController(SheetEditorFragment fragment, String function) {
	    fragment.runFunctionHelperController(function);
    }

    public static void callDialogButtonClick(DialogInterface dialog, int which) {
	    onDialogButtonClick(dialog, which);
    }

    public static void callSetAutoFormula(SheetEditorFragment fragment, int type, boolean enable) {
	    fragment.setAutoFormula(type, enable);
    }

    public static void callFxToolBarInput(SheetEditorFragment fragment, String text) {
	    fragment.onFxToolBarInput(text);
    }

    public static void callSetDeletedBackSpace(SheetEditorFragment fragment, boolean deleted) {
	    fragment.setDeletedBackSpace(deleted);
    }

    public static void callDrawBitmapFinished(SheetEditorFragment fragment) {
	    fragment.onDrawBitmapFinished();
    }

    public static void callSetDoneButtonEnable(SheetEditorFragment fragment, boolean enable) {
	    fragment.setDoneButtonEnable(enable);
    }

    public static void callRowOutlineClick(SheetEditorFragment fragment, View view) {
	    fragment.onRowOutlineClick(view);
    }

    public static void callSetMainFunctionEditTextMaxLine(SheetEditorFragment fragment) {
	    fragment.setMainFunctionEditTextMaxLine();
    }

    public static void callEditorViewClick(SheetEditorFragment fragment, View view) {
	    fragment.onEditorViewClick(view);
    }

    public static void callShowFxToolBar(SheetEditorFragment fragment) {
	    fragment.showFxToolBar(true);
    }

    public static void callAfterDrawBitmap() {
	    afterDrawBitmap();
    }

    public static String getLineSeparator() {
	    return LINE_SEPARATOR;
    }

    public static void callActivityEventTask(SheetEditorFragment fragment) {
	    fragment.onActivityEventTask();
    }

    private void addButton(int index, boolean isRowOutline, boolean isPlus, int outlineLv, int position)
    {
        Button newButton = new Button(getContext());
        newButton.setText(isPlus ? "+" : "-");
        newButton.setTextSize(Utils.isPhone(getActivity()) ? 12 : 15);
        newButton.setTextColor(Color.BLACK);
        newButton.setGravity(Gravity.CENTER);
        newButton.setIncludeFontPadding(false);

        newButton.setBackgroundResource(R.drawable.p7_ed_sheet_group_selector);
        LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(mOutlineBtnSize, mOutlineBtnSize );
        newButton.setLayoutParams(newParams);
        // Buttons whose position lies within one button size of the strip start are built but
        // never attached or listed, so they do not appear.
        if(position < mOutlineBtnSize) return;

        if(isRowOutline) {
            // Row buttons step right by one button per outline level and are centered vertically
            // on position. With a size of 40, level 2 and position 200, the button sits at x=40,
            // y=180.
            newButton.setX((outlineLv - 1) * mOutlineBtnSize);
            newButton.setY(position - mOutlineBtnSize / 2f);
            // The view id is the outline entry index, which the click handlers can read back with
            // getId().
            newButton.setId(index);
            newButton.setOnClickListener(mClickListener_RowOutline);
            mDocLeftLayout.addView(newButton);
            mRowBtnList.add(newButton);
        } else {
            newButton.setX(position - mOutlineBtnSize / 2f);
            newButton.setY((outlineLv - 1) * mOutlineBtnSize);
            newButton.setId(index);
            newButton.setOnClickListener(mClickListener_ColOutline);
            mDocTopLayout.addView(newButton);
            mColBtnList.add(newButton);
        }
    }

    private void checkMenu()
    {
        // Menus are enabled only for a selected cell in an unprotected sheet with no pivot table.
        // While the edit text is focused, or is null, neither enable nor disable is called, so the
        // menu keeps its previous state.
        if(IsCellSelected() && !IsProtectSheet() && !IsPivotTableInDoc() ) {
            if(mMainFunctionEditText != null && !mMainFunctionEditText.isFocused()) menuEnable();
        } else {
            menuDisable();
        }
    }

    private void applyFormulaColor() {
        if(mMainFunctionEditText != null) {
            Editable functionText = mMainFunctionEditText.getText();

            if(functionText != null) {
                String strLowerText = functionText.toString();
                // Only text starting with "=" is colored, although hasFormula also accepts a
                // leading "+" or "-".
                if(!strLowerText.startsWith("=")) {
                    CMLog.i("SheetEditorFragment", "[applyFormulaColor] functionEditText : [" + strLowerText + "]");
                    return;
                }

                int selectionEnd  = functionText.length();
                // Old color spans are removed first, so repeated calls recolor from scratch
                // instead of stacking spans.
                ForegroundColorSpan[] spans = functionText.getSpans(0, selectionEnd, ForegroundColorSpan.class);
                for (ForegroundColorSpan span : spans) {
                    functionText.removeSpan(span);
                }

                // cell references such as A1, $B$2 or A1:C3, up to column XFD and row 1048576
                String funcRegex = "(\\$?\\b([a-zA-Z]{1,2}|[a-wA-W][a-zA-Z]{2}|[xX][a-eA-E][a-zA-Z]|[xX][fF][a-dA-D])\\$?([1-9][0-9]{0,5}|10[0-3][0-9]{4}|104[0-7][0-9]{3}|1048[0-4][0-9]{2}|10485[0-6][0-9]|104857[0-6])(:\\$?([a-zA-Z]{1,2}|[a-wA-W][a-zA-Z]{2}|[xX][a-eA-E][a-zA-Z]|[xX][fF][a-dA-D])\\$?([1-9][0-9]{0,5}|10[0-3][0-9]{4}|104[0-7][0-9]{3}|1048[0-4][0-9]{2}|10485[0-6][0-9]|104857[0-6]))?\\b)";

                Pattern regex = Pattern.compile(funcRegex);
                Matcher athMatcher = regex.matcher(strLowerText);
                int i = 0;
                int max = strLowerText.length();

                while(athMatcher.find()) {
                    int start = athMatcher.start();
                    int end = athMatcher.end();

                    StringBuilder debugString = new StringBuilder();
                    debugString.append("[applyFormulaColor] start : ").append(start).append(", end : ").append(end).append(", max : ").append(max).append(", [").append(strLowerText.substring(start, end)).append("]");
                    CMLog.i("SheetEditorFragment", debugString.toString());

                    // A match preceded by "!" is a sheet-qualified reference. It is kept only when
                    // the qualifier is the current sheet's name. For "=Sheet1!A1" the match "A1"
                    // starts at 8, and "sheet1!" is 7 long, so start moves back to 1. References
                    // to other sheets are left uncolored.
                    if(strLowerText.substring(start > 0 ? start - 1 : start, end).startsWith("!")) {
                        String matchString = strLowerText.toLowerCase();

                        String sheetName;
                        if(mCurrentSheetName != null && !mCurrentSheetName.isEmpty())
                            sheetName = mCurrentSheetName.toLowerCase();
                        else
                        {
                            sheetName = getCurrentSheetInfo().sheetName;
                            if(sheetName == null) sheetName = "";
                        }

                        sheetName += "!";

                        // the colored range also covers the "sheet!" prefix
                        start -= sheetName.length();
                        // matchString is lower-cased, so the sheet-name comparison ignores case.
                        // When the prefix would start before index 0, start is negative and
                        // startsWith returns false, so the match is skipped.
                        if(!matchString.startsWith(sheetName, start)) {
                            CMLog.w("SheetEditorFragment", "[applyFormulaColor] startsWith ! continue");
                            continue;
                        } else {
                            CMLog.i("SheetEditorFragment", "[applyFormulaColor] startsWith true");
                        }
                    }

                    // A match directly followed by "!" is itself a sheet name, such as "AB1" in
                    // "=AB1!C2". It is not colored as a reference. The end + 1 bound keeps the
                    // substring inside the text when the match ends at the last character.
                    if (strLowerText.substring(start, end < max ? end + 1 : end).endsWith("!")) {
                        CMLog.w("SheetEditorFragment", "[applyFormulaColor] endsWith ! continue");
                        continue;
                    }

                    // Only colored matches advance i, so consecutive references cycle through the
                    // first seven entries of mFormulaColorTable. The table must hold at least
                    // seven colors.
                    functionText.setSpan(
                            new ForegroundColorSpan(mFormulaColorTable[i % 7]),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    i++;
                }
            }
        }
    }

    private void checkFormulaErrorInfo() {
        // Without an anchor, or outside edit mode 1, the highlight rectangle is cleared with (0,
        // null). Otherwise the anchor value must be a CellInfo, and its bounds are passed along.
        if( mCurCellInfo.anchor.length <= 0 || getScreenView_2().getGestureProc().getEditMode() != 1 ) {
            getScreenView_2().getGestureProc().onRectChanged(0, null);
        } else {
            getScreenView_2().getGestureProc().onRectChanged(mCurCellInfo.anchor.length, new Rect(((CellInfo)mCurCellInfo.anchor.value).left, ((CellInfo)mCurCellInfo.anchor.value).top, ((CellInfo)mCurCellInfo.anchor.value).right, ((CellInfo)mCurCellInfo.anchor.value).bottom));
        }
    }

    private void checkEditBarMenu() {
        // Formula selection or function mode combined with a formula hides the line-break button
        // and enables Done. The action bar is hidden only on phones. Otherwise the action bar is
        // shown again only when it is hidden and the text holds a formula.
        if((!isFormulaSelection() && !IsGarroZoMode()) || !hasFormula()) {
            if(!isFormulaSelection() && (!getMainActionBar().isShown()) && !IsSheetEditFieldMode() && hasFormula()) {
                getMainActionBar().show();
                mLineBreakButton.setVisibility(View.VISIBLE);
                setDoneButtonEnable(false);
            }
        } else {
            if(Utils.isPhone(getActivity())) {
                getMainActionBar().hide();
            }

            mLineBreakButton.setVisibility(View.GONE);
            setDoneButtonEnable(true);
        }
        // Message 256 is sent on every call, whichever branch ran.
        mEventHandler.sendEmptyMessage(256);
    }

    private void drawOutLine()
    {
        EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE colOutLineLine = EvInterface.getInterface().EV().createOutlineFullLine();
        EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE rowOutLineLine = EvInterface.getInterface().EV().createOutlineFullLine();
        EV.SHEET_OUTLINE_GRP_RENDERING_DOT colOutLineDot = EvInterface.getInterface().EV().createOutlineDot();
        EV.SHEET_OUTLINE_GRP_RENDERING_DOT rowOutLineDot = EvInterface.getInterface().EV().createOutlineDot();

        EvInterface.getInterface().IGetOutlineGroupInfo(colOutLineLine, rowOutLineLine, colOutLineDot, rowOutLineDot);

        ArrayList<int[]> rowLineDataList = new ArrayList<int[]>();
        ArrayList<int[]> rowLineDotDataList = new ArrayList<int[]>();
        ArrayList<int[]> colLineDotDataList = new ArrayList<int[]>();
        ArrayList<int[]> colLineDataList = new ArrayList<int[]>();

        // With no outline data on either side, both strips are hidden and nothing is rebuilt.
        if (rowOutLineLine.nSize == 0 && colOutLineLine.nSize == 0) {
            mDocLeftLayout.setVisibility(View.GONE);
            mDocTopLayout.setVisibility(View.GONE);
            return;
        }

        // Levels are zero-based in the engine, so the button count is the highest level plus one.
        // It indexes eight-entry id arrays, so the highest level must not exceed 7.
        int maxRowOutlineLv = rowOutLineLine.nHighestOutlineLv + 1;
        int maxColOutlineLv = colOutLineLine.nHighestOutlineLv + 1;

        // Data from rowOutLineLine drives the top strip and column-side views. colOutLineLine
        // drives the left strip.
        if (rowOutLineLine.nSize != 0) {
            // Previous buttons are removed before new ones are added, so a redraw does not
            // duplicate them.
            for (int index = 0; index < mColBtnList.size(); index++) {
                mDocTopLayout.removeView(mColBtnList.get(index));
            }
            mColBtnList.clear();

            for (int index = 0; index < maxRowOutlineLv; index++) {
                mColOutLineButtonView.findViewById(mColOutlineBtnID[index]).setVisibility(View.VISIBLE);
                mColOutLineButtonView.findViewById(mColOutlineBtnID[index]).setOnClickListener(mClickListener_ColOutlineLv);
                if (rowOutLineLine.nSize > index) {
                    if (rowOutLineLine.bRenderLine[index]) {
                        colLineDataList.add(new int[]{rowOutLineLine.nOutlineLv[index], rowOutLineLine.nStartPos[index], rowOutLineLine.nEndPos[index]});
                    }

                    if (rowOutLineLine.bRenderButton[index]) {
                        addButton(index, false, rowOutLineLine.bPlus[index], rowOutLineLine.nOutlineLv[index], rowOutLineLine.nEndPos[index]);
                    }
                }
            }

            for (int i = 0; i < rowOutLineDot.nSize; i++) {
                colLineDotDataList.add(new int[]{rowOutLineDot.nOutlineLv[i], rowOutLineDot.nPos[i]});
            }
        }

        if (colOutLineLine.nSize != 0) {
            rowLineDotDataList.clear();
            for (int index = 0; index < mRowBtnList.size(); index++) {
                mDocLeftLayout.removeView(mRowBtnList.get(index));
            }
            mRowBtnList.clear();

            for (int index = 0; index < maxColOutlineLv; index++) {
                mRowOutLineButtonView.findViewById(mRowOutlineBtnID[index]).setVisibility(View.VISIBLE);
                mRowOutLineButtonView.findViewById(mRowOutlineBtnID[index]).setOnClickListener(mClickListener_RowOutlineLv);
                if (colOutLineLine.nSize > index) {
                    if (colOutLineLine.bRenderLine[index]) {
                        rowLineDataList.add(new int[]{colOutLineLine.nOutlineLv[index], colOutLineLine.nStartPos[index], colOutLineLine.nEndPos[index]});
                    }

                    if (colOutLineLine.bRenderButton[index]) {
                        addButton(index, true, colOutLineLine.bPlus[index], colOutLineLine.nOutlineLv[index], colOutLineLine.nEndPos[index]);
                    }
                }
            }

            for (int i = 0; i < colOutLineDot.nSize; i++) {
                rowLineDotDataList.add(new int[]{colOutLineDot.nOutlineLv[i], colOutLineDot.nPos[i]});
            }
        }

        mRowOutLineView.setOutlineData(rowLineDataList, rowLineDotDataList);
        mColOutLineView.setOutlineData(colLineDataList, colLineDotDataList);

        LinearLayout.LayoutParams mDocTopLayoutParams = (LinearLayout.LayoutParams) mDocTopLayout.getLayoutParams();
        // The top strip holds one button row per level. With a size of 40 and three levels it is
        // 120 tall.
        mDocTopLayoutParams.height = mOutlineBtnSize * maxRowOutlineLv;
        mDocTopLayout.setLayoutParams(mDocTopLayoutParams);
        mDocTopLayout.setVisibility(View.VISIBLE);

        // mDocLeftLayout must sit in a ConstraintLayout and mDocTopLayout in a LinearLayout, or
        // these casts throw.
        ViewGroup.MarginLayoutParams mDocLeftLayoutParams = (ConstraintLayout.LayoutParams) mDocLeftLayout.getLayoutParams();
        mDocLeftLayoutParams.width = mOutlineBtnSize * maxColOutlineLv;
        // The top margin equals the top strip height, so the left strip starts just below it.
        mDocLeftLayoutParams.topMargin = mOutlineBtnSize * maxRowOutlineLv;
        mDocLeftLayout.setLayoutParams(mDocLeftLayoutParams);
        mDocLeftLayout.setVisibility(View.VISIBLE);
    }
}
