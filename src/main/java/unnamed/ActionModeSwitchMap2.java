/*
 * Maps ActionMode2 constants to case numbers for switch statements: FIND gives 1, PAGE_MOVE gives
 * 2, and every other ordinal stays 0.
 */
package unnamed;

import com.privenex.office.ActionMode2;

public abstract class ActionModeSwitchMap2 {

	public static final int[] $SwitchMap$com$privenex$office$ActionMode = new int[ActionMode2
			.values().length];

	static {
		try {
			$SwitchMap$com$privenex$office$ActionMode[ActionMode2.FIND.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$privenex$office$ActionMode[ActionMode2.PAGE_MOVE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			;
		}

	}
}
