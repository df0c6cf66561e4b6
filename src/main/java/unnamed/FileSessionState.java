package unnamed;

import android.net.Uri;

/**
 * What the office viewer is asked to open, read from the launching intent: the file's path and
 * Uri, the Uri it was opened from, the open command (status), the presentation template (mode),
 * a new file's name, and the auto-save test and OLE flags.
 */
public final class FileSessionState {
    public String filePath;
    public Uri uri;
    public Uri originalUri;
    public int status;
    public int mode;
    public int sourceType;
    public boolean readOnly;
    public int autoSaveTest;
    public boolean isOle;
    public String newFileName;
}
