package n;

import androidx.appcompat.widget.Toolbar;

/** The item-click listener a Toolbar gives its action menu view: a0 is the toolbar. */
public class N0_2 {
    public final Toolbar a0;

    public N0_2(Toolbar toolbar) {
        this.a0 = toolbar;
    }
}
