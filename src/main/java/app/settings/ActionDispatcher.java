package app.settings;

import android.widget.Toast;
import android.widget.VideoView;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.app.activity.VideoActivity;

import abl.sync.Command;
import abl.sync.CommandObserver;
import abl.sync.CommandResult;
import abl.sync.OpenedFile;
import app.binding.Callback;
import app.camera.VideoErrorListener;
import app.camera.VideoPreparedListener;
import app.camera.VideoServerStarter;
import app.mvp.BaseController;

/**
 * Hands a command's life to a presenter's callback: the callback is attached when the command
 * starts, sees its progress and gets its result (kinds 0, 2-8, 12: target is the
 * BaseController, value the Callback). Kind 1 plays the video file VideoActivity opened: target
 * is the activity, value the opened FileTarget.
 */
public final class ActionDispatcher extends CommandObserver {
    public final int kind;
    public final Object target;
    public final Object value;

    public ActionDispatcher(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public ActionDispatcher(Object target, Object value, int kind) {
        this(kind, target, value);
    }

    @Override
    public final void onCommand(Command command) {
        if (kind != 1) {
            ((BaseController) target).addCallback((Callback) value);
        }
    }

    @Override
    public final void onProgress(Command command, Object progress) {
        if (kind != 1) {
            ((BaseController) target).updateCallback((Callback) value, progress);
        }
    }

    @Override
    public final void run(Command command, CommandResult result) {
        if (kind != 1) {
            ((BaseController) target).dispatchCallback((Callback) value, result);
            return;
        }
        VideoActivity activity = (VideoActivity) target;
        OpenedFile opened = (OpenedFile) result;
        if (opened == null || !opened.success) {
            Toast.makeText(activity, R.string.error_loading_file, Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        // The open operation's cookie is the handle the video server reads the file through; the
        // size is the opened node's.
        activity.fileHandle = opened.cookie;
        long fileLength = activity.fileHandler.getPreviewSize(opened.fileId);
        new Thread(new VideoServerStarter(activity, fileLength)).start();
        VideoView videoView = activity.videoView;
        videoView.setMediaController(activity.mediaController);
        videoView.setOnPreparedListener(new VideoPreparedListener(activity));
        videoView.setOnErrorListener(new VideoErrorListener(activity));
        videoView.setVideoPath(activity.tempUrl);
    }
}
