/*
 * Runs one of two steps of an auto-save test run, chosen by type. Type 0 logs the save start and
 * sends DOC_SAVE to the fragment when the document can be saved. Any other type logs the end and
 * finishes the activity.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.privenex.office.DocCommand;
import com.privenex.office.baseframe.EvBaseViewerFragment;

import thumbnail.AutoSaveTestRun;

public final class SaveDocumentRunnable implements Runnable {
    public final int type;

    public final AutoSaveTestRun testRun;

    public SaveDocumentRunnable(AutoSaveTestRun testRun, int type) {
        this.type = type;
        this.testRun = testRun;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                AutoSaveTestRun saving = this.testRun;
                saving.logStep("/Open-End/Save-Start");
                // A document that reports a layout, or has document type code 0, is not saved. The
                // run logs this and posts its enableRunnable on its handler 1000 ms later instead.
                if (((DocumentViewInfo) saving.docInfo).isHasLayout() || ((DocumentViewInfo) saving.docInfo).getDocTypeCode() == 0) {
                    saving.logStep("/Can't save document type");
                    ((Handler) saving.handler).postDelayed((SaveDocumentRunnable) saving.enableRunnable, 1000);
                    return;
                }
                ((EvBaseViewerFragment) saving.fragment).onFunctionEvent(DocCommand.DOC_SAVE);
                saving.logStep("/Save-Close");
                return;
            default:
                AutoSaveTestRun closing = this.testRun;
                closing.logStep("/Save-End");
                ((FragmentActivity) closing.activity).finish();
                return;
        }
    }
}
