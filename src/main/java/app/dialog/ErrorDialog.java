package app.dialog;

/** An error the user is told about: it shows itself through a screen's callback host. */
public interface ErrorDialog {
    void reportTo(CallbackHost callback);
}
