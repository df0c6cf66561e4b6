package m;

/** MenuPresenter.Callback: a() a menu closed, j() a sub-menu is opening. */
public interface v_2 {
    void a(l_2 menu, boolean allMenusAreClosing);

    boolean j(l_2 subMenu);
}
