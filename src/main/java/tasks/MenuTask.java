package tasks;

import unnamed.TouchTableMenu;

/** Delayed work of the document menus; the number picks the work. */
public final class MenuTask implements Runnable {

    private final int kind;
    private final Object target;

    public MenuTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                // The table menu closes once the screen has settled after a mode change.
                TouchTableMenu menu = (TouchTableMenu) target;
                if (menu.isShowing())
                    menu.dismiss();
                break;
            default:
                break;
        }
    }
}
