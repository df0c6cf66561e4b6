/*
 * Base type for an asynchronous operation: a command is started with a cookie, then fed each
 * notification or error that arrives for it, and answers with a CommandResponse or a
 * CommandResult. A static factory maps an object id, or failing that an object type, to an
 * ErrorMapper.
 */
package abl.sync;

import abl.common.NoDialogErrorMapper;
import abl.command.StringCommand;

import com.elrano.mobilecho.abl.core.ABLNotification;

public abstract class Command {
    public final Dispatcher context;

    public Command(Dispatcher context) {
        this.context = context;
    }

    public abstract CommandResponse start(long cookie);

    public abstract CommandResponse handleNotification(ABLNotification notification);

    public abstract CommandResult handleError(Exception exception);

    /**
     * The object id is checked first and wins over the type. For example, objId 50 with objType 22
     * gives StringCommand(var, 4), not 5. The type switch runs only when the id matches no case,
     * and an unknown type returns null, so callers must handle null.
     */
    public static ErrorMapper createCommand(int objType, int objId, String var) {
        switch (objId) {
            case 50: {
                return new StringCommand(var, 4);
            }
            case 1244:
            case 1326: {
                return new ChangeCredentialsCommand();
            }
            case 1245: {
                return new ReauthAction(2);
            }
            case 1349: {
                return new NoDialogErrorMapper();
            }
            case 1790: {
                return new StringCommand(var, 6);
            }
            default:
        }
        switch (objType) {
            case 15: {
                return new StringCommand(var, 4);
            }
            case 20:
            case 31: {
                return new ChangeCredentialsCommand(0);
            }
            case 32: {
                return new ChangeCredentialsCommand();
            }
            case 22: {
                return new StringCommand(var, 5);
            }
            case 25: {
                return new ProfilePasswordRequest();
            }
            case 100: {
                return new ReauthAction(0);
            }
            default:
                return null;
        }
    }
}
