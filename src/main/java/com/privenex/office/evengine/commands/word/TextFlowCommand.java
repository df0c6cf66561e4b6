/*
 * Reads and sets text flow direction. canUse both gates the command and records the role type in
 * mObjectType, which fetch later uses to choose the offered directions. fetch therefore depends on
 * canUse having run first; before that the field is 0 and fetch offers the short list. fetch
 * returns the enabled direction names and the current one, and fire maps a name to a code from 0
 * to 6 and applies it, flagging whether it differs from the current flow.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class TextFlowCommand extends DataFetcher {
    private EvInterface editor;
    /**
     * Holds the last roleType seen by canUse; it is state shared between canUse and fetch.
     */
    private int mObjectType;

    public TextFlowCommand(EvInterface editor) {
        this.editor = editor;
    }

    @Override
    public ActionResult canUse(int roleType, ObjectControlType controlType) {
        mObjectType = roleType;
        // Disabled while a header or footer is being edited
        EV.HEADER_FOOTER_EDIT headerFooter = editor.IGetHeaderFooterEdit();
        if (headerFooter != null) {
            int type = headerFooter.eHeaderFooterType;
            if (type == 1 ||
                    type == 2) {
                return ActionResult.withCode(1);
            }
        }
        // or for object types 114 and 117
        if (mObjectType == 114 ||
                mObjectType == 117) {
            return ActionResult.withCode(1);
        }
        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fetch(Bundle args) {
        Bundle result = new Bundle();
        int type = args.getInt("doc-type");
        // A doc-type that is zero, negative or missing (getInt gives 0) returns none.
        if (type <= 0) {
            return ActionResult.none();
        }
        ArrayList<String> enabled = new ArrayList<>();
        // For these six roles, four directions are always offered. doc-type 1 adds
        // rotate-full-word-270, for five in all; any other positive doc-type adds vertical_rtl and
        // vertical_ltr, for six. All other roles get only horizontal, vertical and
        // rotate-full-word-270.
        if (mObjectType == 1 ||
                mObjectType == 4 ||
                mObjectType == 114 ||
                mObjectType == 134 ||
                mObjectType == 6 ||
                mObjectType == 7) {
            enabled.add("horizontal");
            enabled.add("vertical");
            enabled.add("rotate-all-text-90");
            enabled.add("rotate-all-text-270");
            if (type == 1) {
                enabled.add("rotate-full-word-270");
            } else {
                enabled.add("vertical_rtl");
                enabled.add("vertical_ltr");
            }
        } else {
            enabled.add("horizontal");
            enabled.add("vertical");
            enabled.add("rotate-full-word-270");
        }

        result.putStringArrayList("enabled", enabled);

        EV.TEXT_FLOW textFlow = com.privenex.office.evengine.EvInterface.getInterface().EV().getTextFlow();
        editor.IGetTextFlowInfo(textFlow);
        // Codes 0 to 6 follow the same table fire uses. Any other code leaves the type key absent,
        // so the caller may receive only the enabled list.
        switch (textFlow.nTextFlow) {
            case 0:
                result.putString("type", "horizontal");
                break;
            case 1:
                result.putString("type", "rotate-full-word-270");
                break;
            case 2:
                result.putString("type", "vertical");
                break;
            case 3:
                result.putString("type", "rotate-all-text-90");
                break;
            case 4:
                result.putString("type", "rotate-all-text-270");
                break;
            case 5:
                result.putString("type", "vertical_rtl");
                break;
            case 6:
                result.putString("type", "vertical_ltr");
                break;
        }

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle args) {
        int textFlow;
        boolean change = false;
        String type = args.getString("type");
        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }
        switch (type) {
            case "horizontal":
                textFlow = 0;
                break;
            case "rotate-full-word-270":
                textFlow = 1;
                break;
            case "vertical":
                textFlow = 2;
                break;
            case "rotate-all-text-90":
                textFlow = 3;
                break;
            case "rotate-all-text-270":
                textFlow = 4;
                break;
            case "vertical_rtl":
                textFlow = 5;
                break;
            case "vertical_ltr":
                textFlow = 6;
                break;
            default:
                return ActionResult.none();
        }

        EV.TEXT_FLOW inflow = com.privenex.office.evengine.EvInterface.getInterface().EV().getTextFlow();

        editor.IGetTextFlowInfo(inflow);
        // change is true only when the requested code differs from the current one. For example, a
        // current flow of 0 (horizontal) with type vertical gives code 2, so 1 is passed as the
        // first argument.
        if (inflow.nTextFlow != textFlow) {
            change = true;
        }

        editor.ISetTextFlow(change==true?
                1 : 0,
                textFlow, 3);
        return ActionResult.handledEmpty();
    }
}
