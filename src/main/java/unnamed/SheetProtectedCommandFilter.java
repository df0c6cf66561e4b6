/*
 * Command-state rules for spreadsheet documents, built on CommandStateChecker. resolveState picks
 * the control type from the engine: chart sheets use eObjCtrChartSheet, protected sheets use
 * eObjCtrSheetProtect plus an allow list rebuilt from the sheet's protection options, and other
 * sheets keep the caller's type. The base resolveState then decides, except that an allowed
 * command returns 1 at once and an empty control on a chart sheet returns 2. onDocumentChanged
 * replaces the inherited rules map of command ids to OfficeRibbonCommand, and onSelectionChanged
 * replaces the inherited disabledCommands set. Engine state is read through
 * EvInterface.getInterface() on each call.
 */
package unnamed;

import com.privenex.office.PhDocViewInfo;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class SheetProtectedCommandFilter extends CommandStateChecker {
    /**
     * Raw list of the command ids allowed on a protected sheet. resolveState clears and refills it
     * each time it meets a protected sheet, so between calls it holds the options of the last
     * protected sheet checked. Nothing in this class assigns it, so it has to be set before
     * resolveState meets a protected sheet.
     */
    public ArrayList allowedCommands;

    /**
     * The order is the chart sheet check, then the protection check on the current sheet, then the
     * base rules. Worked case: on a protected sheet with bSort true, a commandId from
     * SORT_COMMANDS returns 1 from the contains check and the base is never asked; with bSort
     * false, the same id goes to the base with eObjCtrSheetProtect.
     */
    @Override
    public final int resolveState(String commandId, int state, ObjectControlType controlType) {
        boolean isChartsheet = EvInterface.getInterface().IIsChartsheet();
        ObjectControlType resolvedType;
        // A chart sheet skips the sheet-info and protection lookups entirely, so allowedCommands
        // is left as it was.
        if (isChartsheet) {
            resolvedType = ObjectControlType.eObjCtrChartSheet;
        } else {
            // The SHEET_INFO object from EV() is passed to IGetSheetInfo with the current sheet
            // index before bProtectSheet is read; only the value 1 counts as protected.
            EV.SHEET_INFO sheetInfo = EvInterface.getInterface().EV().getSheetInfo();
            EvInterface.getInterface().IGetSheetInfo(sheetInfo, EvInterface.getInterface().IGetCurrentSheetIndex());
            if (sheetInfo.bProtectSheet == 1) {
                resolvedType = ObjectControlType.eObjCtrSheetProtect;
                // Clearing first keeps the options of an earlier protected sheet out of this one.
                // Ids are added group by group, so an id in two enabled groups appears twice,
                // which does not change the result of contains.
                this.allowedCommands.clear();
                EV.SHEET_PROTECT_OPTION protectOption = EvInterface.getInterface().IGetSheetProtection();
                // With no protection option object the list stays empty, and every command goes to
                // the base with eObjCtrSheetProtect.
                if (protectOption != null) {
                    if (protectOption.bFormatCells) {
                        this.allowedCommands.addAll(Arrays.asList(SheetProtectionCommands.FORMAT_CELLS_COMMANDS));
                    }
                    if (protectOption.bFormatColumns) {
                        this.allowedCommands.addAll(Arrays.asList(SheetProtectionCommands.FORMAT_COLUMNS_COMMANDS));
                    }
                    if (protectOption.bFormatRows) {
                        this.allowedCommands.addAll(Arrays.asList(SheetProtectionCommands.FORMAT_ROWS_COMMANDS));
                    }
                    if (protectOption.bInsertColumns) {
                        this.allowedCommands.addAll(Arrays.asList(SheetProtectionCommands.INSERT_COLUMNS_COMMANDS));
                    }
                    if (protectOption.bInsertRows) {
                        this.allowedCommands.addAll(Arrays.asList(SheetProtectionCommands.INSERT_ROWS_COMMANDS));
                    }
                    if (protectOption.bInsertHyperlinks) {
                        this.allowedCommands.addAll(Arrays.asList(SheetProtectionCommands.INSERT_HYPERLINKS_COMMANDS));
                    }
                    if (protectOption.bDeleteColumns) {
                        this.allowedCommands.addAll(Arrays.asList(SheetProtectionCommands.DELETE_COLUMNS_COMMANDS));
                    }
                    if (protectOption.bDeleteRows) {
                        this.allowedCommands.addAll(Arrays.asList(SheetProtectionCommands.DELETE_ROWS_COMMANDS));
                    }
                    if (protectOption.bSort) {
                        this.allowedCommands.addAll(Arrays.asList(SheetProtectionCommands.SORT_COMMANDS));
                    }
                }
                // An allowed id returns 1 without asking the base, so a protection option can
                // enable a command whatever control type was passed in.
                if (this.allowedCommands.contains(commandId)) {
                    return 1;
                }
            } else {
                // Sheets that are neither charts nor protected pass the caller's control type
                // through unchanged.
                resolvedType = controlType;
            }
        }
        // The base is asked even when its answer is then discarded: for eObjCtrEmpty on a chart
        // sheet it receives eObjCtrChartSheet, yet the method returns 2.
        int resolveState = super.resolveState(commandId, state, resolvedType);
        // The empty-control check uses the type passed in, not the resolved one
        return (controlType == ObjectControlType.eObjCtrEmpty && isChartsheet) ? 2 : resolveState;
    }

    /**
     * Passes the gesture controller and view info straight to CommandStateChecker; allowedCommands
     * is left unset here.
     */
    public SheetProtectedCommandFilter(GestureController gestureController, PhDocViewInfo phDocViewInfo) {
        super(gestureController, phDocViewInfo);
    }

    /**
     * Rebuilds the inherited rules map from scratch on each call, dropping earlier entries.
     * Several command ids share one ribbon command; for example, all eight HOME_CELL10 ids map to
     * SHEET_HOME_CELL10. A later put for the same key replaces the earlier value.
     */
    @Override
    public final void onDocumentChanged() {
        this.rules = new HashMap();
        this.rules.put(CommandIds.HOME_CELL2_1, OfficeRibbonCommand.SHEET_HOME_CELL2);
        this.rules.put(CommandIds.HOME_CELL2_2, OfficeRibbonCommand.SHEET_HOME_CELL2);
        this.rules.put(CommandIds.HOME_CELL2_3, OfficeRibbonCommand.SHEET_HOME_CELL2);
        this.rules.put(CommandIds.HOME_CELL3, OfficeRibbonCommand.SHEET_HOME_CELL3);
        this.rules.put(CommandIds.HOME_CELL4, OfficeRibbonCommand.SHEET_HOME_CELL4);
        this.rules.put(CommandIds.HOME_CELL6_1, OfficeRibbonCommand.SHEET_HOME_CELL6);
        this.rules.put(CommandIds.HOME_CELL6_2, OfficeRibbonCommand.SHEET_HOME_CELL6);
        this.rules.put(CommandIds.HOME_CELL7, OfficeRibbonCommand.SHEET_HOME_CELL7);
        this.rules.put(CommandIds.HOME_CELL8, OfficeRibbonCommand.SHEET_HOME_CELL8);
        this.rules.put(CommandIds.HOME_CELL9, OfficeRibbonCommand.SHEET_HOME_CELL9);
        this.rules.put(CommandIds.HOME_CELL10_1, OfficeRibbonCommand.SHEET_HOME_CELL10);
        this.rules.put(CommandIds.HOME_CELL10_2, OfficeRibbonCommand.SHEET_HOME_CELL10);
        this.rules.put(CommandIds.HOME_CELL10_3, OfficeRibbonCommand.SHEET_HOME_CELL10);
        this.rules.put(CommandIds.HOME_CELL10_4, OfficeRibbonCommand.SHEET_HOME_CELL10);
        this.rules.put(CommandIds.HOME_CELL10_5, OfficeRibbonCommand.SHEET_HOME_CELL10);
        this.rules.put(CommandIds.HOME_CELL10_6, OfficeRibbonCommand.SHEET_HOME_CELL10);
        this.rules.put(CommandIds.HOME_CELL10_7, OfficeRibbonCommand.SHEET_HOME_CELL10);
        this.rules.put(CommandIds.HOME_CELL10_8, OfficeRibbonCommand.SHEET_HOME_CELL10);
        this.rules.put(CommandIds.HOME_FONT1, OfficeRibbonCommand.SHEET_HOME_FONT1);
        this.rules.put(CommandIds.HOME_FONT2_1, OfficeRibbonCommand.SHEET_HOME_FONT2);
        this.rules.put(CommandIds.HOME_FONT2_2, OfficeRibbonCommand.SHEET_HOME_FONT2);
        this.rules.put(CommandIds.HOME_FONT2_3, OfficeRibbonCommand.SHEET_HOME_FONT2);
        this.rules.put(CommandIds.HOME_FONT2_4, OfficeRibbonCommand.SHEET_HOME_FONT2);
        this.rules.put(CommandIds.HOME_FONT2_5, OfficeRibbonCommand.SHEET_HOME_FONT2);
        this.rules.put(CommandIds.HOME_FONT2_6, OfficeRibbonCommand.SHEET_HOME_FONT2);
        this.rules.put(CommandIds.HOME_FONT2_7, OfficeRibbonCommand.SHEET_HOME_FONT2);
        this.rules.put(CommandIds.HOME_FONT2_8, OfficeRibbonCommand.SHEET_HOME_FONT2);
        this.rules.put(CommandIds.HOME_FONT8, OfficeRibbonCommand.SHEET_HOME_FONT8);
        this.rules.put(CommandIds.HOME_FONT9, OfficeRibbonCommand.SHEET_HOME_FONT9);
        this.rules.put(CommandIds.HOME_FONT3, OfficeRibbonCommand.SHEET_HOME_FONT3);
        this.rules.put(CommandIds.HOME_PARAGRAPH1, OfficeRibbonCommand.SHEET_HOME_PARAGRAPH1);
        this.rules.put(CommandIds.HOME_PARAGRAPH2, OfficeRibbonCommand.SHEET_HOME_PARAGRAPH2);
        this.rules.put(CommandIds.HOME_PARAGRAPH3, OfficeRibbonCommand.SHEET_HOME_PARAGRAPH3);
        this.rules.put(CommandIds.HOME_FORMAT1, OfficeRibbonCommand.SHEET_HOME_FORMAT1);
        this.rules.put(CommandIds.HOME_STYLE1_1, OfficeRibbonCommand.SHEET_HOME_STYLE1);
        this.rules.put(CommandIds.HOME_STYLE1_2, OfficeRibbonCommand.SHEET_HOME_STYLE1);
        this.rules.put(CommandIds.HOME_EDIT6, OfficeRibbonCommand.SHEET_HOME_EDIT6);
        this.rules.put(CommandIds.HOME_EDIT7, OfficeRibbonCommand.SHEET_HOME_EDIT7);
        this.rules.put(CommandIds.HOME_EDIT9, OfficeRibbonCommand.SHEET_HOME_EDIT9);
        this.rules.put(CommandIds.HOME_EDIT14, OfficeRibbonCommand.SHEET_HOME_EDIT14);
        this.rules.put(CommandIds.HOME_EDIT2, OfficeRibbonCommand.SHEET_HOME_EDIT2);
        this.rules.put(CommandIds.INSERT_LIBRARY2, OfficeRibbonCommand.SHEET_INSERT_LIBRARY2);
        this.rules.put(CommandIds.INSERT_LIBRARY3_1, OfficeRibbonCommand.SHEET_INSERT_LIBRARY3);
        this.rules.put(CommandIds.INSERT_LIBRARY3_2, OfficeRibbonCommand.SHEET_INSERT_LIBRARY3);
        this.rules.put(CommandIds.INSERT_LIBRARY3_3, OfficeRibbonCommand.SHEET_INSERT_LIBRARY3);
        this.rules.put(CommandIds.INSERT_LIBRARY3_4, OfficeRibbonCommand.SHEET_INSERT_LIBRARY3);
        this.rules.put(CommandIds.INSERT_LIBRARY3_5, OfficeRibbonCommand.SHEET_INSERT_LIBRARY3);
        this.rules.put(CommandIds.INSERT_LINK1, OfficeRibbonCommand.SHEET_INSERT_LINK1);
        this.rules.put(CommandIds.INSERT_TEXT1_1, OfficeRibbonCommand.SHEET_INSERT_TEXT1);
        this.rules.put(CommandIds.INSERT_TEXT1_2, OfficeRibbonCommand.SHEET_INSERT_TEXT1);
        this.rules.put(CommandIds.INSERT_SYMBOL1, OfficeRibbonCommand.SHEET_INSERT_SYMBOL1);
        this.rules.put(CommandIds.FORMULA_FUNCTION1, OfficeRibbonCommand.SHEET_FOMULA_FUNCTION1);
        this.rules.put(CommandIds.FORMULA_FUNCTION2, OfficeRibbonCommand.SHEET_FOMULA_FUNCTION2);
        this.rules.put(CommandIds.FORMULA_CALCULATION1, OfficeRibbonCommand.SHEET_FOMULA_CALCULATION1);
        this.rules.put(CommandIds.FORMULA_SORT1_1, OfficeRibbonCommand.SHEET_FOMULA_SORT1);
        this.rules.put(CommandIds.FORMULA_SORT1_2, OfficeRibbonCommand.SHEET_FOMULA_SORT1);
        // HOME_EDIT14 and HOME_EDIT2 were already put above with their SHEET_HOME_EDIT commands;
        // these two puts replace those values, so both ids end up mapped to SHEET_FOMULA_SORT1.
        this.rules.put(CommandIds.HOME_EDIT14, OfficeRibbonCommand.SHEET_FOMULA_SORT1);
        this.rules.put(CommandIds.HOME_EDIT2, OfficeRibbonCommand.SHEET_FOMULA_SORT1);
        this.rules.put(CommandIds.FORMULA_SORT1_3, OfficeRibbonCommand.SHEET_FOMULA_SORT1);
        this.rules.put(CommandIds.REVIEW_MEMO1_1, OfficeRibbonCommand.SHEET_REVIEW_MEMO1);
        this.rules.put(CommandIds.REVIEW_MEMO1_2, OfficeRibbonCommand.SHEET_REVIEW_MEMO1);
        this.rules.put(CommandIds.REVIEW_MEMO2, OfficeRibbonCommand.SHEET_REVIEW_MEMO2);
        this.rules.put(CommandIds.REVIEW_MEMO3_1, OfficeRibbonCommand.SHEET_REVIEW_MEMO3);
        this.rules.put(CommandIds.REVIEW_MEMO3_2, OfficeRibbonCommand.SHEET_REVIEW_MEMO3);
        this.rules.put(CommandIds.REVIEW_MEMO4, OfficeRibbonCommand.SHEET_REVIEW_MEMO4);
        this.rules.put(CommandIds.REVIEW_CHANGE1, OfficeRibbonCommand.SHEET_REVIEW_CHANGE1);
        this.rules.put(CommandIds.VIEW_ZOOM1, OfficeRibbonCommand.SHEET_VIEW_ZOOM1);
        this.rules.put(CommandIds.VIEW_WINDOW1, OfficeRibbonCommand.SHEET_VIEW_WNDOW1);
        // This key is a string literal, not a CommandIds constant; it joins PEN_PEN1_1 and
        // PEN_PEN1_2 under SHEET_PEN_PEN1.
        this.rules.put("손가락 모양", OfficeRibbonCommand.SHEET_PEN_PEN1);
        this.rules.put(CommandIds.PEN_PEN1_1, OfficeRibbonCommand.SHEET_PEN_PEN1);
        this.rules.put(CommandIds.PEN_PEN1_2, OfficeRibbonCommand.SHEET_PEN_PEN1);
        this.rules.put(CommandIds.LAYOUT_ALIGNMENT1, OfficeRibbonCommand.SHEET_LAYOUT_ALIGNMENT1);
        // Shape command ids map to SHAPE_XLS ribbon commands, and the three SHAPE_XLS14 ids share
        // the same value.
        this.rules.put(CommandIds.SHAPE_XLS14_1, OfficeRibbonCommand.SHAPE_XLS14);
        this.rules.put(CommandIds.SHAPE_XLS14_2, OfficeRibbonCommand.SHAPE_XLS14);
        this.rules.put(CommandIds.SHAPE_XLS8, OfficeRibbonCommand.SHAPE_XLS8);
        this.rules.put(CommandIds.SHAPE_XLS14_3, OfficeRibbonCommand.SHAPE_XLS14);
        this.rules.put(CommandIds.SHAPE_XLS10, OfficeRibbonCommand.SHAPE_XLS10);
        this.rules.put(CommandIds.SHAPE_XLS12, OfficeRibbonCommand.SHAPE_XLS12);
        this.rules.put(CommandIds.SHAPE_XLS1, OfficeRibbonCommand.SHAPE_XLS1);
        this.rules.put(CommandIds.SHAPE_XLS5, OfficeRibbonCommand.SHAPE_XLS5);
        this.rules.put(CommandIds.SHAPE_XLS7, OfficeRibbonCommand.SHAPE_XLS7);
    }

    /**
     * Rebuilds the inherited disabledCommands set on each call: every document type gets a fresh
     * empty set, which is filled only when IGetDocType returns 10. The contents depend only on the
     * document type, not on what is selected.
     */
    @Override
    public final void onSelectionChanged() {
        this.disabledCommands = new HashSet();
        if (EvInterface.getInterface().IGetDocType() == 10) {
            this.disabledCommands.add(CommandIds.HOME_STYLE1_2);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_1);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_2);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_3);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_4);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_5);
            // This entry is a string literal, not a CommandIds constant.
            this.disabledCommands.add("\uc2dc\ud2b8 \ud45c\uc0bd\uc785");
            this.disabledCommands.add(CommandIds.INSERT_TEXT1_2);
            this.disabledCommands.add(CommandIds.FORMULA_CALCULATION1);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_6);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_7);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_8);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_9);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_10);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_11);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_12);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_13);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_14);
            // SHAPE_XLS14_1, SHAPE_XLS14_2 and SHAPE_XLS10 also have entries in the rules map that
            // onDocumentChanged builds.
            this.disabledCommands.add(CommandIds.SHAPE_XLS14_1);
            this.disabledCommands.add(CommandIds.SHAPE_XLS14_2);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_15);
            this.disabledCommands.add(CommandIds.SHAPE_XLS10);
            this.disabledCommands.add(CommandIds.DISABLED_COMMAND_16);
        }
    }
}
