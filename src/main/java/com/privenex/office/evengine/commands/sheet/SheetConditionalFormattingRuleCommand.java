/*
 * Turns the rule dialog's parameters into one conditional-formatting rule and hands it to the
 * engine. It reads "type" and "value", returning none when no values are given or the type is
 * unknown. Otherwise it fills an EV.SHEET_EDIT_C_F, wraps it in a one-element list inside the info
 * object got from EV(), and passes that to ISetSheetEditCF.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

/**
 * Adds the conditional-formatting rule the rule dialog gave: its "type" (a cell-value comparison,
 * a text to contain, or a top/bottom rank) and its "value" texts, with the rule and operator codes
 * the rule list reads back (3 cell value, 15 text, 17 top/bottom).
 */
public class SheetConditionalFormattingRuleCommand extends DataFetcher {

    private final EvInterface evInterface;

    public SheetConditionalFormattingRuleCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        String type = parameters.getString("type", "");
        String[] values = parameters.getStringArray("value");
        // With no values there is nothing to add, so the engine is never called and none is
        // returned.
        if (values == null || values.length == 0) return ActionResult.none();

        EV.SHEET_EDIT_C_F rule = new EV.SHEET_EDIT_C_F();
        EV.SHEET_EDIT_C_F.CF_CONTAIN_FORMAT_OPTION option = rule.containFormatOptionProperty;
        // Cell-value is the default; the text and top/bottom cases overwrite it, while values[0]
        // is set as formula 1 for every type.
        rule.eRuleType = 3;
        option.szCFRuleFormula1 = values[0];
        switch (type) {
            case "between":
                option.nOperatorType = 258;
                // A lone value serves as both bounds, so {"5"} gives between 5 and 5.
                option.szCFRuleFormula2 = values.length > 1 ? values[1] : values[0];
                break;
            case "equal-to":
                option.nOperatorType = 261;
                break;
            case "greater-than":
                option.nOperatorType = 262;
                break;
            case "less-than":
                option.nOperatorType = 264;
                break;
            case "contain-text":
                rule.eRuleType = 15;
                option.nOperatorType = 259;
                break;
            case "top-ten-items":
            case "top-ten-percent":
            case "bottom-ten-items":
            case "bottom-ten-percent":
                rule.eRuleType = 17;
                // The flags come from the type string: "bottom-ten-percent" sets both to true,
                // "top-ten-items" sets both to false.
                rule.top10Property.bBottom = type.startsWith("bottom");
                rule.top10Property.bPercent = type.endsWith("percent");
                // A value that is not a whole number, such as "abc", makes parseInt throw
                // NumberFormatException.
                rule.top10Property.nRank = Integer.parseInt(values[0]);
                break;
            default:
                return ActionResult.none();
        }

        EV.SHEET_EDIT_CFS_INFO info = evInterface.EV().getSheetEditCfsInfo();
        // clear() drops whatever the info object held before, so the list passed on holds only
        // this rule.
        info.clear();
        info.nCfListSize = 1;
        info.pCFList = new EV.SHEET_EDIT_C_F[]{rule};
        evInterface.ISetSheetEditCF(info);
        return ActionResult.handledEmpty();
    }
}
