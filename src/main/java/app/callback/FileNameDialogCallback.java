package app.callback;

import io.serial.Persistable;

/**
 * What a new-file/new-folder name dialog needs of its host activity: the host (the main activity)
 * implements it, and the upload presenters hand it on as the dialog's listener.
 */
public interface FileNameDialogCallback extends Persistable {
}
