package thumbnail;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.util.CMLog;

import unnamed.DocumentViewInfo;
import unnamed.SaveDocumentRunnable;

/**
 * The open-save-close run of a document opened for the automatic save test (source type four,
 * DocViewExtFunction): enableRunnable saves once the document has focus, disableRunnable closes
 * the screen after the save, and each step is logged with the time since the run began.
 */
public final class AutoSaveTestRun {
    public Handler handler;
    public SaveDocumentRunnable enableRunnable;
    public SaveDocumentRunnable disableRunnable;
    public EvBaseViewerFragment fragment;
    public FragmentActivity activity;
    public DocumentViewInfo docInfo;
    public final long startTime = System.currentTimeMillis();

    public void logStep(String step) {
        String path = docInfo != null ? docInfo.getPath() : null;
        CMLog.i("AutoSaveTest", path + step + " : " + (System.currentTimeMillis() - startTime) + " ms");
    }
}
