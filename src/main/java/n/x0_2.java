package n;

import m.l_2;
import m.n_2;

/** AppCompat's MenuItemHoverListener: d() the pointer entered an item, g() it left. */
public interface x0_2 {
    void d(l_2 menu, n_2 item);

    void g(l_2 menu, n_2 item);
}
