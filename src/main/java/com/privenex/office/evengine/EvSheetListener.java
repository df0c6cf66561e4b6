/*
 * Declares the callbacks a spreadsheet host implements for engine events. These cover formula bar,
 * name box and range field text and selection, and cell edits starting, ending or being refused.
 * They also cover table row, column and totals changes, auto-filter and pivot-filter menus, data
 * validation, protection, comment search, loading progress, sorting, tab changes and navigation. A
 * few methods return values to the engine: the formula field text and selection, the short date
 * format string and the author. Resource strings come through ResStringProvider.
 */
package com.privenex.office.evengine;

import android.graphics.Rect;

import unnamed.ResStringProvider;

public interface EvSheetListener extends ResStringProvider {

    public void onSheetAutoFilterStatusChanged(final int mode);
    
    public void onGarroZo(int page, int safeAreaStartX, int safeAreaStartY);
    public void onSheetDynamicLoading(int percent);

    public void onSetFormulaFieldText(String text);
    public String onGetFormulaFieldText();
    public void onSetFormulaFieldSelection(int startX, int endY);
    /**
     * Returns an int array to the engine instead of taking one, as the setter on the line above
     * does with two ints.
     */
    public int[] onGetFormulaFieldSelection();
    public void onSetFormulaSelectionEnabled(int types);

    public void onSetNameBoxText(String text);

    public void onSheetSort(int type);

    public void onSheetEditBlock();

    public void OnSheetCellCannotEdit(int typeInputField, boolean isSkipEndEdit);

    public void OnSheetCellStartEdit();

    public void OnSheetCellEndEdit();

    public void OnFlickingEnd();

    public void OnSheetInsertTableRowCol(int chord);
    public void OnSheetDeleteTableRowCol(int chord);

    public void OnSheetInsertDeleteCellResult(int chord);

    public void OnSheetTableTotalsRow(int chord);

    public void OnSheetTableTotalsRowMenu(Rect sRect, int chord);

    public void onSetRangeInputFieldText(String text);

    public void onSetDataRange(String text);

    /**
     * Each call passes a count alongside two int arrays.
     */
    public void onSheetDateRangeInputRect(int count, int[] startPoints, int[] endPoints);
    public void onSheetFormulaRangeRect(int count, int[] startPoints, int[] endPoints);

    public void onSheetAutoFilterContext(int[] left, int[] top, int[] right, int[] bottom);

    public void onSheetPartialLoad(int percent);

    public void onSheetGoToCell(int page);

    public void onSheetFocus();

    public void onSheetIncludeCustomXml();

    public void onSheetAutoFilterMenu(int page, int safeAreaStartX, String[] items, boolean[] checked, boolean[] backupChecked, int count, int[] selectedItems, int[] itemIndexes);

    public void onSheetFormulaErrorPopupMenuPositionInfo(EV.SHEET_FORMULA_ERROR_POPUP_MENU_POSITION position);
    public void onSheetSetHyperLinkResult(int result);

    public void onSheetInputField(int page, int top);

    /**
     * The flag arrives as a short, unlike the int flags elsewhere in this interface.
     */
    public void OnSheetDataValidationError(short flag, String title, String message);
    public void OnSheetDataValidationAnswerError(int result);
    public void OnSheetDataValidationDropDownInput(int index);

    public void OnSheetDataValidationMenu(String[] szList, int[] list, int listCount);

    public void OnSheetStatusBarFuncData(String temp, int yTop, int select, String left, String right, String temp2);

    /**
     * Item names, hide states and their backup copies arrive as separate arrays.
     */
    public void OnSheetPivotFilterMenu(int safeAreaStartX, String szFieldName, int countSelectedItemIndex, String[] szItemList, boolean[] itemHide, boolean[] backupItemHide, int levelInItemList, int[] selectedItems);

    public void onSheetEdit(int page, int safeAreaStartX);

    public void onSheetProtection(int senderType);
    public void onSheetProtectionSheetCannotEdit(int senderType);
    public void onSheetPivotTableInDocument(boolean bInDocument, boolean bSelected);

    public void onSheetNextCommentSearchFinish();
    public void onSheetPrevCommentSearchFinish();
    public void onSheetTabChanged();

    public void onSheetResizeTable(int page);

    public void onSheetMemoNavigate(int page);

    public void onSheetMemoInserted();

    public void onSheetAutoFilterStartStateCallBack(int state);

    public void onSheetCircularReferenceWarning();

    public String OnGetShortDateFormatString();

    public String OnGetAuthor();

    public void onSheetInsertTable(int page);

    public void onSheetPivotTableInDocumentPossible();

    public void OnInsertImageResult(int page);

    public void onSheetFilterCommandResult(int result);

    /**
     * Redeclared from ResStringProvider, so one implementation serves both interfaces.
     */
    @Override
    public String onGetResStringID(int resId);
}
