package com.privenex.office.ole;

import com.privenex.document.sheet.SheetActivity;

/**
 * Shows an embedded workbook (OLE types 3, 4, 9 and 10: xls, xlsx, xlt, xltx) in the sheet
 * editor; EvNative starts it the same way as OleActivity.
 */
public class OleSheetActivity extends SheetActivity {
}
