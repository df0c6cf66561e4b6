/*
 * Receives drag events: prepare at a position, drop from one position to another, select, stop.
 */
package unnamed;

import android.view.View;

public interface DragListener {
	void onPrepareDrag(int position);
	void onDrop(int from, int to);
	void onSelect(View view, int position);
	void onStopDrag(View view);
}
