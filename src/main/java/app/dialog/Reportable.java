package app.dialog;

/** ErrorDialog (an error shown through a callback host) under the name ErrorMessage implements. */
public interface Reportable extends ErrorHandler {
}
