package app.ui;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.JavaControl;

/**
 * The parts of the app the password screen asks (through the core's control): whether the device
 * is enrolled (enrollmentComponent) and whether it has a backup password (backupComponent).
 */
public final class PasswordControls {
    public static final PasswordControls instance = new PasswordControls();

    public final JavaControl enrollmentComponent;
    public final JavaControl backupComponent;

    private PasswordControls() {
        this.enrollmentComponent = BaseApplication.getControl();
        this.backupComponent = this.enrollmentComponent;
    }
}
