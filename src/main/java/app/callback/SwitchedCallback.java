package app.callback;

import app.abl.AblConnection;

/** app.abl.AblConnection under the name the sort dialog builds it by (kind 7: dialog, fragment). */
public final class SwitchedCallback extends AblConnection {
    public SwitchedCallback(int kind, Object first, Object second) {
        super(kind, first, second);
    }
}
