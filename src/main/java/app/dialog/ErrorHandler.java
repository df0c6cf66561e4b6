package app.dialog;

/** ErrorDialog (an error shown through a callback host) under the name the enrolment code keeps them by. */
public interface ErrorHandler extends ErrorDialog {
}
