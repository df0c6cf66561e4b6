package app.session;

import app.devicecontrol.ControlSession;

/**
 * The office viewer's share of the app session: the device-control session it reports to, whether
 * the app has already been reported as moving to the background, and whether the office screen is
 * paused.
 */
public class OfficeSessionState {
    public final ControlSession session;
    public boolean backgrounded;
    public boolean paused;

    public OfficeSessionState(ControlSession session) {
        this.session = session;
    }
}
