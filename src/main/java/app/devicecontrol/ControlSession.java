/*
 * Holds one JavaControl with a connection flag, a numeric state and a timestamp. A new session
 * starts connected, with lastTime set to now, and isActive is true only when state is 1 and the
 * session is still connected.
 */
package app.devicecontrol;

import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.abl.core.JavaControl;

public final class ControlSession {

    public int state;
    public final JavaControl control;
    public boolean connected;
    public long lastTime;

    public ControlSession(final JavaControl control)
    {
        Intrinsics.checkNotNullParameter(control, "control");

        this.control = control;
        this.connected = true;
        this.lastTime = System.currentTimeMillis();
    }

    public final boolean isActive()
    {
        return this.state == 1 && this.connected;
    }

}
