package tasks;

import unnamed.ReplaceBarController;

/**
 * Work posted to run once the soft keyboard is gone; kind picks the owner. Kind 2: the find bar's
 * (ReplaceBarController) actions: 0 its menu items back after a replace, 1 replace the current
 * match, 2 replace all matches, with the words in its find and replace fields.
 */
public final class DeferredActionRunnable implements Runnable {

    private final int action;
    private final int kind;
    private final Object target;

    public DeferredActionRunnable(int action, int kind, Object target) {
        this.action = action;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                ReplaceBarController bar = (ReplaceBarController) target;
                if (action == 0) {
                    bar.setMenuItemsEnabled(true);
                } else if (bar.getFindEditText() != null && bar.getReplaceEditText() != null) {
                    bar.getFindManager().replace(String.valueOf(bar.getFindEditText().getText()),
                            String.valueOf(bar.getReplaceEditText().getText()), action == 2);
                }
                break;
            }
            default:
                break;
        }
    }
}
