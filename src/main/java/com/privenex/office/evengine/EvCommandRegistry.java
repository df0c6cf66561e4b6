/*
 * Resolves command ids to DataFetcher objects and routes run, query and usability calls to them.
 * getCommand treats an id as a class name and builds that class by reflection with the EvInterface
 * instance. It caches the result by id, so later calls reuse one object until clearCommands
 * empties the cache. Ids that are empty, contain ".Ui" or fail to load fall back to
 * ActionResult.none() or code 2. Static helpers convert between twips and points, inches or
 * centimetres, and check doc-type and lock rules against the engine.
 */
package com.privenex.office.evengine;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.util.CMLog;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class EvCommandRegistry {
	/**
	 * Created lazily on the first getInstance call.
	 */
	public static volatile EvCommandRegistry mCommandRegistry;

	/**
	 * Only successful creations are stored, so an id that fails is retried by reflection on every
	 * call.
	 */
	public final Map<String, DataFetcher> mCommandCache = new HashMap<String, DataFetcher>();
	
	public static EvCommandRegistry getInstance() {
		if (mCommandRegistry == null)
			mCommandRegistry = new EvCommandRegistry();
		
		return mCommandRegistry;
	}

	/**
	 * Returns whether the given version is 14 or later.
	 */
	public static boolean isVersionAtLeast14(int nAppVersion) {
		return (nAppVersion>=14);
	}
	
	/**
	 * One point is 20 twips and one inch is 1440 twips: 12 pt gives 240, and 2.54 cm gives 1440.
	 * The int cast truncates, so 0.04 pt gives 0.
	 */
	public static int pointsToTwips(double points) { return (int)(points * 20); } 
	public static int centimetersToTwips(float centimeters) { return inchesToTwips(centimeters/2.54f); }
	public static int inchesToTwips(float inches) { return (int)(inches * 1440); }

	/**
	 * The reverse conversions divide in float, so 250 twips gives 12.5 pt.
	 */
	public static double twipsToPoints(int twips) { return twips / 20f; }
	public static float twipsToCentimeters(int twips) { return twipsToInches(twips) * 2.54f; }
	public static float twipsToInches(int twips) { return twips / 1440f; }
	
	public ActionResult executeCommand(String id, Bundle extras) {
		DataFetcher result = getCommand(id);
		if (result != null) {
			return result.fire(extras);
		}

		return ActionResult.none();
	}
	
	/** Runs the command; the form the callers of the editor screens use. */
	public ActionResult execute(String id, Bundle extras) {
		return executeCommand(id, extras);
	}

	/** Runs the command; its result is not needed. */
	public void sendCommand(String id, Bundle extras) {
		executeCommand(id, extras);
	}

	/**
	 * Returns code 2 for an unknown command. Otherwise it returns 3 when the fetched extras hold
	 * true under "on", and 4 when that value is false or missing.
	 */
	public ActionResult queryCommandState(String id) {
		DataFetcher result = getCommand(id);
		if (result == null) return ActionResult.withCode(2);

		BaseBundle bundle = result.fetch().extras;
		// Null extras count as off.
		boolean on = bundle != null ? bundle.getBoolean("on", false) : false;
		return ActionResult.withCode(on ? 3 : 4);
	}
	
	public ActionResult queryCommand(String id, Bundle extras) {
		DataFetcher result = getCommand(id);
		if (result != null) {
			return result.fetch(extras);
		}

		return ActionResult.none();
	}
	
	public ActionResult checkCommandUsable(String id, int option , ObjectControlType objCtrlType) {
		DataFetcher result = getCommand(id);
		if (result == null) return ActionResult.withCode(2);
		
		return result.canUse(option , objCtrlType);
	}
	
	public final DataFetcher getCommand(String id) {
		// Null and empty ids both resolve to no command.
		if (TextUtils.isEmpty(id))
			return null;
		
		// .Ui commands are not handled here
		if(id.contains(".Ui"))
			return null;
		
		DataFetcher command = mCommandCache.get(id);
		if (command != null) {
			return command;
		}
		
		// Cache miss: the command is built once and stored only when creation succeeds.
		command = createCommand(id);
		if (command != null) {
			mCommandCache.put(id, command);
		}
		
		return command;
	}
	
	public final DataFetcher createCommand(String id) {
		try {
			// The id must be a fully qualified class name with a public constructor taking
			// EvInterface. Any failure, including the cast, is logged and yields null.
			return (DataFetcher)(Class.forName(id).getConstructor(EvInterface.class)).newInstance(EvInterface.getInterface());
		} catch (Exception e) {
			CMLog.e("", e.getMessage());
		}
		
		return null;
	}
	
	public void clearCommands() {
		mCommandCache.clear();
	}

	public static boolean hasFlag(long mode, long flag) {
		// True only when every bit of flag is set in mode. For mode 0b0110, flag 0b0100 gives true
		// and flag 0b0101 gives false; a zero flag always gives true.
		return (mode & flag) == flag;
	}
	
	public static boolean isSpecialDocType(){
		// True for engine doc types 3, 15, 11 and 20.
		int type = EvInterface.getInterface().IGetDocType();
		return 	(	
				(type == 3)	||
				(type == 15)	||
				(type == 11) || 
                (type == 20)
                );						   
	}

	public static boolean isLockedObject(){
		int type = EvInterface.getInterface().IGetDocType();
		// Only types 11 and 20 are checked further. The object counts as locked only when moving,
		// resizing and rotating are all barred.
		boolean isObjectLocked = (type == 11)  ||
                                 (type == 20);
		// Object의 Lock상태 체크
		if(isObjectLocked)
		{
			EV.OBJECT_LOCKS stObjInfo = EvInterface.getInterface().IGetObjectLocks();
			isObjectLocked = stObjInfo.bNoMove && stObjInfo.bNoResize && stObjInfo.bNoRot;
		}
		
		return isObjectLocked;
	}
}
