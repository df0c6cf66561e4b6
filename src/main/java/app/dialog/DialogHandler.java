package app.dialog;

import app.device.NodeBrowserPresenter;
import app.editor.FileEditPresenter;
import app.sync.FeedbackDispatcher;

import com.elrano.mobilecho.abl.core.JavaFileHandler;

/**
 * The node navigation parts as the view-model component builds them: kind 0 for the link
 * requests, kind 1 for the bookmarks of the main view model.
 */
public class DialogHandler extends DialogState {
    public final int kind;

    public DialogHandler(JavaFileHandler fileHandler, NodeBrowserPresenter dataSourceManager, FeedbackDispatcher feedback, FileEditPresenter navigationListener, int kind) {
        super(fileHandler, dataSourceManager, feedback, navigationListener);
        this.kind = kind;
    }
}
