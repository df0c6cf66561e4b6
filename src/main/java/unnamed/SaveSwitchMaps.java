/*
 * Holds three switch lookup tables that map ActivityMsg, DocCommand and EventCategory constants to
 * case numbers. Any unlisted constant, or one missing at run time, stays 0. The numbering differs
 * from SaveMsgSwitchMap for the same constants, so each switch must read the table it was written
 * against.
 */
package unnamed;

import com.privenex.office.DocCommand;
import com.privenex.office.EventCategory;
import com.privenex.office.PhBaseDefine;

public abstract class SaveSwitchMaps {

	/**
	 * ActivityMsg table: ON_SAVE 1, ON_SAVE_AS 2, ON_SAVE_TEMP 3, the multi-instance saves 4 and
	 * 5, ON_SAVE_ENCRYPTION 6. ON_SAVE_BACK is not mapped and stays 0.
	 */
	public static final int[] $SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg = new int[PhBaseDefine.ActivityMsg
			.values().length];
	/**
	 * DocCommand table, created and filled after the ActivityMsg table in the static block.
	 */
	public static final int[] $SwitchMap$com$privenex$office$ActionBarMsg;
	/**
	 * EventCategory table, created last.
	 */
	public static final int[] $SwitchMap$com$privenex$office$MessageType;


	static {
		try {
			$SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_SAVE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_SAVE_AS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_SAVE_TEMP.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_SAVE_MULTI_INSTANCE
					.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_SAVE_AS_RESULT_MULTI_INSTANCE
					.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$privenex$office$PhBaseDefine$ActivityMsg[PhBaseDefine.ActivityMsg.ON_SAVE_ENCRYPTION
					.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
			;
		}

		// DocCommand numbering: engine handle update 1 and delete 2, view mode 3, edit mode 4,
		// help 5, save 6, save as 7.
		$SwitchMap$com$privenex$office$ActionBarMsg = new int[DocCommand.values().length];

		try {
			$SwitchMap$com$privenex$office$ActionBarMsg[DocCommand.UPDATE_ENGINE_HANDLE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$privenex$office$ActionBarMsg[DocCommand.DELETE_ENGINE_HANDLE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$privenex$office$ActionBarMsg[DocCommand.CHANGE_VIEW_MODE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$privenex$office$ActionBarMsg[DocCommand.CHANGE_EDIT_MODE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$privenex$office$ActionBarMsg[DocCommand.DOC_HELP.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$privenex$office$ActionBarMsg[DocCommand.DOC_SAVE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$privenex$office$ActionBarMsg[DocCommand.DOC_SAVE_AS.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
			;
		}

		// The actionbar, activity and activity-result event categories map to 1, 2 and 3. Any
		// other category stays 0.
		$SwitchMap$com$privenex$office$MessageType = new int[EventCategory.values().length];

		try {
			$SwitchMap$com$privenex$office$MessageType[EventCategory.ACTIONBAR_EVENT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$privenex$office$MessageType[EventCategory.ACTIVITY_EVENT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$privenex$office$MessageType[EventCategory.ACTIVITY_RESULT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
			;
		}

	}

}
