/*
 * View binding for a layout whose root is a NestedScrollView holding three TextViews. bind looks
 * the three views up by id and returns a binding that keeps direct references to them; getRoot
 * returns the scroll view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privenex.branovex.ResourceIds;

public final class UpdateContentsBinding implements ViewBinding {
    public static final int ZERO_VALUE = 0;
    public final NestedScrollView rootView;
    public final TextView entireTitle;
    public final TextView pageNumber;
    public final TextView subTitle;

    public UpdateContentsBinding(NestedScrollView rootView, TextView entireTitle, TextView pageNumber, TextView subTitle) {
        this.rootView = rootView;
        this.entireTitle = entireTitle;
        this.pageNumber = pageNumber;
        this.subTitle = subTitle;
    }

    public static UpdateContentsBinding bind(View view) {
        // Views are looked up in order and id always holds the last id tried, so when one is
        // missing the exception names that id and later lookups are skipped; example: with the
        // page number view absent, the message names update_contents_page_number.
        int id = ResourceIds.id.update_contents_entire;
        TextView entireTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (entireTitle == null) {
            // do nothing
        } else {
            id = ResourceIds.id.update_contents_page_number;
            TextView pageNumber = (TextView) ViewBindings.findChildViewById(view, id);
            if (pageNumber == null) {
                // do nothing
            } else {
                id = ResourceIds.id.update_contents_sub_title;
                TextView subTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (subTitle == null) {
                    // do nothing
                } else {
                    // The passed view itself must be the NestedScrollView root; any other class
                    // throws ClassCastException.
                    NestedScrollView rootView = (NestedScrollView) view;
                    UpdateContentsBinding local = new UpdateContentsBinding(rootView, entireTitle, pageNumber, subTitle);
                    return local;
                }
            }
        }
        // Reached only when a lookup returned null; the message uses the full resource name of the
        // missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
