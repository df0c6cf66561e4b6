package app.ui;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.JavaControl;

/**
 * The parts of the app the password screen asks (through the core's control): whether the device
 * is enrolled (enrollmentControl) and whether it has a backup password (backupControl).
 */
public final class PasswordControls {
    public static final PasswordControls instance = new PasswordControls();

    public final JavaControl enrollmentControl;
    public final JavaControl backupControl;

    private PasswordControls() {
        this.enrollmentControl = BaseApplication.getControl();
        this.backupControl = this.enrollmentControl;
    }
}
