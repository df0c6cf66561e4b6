package app.dialog;

/** Reportable under the name the feedback dispatcher uses for the entries of the error table. */
public interface ErrorDialog extends Reportable {
}
