/*
 * Helps the sheet editor's popup: dismissPopup cancels the pending auto-dismiss task and closes
 * the window, and makeUniqueName builds a suffixed sheet name limited to 31 characters.
 */
package unnamed;

import android.os.Handler;
import android.widget.PopupWindow;

import com.privenex.document.sheet.SheetEditorFragment;

import app.camera.DialogClickListener;
import app.ui.TaskRunnable;
import kotlin.jvm.internal.Ref.IntRef;

public final class SheetPopupHelper {

	public SheetEditorFragment fragment;
	public SheetTabCallbacks dataHelper;
	public DialogClickListener tooltipHelper;
	public PopupWindow popupWindow;
	public Handler handler;
	public TaskRunnable dismissTask;

	/**
	 * The handler and task references are cleared so a later dismiss does not remove callbacks
	 * again; popupWindow itself is kept.
	 */
	public final void dismissPopup() {
		if (handler != null) {
			if (dismissTask != null)
				handler.removeCallbacks(dismissTask);
			dismissTask = null;
			handler = null;
		}

		if (popupWindow != null)
			popupWindow.dismiss();
	}


	/**
	 * Returns null when name has 31 characters or fewer. Otherwise it copies arr[index] into 31
	 * characters (arr[index] must be no longer than 31) and overwrites the end with "(n)", n taken
	 * from aData. If any entry in arr contains that result, ignoring case, it raises n and tries
	 * again. Example: n = 1 writes "(1)" into positions 28 to 30.
	 */
	public static String makeUniqueName(String name, String[] arr, IntRef aData, int index) {
		final int len = name.length();
		String str = "";

		if (len > 31) {
			str = "(" + aData.element + ")";

			char[] letters = new char[31];

			for (int j = 0; j < arr[index].length(); j++) {
				letters[j] = arr[index].toCharArray()[j];
			}

			// the "(n)" suffix overwrites the end of the name
			for (int k = str.length() - 1; k >= 0; k--) {
				letters[31 - (str.length() - k)] = str.toCharArray()[k];
			}

			str = new String(letters);

			for (String nameElement : arr) {
				if (nameElement.toLowerCase().contains(str.toLowerCase())) {
					aData.element++;
					str = makeUniqueName(name, arr, aData, index);
				}
			}
		} else {
			return null;
		}

		return str;
	}
}
