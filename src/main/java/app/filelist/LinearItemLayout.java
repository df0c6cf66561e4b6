/*
 * LinearLayout subclass with only the (Context, AttributeSet) constructor, the one used when the
 * view is inflated from XML.
 */
package app.filelist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class LinearItemLayout extends LinearLayout {

    public LinearItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
