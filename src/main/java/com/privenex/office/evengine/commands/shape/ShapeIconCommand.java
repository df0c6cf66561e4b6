/*
 * Inserts a custom geometry shape whose file path is built from an icon path and a shape name. It
 * also keeps a most-recent-first list of up to six property strings, which fire updates before
 * inserting and fetch returns.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ShapeIconCommand extends DataFetcher {

	private EvInterface evInterface;

	private ArrayList<String> mRecentShapePropertyList = new ArrayList<String>();

    public ShapeIconCommand(EvInterface editorFrame) {
        this.evInterface = editorFrame;
	}


	/**
	 * A case-insensitive match is moved to the front instead of being duplicated, then the tail is
	 * trimmed; for example, with six distinct entries a new string makes seven and the oldest is
	 * dropped.
	 */
	private void addRecentPropertyList(String strInfo) {
		final int MAX_RECENT_SHAPE_PROPERTY_SIZE = 6; // The number max of displaying recent item.

		for (String oldInfo : mRecentShapePropertyList) {
			if (oldInfo.equalsIgnoreCase(strInfo)) {
				mRecentShapePropertyList.remove(oldInfo);
				break;
			}
		}

		mRecentShapePropertyList.add(0, strInfo);
		if (mRecentShapePropertyList.size() > MAX_RECENT_SHAPE_PROPERTY_SIZE) {
			mRecentShapePropertyList.remove(mRecentShapePropertyList.size() - 1);
		}
	}

	@Override
	public ActionResult canUse(int kind, ObjectControlType objectType) {
    	int docType = evInterface.IGetDocType();
    	// Types 10 and 19 give code 2, as does any edit status whose long value lies in -2^31..-1,
    	// the only values that keep bit 31 and every higher bit set after the mask.
    	if( docType == 10 ||  docType == 19
				|| (evInterface.IGetEditStauts_Editor() & ~0x7fffffffL ) == -2147483648L)
			return ActionResult.withCode(2);

        return ActionResult.withCode(1);
    }

	@Override
	public ActionResult fetch(Bundle bundle) {
		
		bundle.putStringArrayList("recent-shape-property-list", mRecentShapePropertyList);
		return ActionResult.handledWithBundle(bundle);
	}


	@Override
	public ActionResult fire(Bundle in) {

        String shapeName = in.getString("type", "");
        String iconPath = in.getString("shape-icon_path");

        String recentPropertyString = in.getString("recent-shape-property-string");
        if (recentPropertyString != null) {
            addRecentPropertyList(recentPropertyString);
        }

        // The path is plain concatenation, so "shapes/" + "star" gives "shapes/star.xml"; a
        // missing type adds nothing before ".xml".
        evInterface.IInsertCustomGeometry(iconPath + shapeName + ".xml");
        return ActionResult.handledEmpty();
	}
}
