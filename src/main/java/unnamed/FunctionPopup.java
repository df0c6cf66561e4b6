/*
 * Handles picks from a list of function suggestions shown for a sheet cell editor. A click, or an
 * Enter key on the tracked row, replaces the trailing run of letters in the cell text with the
 * chosen key and then hides the anchor view. The selection callbacks keep selectedIndex in step
 * with the list, and onKey reads it, so keyboard commits depend on the list sending selection
 * events. The editor fragment, suggestions and anchor are public fields that must be set before
 * any event arrives.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.office.PhBaseDefine;

import java.util.ArrayList;

public final class FunctionPopup implements AdapterView.OnItemClickListener, View.OnKeyListener, AdapterView.OnItemSelectedListener {
	/**
	 * Row positions from the list index straight into this list, so its order must match the
	 * adapter's rows.
	 */
	public ArrayList suggestions; // StringPair items
	public View anchorView;
	public androidx.fragment.app.FragmentActivity fragmentManager;
	public SheetEditorFragment editorFragment;
	public RelativeLayout popupLayout;
	public ListView listView;
	public FunctionItemAdapter popupAdapter;
	public String[] functionNames;
	public String[] functionArgs;
	/**
	 * Set to -1 when nothing is selected. It starts at 0 as an int default, so before any
	 * selection callback an Enter key commits the first row.
	 */
	public int selectedIndex;
	/** The context the rows are inflated with. */
	public final Context context;

	public FunctionPopup(Context context) {
		this.context = context;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		SheetEditorFragment editorFragment = this.editorFragment;
		// A null or empty cell text inserts just the key. Otherwise the text is cut at the index
		// findLetterSuffixStart returns and the key is appended. For example, if that index is 1
		// for "=SU" and the key is "SUM", the result is "=SUM".
		String cellText = editorFragment.getCellText();
		ArrayList suggestions = this.suggestions;
		// replace the trailing letters of the cell text with the chosen function
		editorFragment.insertFunction(cellText != null && cellText.length() > 0
				? new StringBuilder()
				.append(cellText.length() != 0 ? cellText.substring(0, AlphabeticTextUtil.findLetterSuffixStart(cellText)) : cellText)
				.append(((StringPair) suggestions.get(position)).key).toString()
				: ((StringPair) suggestions.get(position)).key);
		// Hides the popup after the insert, so a second Enter does not commit again through a
		// visible list.
		this.hidePopup();
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		this.selectedIndex = position;
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> view)
	{
		this.selectedIndex = -1;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event)
	{
		boolean handled = false;
		// Only key-down is consumed. Key-up events return false.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			handled = true;
			// DPAD_UP on the first row returns focus to the function edit. ENTER or
			// NUMPAD_ENTER commits selectedIndex as a click.
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP && this.selectedIndex == 0) {
				PhBaseDefine.ActivityMsg msg = PhBaseDefine.ActivityMsg.REQUEST_FOCUS_MAIN_FUNCTION_EDIT;
				Object[] args = new Object[0];
				this.editorFragment.onActivityEvent(msg, 0, 0, 0, 0, args);
			} else if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
				// Any other key returns false, so normal list navigation still runs and updates
				// selectedIndex.
				handled = false;
			} else if (this.selectedIndex >= 0) {
				this.onItemClick((AdapterView) this.listView, view, this.selectedIndex, 0L);
			}
		}

		return handled;
	}
	
	/**
	 * Does nothing if no anchor is set or the anchor is already hidden.
	 */
	public final void hidePopup()
	{
		View anchor = this.anchorView;
		// Setting GONE also releases the anchor's layout space.
		if (anchor != null && anchor != null && anchor.getVisibility() == View.VISIBLE) {
			anchor = this.anchorView;
			anchor.setVisibility(View.GONE);
		}

	}
}
