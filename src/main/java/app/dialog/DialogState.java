package app.dialog;

import app.device.NodeBrowserPresenter;
import app.editor.FileEditPresenter;
import app.sync.FeedbackDispatcher;

import com.elrano.mobilecho.abl.core.JavaFileHandler;

/**
 * What a link request or a bookmark needs to reach a node and report on it: the file handler, the
 * browser that opens it, the feedback dispatcher and the presenter of the node list.
 */
public class DialogState {
    public final JavaFileHandler fileHandler;
    public final NodeBrowserPresenter dataSourceManager;
    public final FeedbackDispatcher feedback;
    public final FileEditPresenter navigationListener;

    public DialogState(JavaFileHandler fileHandler, NodeBrowserPresenter dataSourceManager, FeedbackDispatcher feedback, FileEditPresenter navigationListener) {
        this.fileHandler = fileHandler;
        this.dataSourceManager = dataSourceManager;
        this.feedback = feedback;
        this.navigationListener = navigationListener;
    }
}
