/*
 * Adapts a Function0 to Runnable so it can be handed to a Handler or an executor.
 */
package async.dispatch;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
    public final Function0 action;

    public ActionRunnable(int size, Function0 function) {
        this.size = size;
        action = function;
    }

    public final int size;

    @Override
    public final void run() {
        // Both branches call action once, so the value of size does not change what run does.
        switch (size) {
            case 0:
                action.invoke();
                break;
            default:
                action.invoke();
        }
    }
}
