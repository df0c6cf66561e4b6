/*
 * Inserts shapes and text boxes and keeps a short list of recently used shape property strings.
 * fire first records any property string it is given, then picks a wrap style from the shape type
 * and document extension type and asks the engine to insert. fetch returns the recent list. The
 * list lives only in this instance, so it lasts as long as the command object does.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class ShapeCommand extends DataFetcher {
    private EvInterface evInterface;
    private ArrayList<String> mRecentShapePropertyList = new ArrayList<>();


    public ShapeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    /* keeps at most six recent entries, newest first, without case-insensitive duplicates */
    private void addRecentPropertyList(String path) {
        // The loop breaks right after the remove, so iteration never continues over the changed
        // list.
        for ( String item : mRecentShapePropertyList ) {
            if ( item.equalsIgnoreCase(path) ) {
                mRecentShapePropertyList.remove(item);
                break;
            }
        }

        mRecentShapePropertyList.add(0, path);
        // For example, adding a seventh distinct entry puts it first and drops the last, oldest
        // one.
        if ( mRecentShapePropertyList.size() > 6 )
            mRecentShapePropertyList.remove(mRecentShapePropertyList.size() - 1);
    }

    @Override
    public ActionResult canUse(int clientType, ObjectControlType controlType) {
        int type = evInterface.IGetDocType();
        // Document types 10 and 19 get code 2 before the edit status is checked.
        if (type == 10 || type == 19)
            return ActionResult.withCode(2);

        // all bits from 0x80000000 upwards set: read-only mode
        long mode = evInterface.IGetEditStauts_Editor();
        if ((mode & ~0x7fffffffL) == ~0x7fffffffL)
            return ActionResult.withCode(2);

        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fetch(Bundle data) {
        data.putStringArrayList("recent-shape-property-list", mRecentShapePropertyList);
        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        int docType = data.getInt("doc-type");
        int docExtType = data.getInt("doc-ext-type");
        int type = data.getInt("type");

        String recentShapePropertyString = data.getString("recent-shape-property-string");
        // The recent list is updated even when type is 0 or less and no shape is inserted.
        if (recentShapePropertyString != null)
            addRecentPropertyList(recentShapePropertyString);

        if (type <= 0)
            return ActionResult.none();

        // Worked values: type 105 with extension type 3 gives 13, and with extension type 4 gives
        // 2. Type 200 with extension type 4 gives 9. Every other case keeps 50.
        int nWrapStyle = 50;
        if (type >= 101 && type <= 112) {
            if ( docExtType == 3 )
                nWrapStyle = 13;
            else if ( docExtType == 4 )
                nWrapStyle = 2;
        } else if ( docExtType != 3 && docExtType == 4)
            nWrapStyle = 9;

        // Types 1001 and 1002 insert a text box and ignore the wrap style; every other positive
        // type goes to the engine as a shape style.
        switch ( type ) {
            case 1002:
                evInterface.IInsertTextBox(true, true);
                break;
            case 1001:
                evInterface.IInsertTextBox(false, true);
                break;
            default:
                evInterface.IInsertShapeStyle(type, nWrapStyle);
                break;
        }

        return ActionResult.handledEmpty();
    }
}
