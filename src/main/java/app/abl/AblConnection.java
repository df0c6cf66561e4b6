package app.abl;

/**
 * The kind-tagged pair (connection.AblConnection) under the name its users import. Kind 11: the
 * sharing settings of files (b0) and of folders (c0), which the share screens read from a device
 * session; kind 7: the sort dialog (b0) and the fragment that shows it (c0), which the sort rows
 * close and update.
 */
public class AblConnection extends connection.AblConnection {
    public AblConnection(int kind, Object b0, Object c0) {
        super(kind, b0, c0);
    }

    public Object getFileSharingSettings() {
        return b0;
    }

    public Object getFolderSharingSettings() {
        return c0;
    }

    public Object getDialog() {
        return b0;
    }

    public Object getDialogFragment() {
        return c0;
    }
}
