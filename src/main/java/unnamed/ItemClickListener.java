/*
 * Click callback receiving the clicked view, a ListState and the item position.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener {
    void onClick(View clickView, ListState slideMaster, int position);
}
