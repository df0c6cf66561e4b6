package app.files.ops;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.session.OfficeSessionState;

/**
 * The office viewer's activity events (OfficeEventAdapter as IActivityEvent and IOfficeResume): the
 * viewer's activity, held weakly, and the session it runs in.
 */
public final class ActivityHost {
    /** Ties the viewer's activity to the app session (pause and resume of the office screens). */
    public static final class Controller {
        public final OfficeSessionState sessionState;
        public WeakReference activity;

        public Controller(OfficeSessionState sessionState) {
            this.sessionState = sessionState;
        }

        /** The viewer's activity is in front: it is the session's screen, and no longer paused. */
        public final void attach(Activity activity) {
            this.activity = new WeakReference(activity);
            sessionState.paused = false;
        }
    }

    public final Controller controller;
    public WeakReference activityRef;

    public ActivityHost(OfficeSessionState sessionState) {
        this.controller = new Controller(sessionState);
    }
}
