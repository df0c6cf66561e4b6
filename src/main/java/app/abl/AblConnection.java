package app.abl;

/**
 * Two objects handed on together, tagged by kind. Kind 11: the sharing settings of files (first)
 * and of folders (second), which the share screens read from a device session; kind 7: the sort
 * dialog (first) and the fragment that shows it (second), which the sort rows close and update.
 */
public class AblConnection {
    public final int kind;
    public final Object first;
    public final Object second;

    public AblConnection(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public Object getFileSharingSettings() {
        return first;
    }

    public Object getFolderSharingSettings() {
        return second;
    }

    public Object getDialog() {
        return first;
    }

    public Object getDialogFragment() {
        return second;
    }
}
