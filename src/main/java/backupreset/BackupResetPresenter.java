package backupreset;

import abl.sync.Dispatcher;
import app.mvp.BaseController;

/** The presenter of the backup password reset screen (app.ui.BackupResetFragment). */
public class BackupResetPresenter extends BaseController {
    /** The context the reset's open command runs in. */
    public final Dispatcher session() {
        return getUserRequestListener();
    }
}
