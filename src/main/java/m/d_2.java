package m;

/**
 * The delayed hover task of a cascading menu: closes the menus after the hovered one and
 * highlights the hovered item in its menu.
 */
public final class d_2 implements Runnable {
    public final Object callback;
    public final e_2 next;
    public final n_2 item;
    public final l_2 menu;

    public d_2(Object callback, e_2 next, n_2 item, l_2 menu) {
        this.callback = callback;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.b.c(false);
        }
    }
}
