/*
 * Lazily walks a view and then, for view groups, all of its descendants, with the root yielded
 * first.
 */
package R

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

val View.viewTreeViews: Sequence<View> get() = sequence {
		yield(this@viewTreeViews)
		if (this@viewTreeViews is ViewGroup) {
			yieldAll(this@viewTreeViews.descendants)
		}
	}
