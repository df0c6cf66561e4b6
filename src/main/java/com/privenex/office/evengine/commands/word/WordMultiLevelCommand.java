/*
 * Maps the multilevel numbering style of the current list level to and from four string names.
 * fetch reads the bullet info at nCurBulletDepth and reports "on" only when nBulletMode is 2 and
 * nBulletType is 0 to 3. fire turns a name back into that type index and calls IBulletNumbering
 * with mode 2. canUse returns code 1 for a quote box, image or OLE object, and code 2 otherwise.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;
import unnamed.DataFetcher;

public class WordMultiLevelCommand extends DataFetcher {

	private final EvInterface evInterface;

	public WordMultiLevelCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public ActionResult fetch(Bundle bundle) {
		Bundle ret = new Bundle();

		EV.BULLET_TYPE info = evInterface.IGetBulletType_Editor();
		// The array is indexed directly by the current depth, so the engine has to report a depth
		// that lies inside BulletItemInfo.
		EV.BULLET_TYPE.BULLETITEM_INFO item = info.BulletItemInfo[info.nCurBulletDepth];

		if (item.nBulletMode == 2) {
			switch (item.nBulletType) {
			case 0:
				ret.putBoolean("on", true);
				ret.putString("type", "none");
				break;
			case 1:
				ret.putBoolean("on", true);
				ret.putString("type", "digit");
				break;
			case 2:
				ret.putBoolean("on", true);
				ret.putString("type", "digit-dot");
				break;
			case 3:
				ret.putBoolean("on", true);
				ret.putString("type", "digit-hyphen");
				break;
			// Any other type under mode 2 is still reported as off, with type "none".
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

		if (TextUtils.isEmpty(type)) {
			return ActionResult.none();
		} else {
			int t = 0;

			switch (type) {
			case "none":
				t = 0;
				break;
			case "digit":
				t = 1;
				break;
			case "digit-dot":
				t = 2;
				break;
			case "digit-hyphen":
				t = 3;
				break;
			default:
				return ActionResult.none();
			}

			// Only the second argument depends on the name; for example, "digit-dot" passes 2. The
			// other arguments match those in WordNumberingCommand except the first, which is 1
			// there.
			evInterface.IBulletNumbering(2, t, 1, 0, 2, 0xFF000000, 10000);
		}

		return ActionResult.handledEmpty();
	}

	@Override
	public ActionResult canUse(int event, ObjectControlType objectType) {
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
