package app.ui.appbar;

import abl.sync.Command;
import abl.sync.CommandObserver;
import abl.sync.CommandResult;

/**
 * A Runnable whose behaviour is selected by kind: 7 hands a command's progress to its observer,
 * 8 its result.
 */
public final class NotifyTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object value;

    /**
     * The boolean only selects this overload.
     */
    public NotifyTask(Object owner, Object target, Object value, int kind, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                ((CommandObserver) owner).onProgress((Command) target, value);
                return;
            case 8:
                ((CommandObserver) owner).run((Command) target, (CommandResult) value);
                return;
            default:
                throw new AssertionError("Unknown kind " + kind);
        }
    }
}
