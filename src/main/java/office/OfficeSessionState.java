package office;

import app.devicecontrol.ControlSession;

/** app.session.OfficeSessionState under the name the components build it by. */
public final class OfficeSessionState extends app.session.OfficeSessionState {
    public OfficeSessionState(ControlSession session) {
        super(session);
    }
}
