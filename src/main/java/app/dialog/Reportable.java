package app.dialog;

/** A message for the user that knows how to show itself through a CallbackHost. */
public interface Reportable {
    void reportTo(CallbackHost host);
}
