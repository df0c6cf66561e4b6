package g2;

import android.widget.AutoCompleteTextView;

/**
 * The drop-down end icon of a text field (Material's DropdownMenuEndIconDelegate): h its field,
 * m whether its pop-up was showing.
 */
public abstract class j_2 extends d_2 {
    public AutoCompleteTextView h;
    public boolean m;
}
