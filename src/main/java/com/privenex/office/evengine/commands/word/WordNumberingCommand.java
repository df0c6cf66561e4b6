/*
 * Maps the numbered-list style of the current list level to and from eight string names, in the
 * same way as WordMultiLevelCommand but for nBulletMode 1. fetch reports "on" with a name for
 * types 1 to 8, and off with "none" otherwise. fire maps a name back to the same index and calls
 * IBulletNumbering with mode 1. Names round-trip: a fetched type string fired back unchanged
 * yields the same index.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordNumberingCommand extends DataFetcher {

	private final EvInterface evInterface;

	public WordNumberingCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public ActionResult fetch(Bundle bundle) {
		Bundle ret = new Bundle();

		EV.BULLET_TYPE info = evInterface.IGetBulletType_Editor();
		// The level reported is the one at nCurBulletDepth, so each list level reports its own
		// style.
		EV.BULLET_TYPE.BULLETITEM_INFO item = info.BulletItemInfo[info.nCurBulletDepth];

		if (item.nBulletMode == 1) {
			switch (item.nBulletType) {
			case 1:
				ret.putBoolean("on", true);
				ret.putString("type", "digit-dot");
				break;
			case 2:
				ret.putBoolean("on", true);
				ret.putString("type", "space-digit-dot");
				break;
			case 3:
				ret.putBoolean("on", true);
				ret.putString("type", "circle-digit");
				break;
			case 4:
				ret.putBoolean("on", true);
				ret.putString("type", "upper-roman");
				break;
			case 5:
				ret.putBoolean("on", true);
				ret.putString("type", "korean-parenthesis");
				break;
			case 6:
				ret.putBoolean("on", true);
				ret.putString("type", "chosung-parenthesis");
				break;
			case 7:
				ret.putBoolean("on", true);
				ret.putString("type", "upper-alphabet");
				break;
			case 8:
				ret.putBoolean("on", true);
				ret.putString("type", "lower-roman");
				break;
			default:
				ret.putBoolean("on", false);
				ret.putString("type", "none");
				break;
			}
		} else {
			ret.putBoolean("on", false);
			ret.putString("type", "none");
		}

		return ActionResult.handledWithBundle(ret);
	}

	@Override
	public ActionResult fire(Bundle bundle) {
		String type = bundle.getString("type");

		// A missing or empty type returns none without calling the engine; unknown names do the
		// same through the default case.
		if (TextUtils.isEmpty(type)) {
			return ActionResult.none();
		} else {
			int t = 0;

			switch (type) {
			// Firing "none" passes type 0. Under mode 1, fetch reports type 0 as off with "none",
			// so this name also round-trips.
			case "none":
				t = 0;
				break;
			case "digit-dot":
				t = 1;
				break;
			case "space-digit-dot":
				t = 2;
				break;
			case "circle-digit":
				t = 3;
				break;
			case "upper-roman":
				t = 4;
				break;
			case "korean-parenthesis":
				t = 5;
				break;
			case "chosung-parenthesis":
				t = 6;
				break;
			case "upper-alphabet":
				t = 7;
				break;
			case "lower-roman":
				t = 8;
				break;
			default:
				return ActionResult.none();
			}

			evInterface.IBulletNumbering(1, t, 1, 0, 2, 0xFF000000, 10000);
		}

		return ActionResult.handledEmpty();
	}

	@Override
	public ActionResult canUse(int event, ObjectControlType objectType) {
		// Returns code 1 for a quote box, image or OLE object, and code 2 for every other object
		// type.
		switch (objectType) {
		case eObjCtrQuoteBox:
		case eObjCtrImage:
		case eObjCtrOLEobject:
			return ActionResult.withCode(1);
		default:
			return ActionResult.withCode(2);
		}
	}
}
