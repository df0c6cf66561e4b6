/*
 * Holds a KeyEventHandler cast to LinearLayout, which throws ClassCastException otherwise, plus a
 * KeyListenerAdapter created from 1 and this holder before that cast runs.
 */
package unnamed;

import android.widget.LinearLayout;

public final class LinearLayoutHolder {
	public final LinearLayout container;
	public final KeyListenerAdapter itemClickHandler = new KeyListenerAdapter(1, this);

	public LinearLayoutHolder(KeyEventHandler holder) {
		this.container = (LinearLayout) holder;
	}
}
