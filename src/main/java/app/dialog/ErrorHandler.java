package app.dialog;

/** Reportable under the name the enrolment view model uses for the entries of the error table. */
public interface ErrorHandler extends Reportable {
}
