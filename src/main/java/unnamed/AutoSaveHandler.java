/*
 * Runs one auto-save round each time a message arrives. It returns without saving or rescheduling
 * if the document is closed or a dialog blocks auto-save. Otherwise it tells the fragment a
 * temporary save is starting, then asks the engine to save a copy under the document's bare file
 * name in the recovery directory. Finally it posts ce.autoSaveTask to run ten seconds later on a
 * newly created Handler stored in ce.recoveryHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.privenex.common.progress.ProgressType;
import com.privenex.define.CMDefine;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.FileUtils;

public final class AutoSaveHandler extends Handler {
    public final AutoRecoveryManager editor;

	public AutoSaveHandler(AutoRecoveryManager editor) {
        this.editor = editor;
	}
	
    @Override
	public final void handleMessage(Message msg) {
    	AutoRecoveryManager ce = editor;
    	if (ce.docInfo.isDocClosed()) {
    		return;
    	}
    	
    	if (ce.fragment.isShowingAnyDialogsToPreventAutoSave()) {
    		return;
    	}

        ce.fragment.onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE_BEFORE, 0, 0, 0, 0, com.privenex.office.SaveType.SAVE_TEMP);

		String backupName = null;
		String lastFilePath = ce.docInfo.getFilePath();
		// The bare name is the text after the last slash: "dir/a.xlsx" yields "/a.xlsx" here and
		// "a.xlsx" after the strip below; a path with no slash gets a leading slash only so that
		// the same strip applies.
		int idx = lastFilePath.lastIndexOf('/');
		if( idx < 0 ) {
			backupName = '/' + lastFilePath;
		} else {
			backupName = lastFilePath.substring( idx, lastFilePath.length() );
		}
		
		if( backupName.startsWith("/") ) {
			backupName = backupName.substring(1);
		}
		
		// Recovery File Path 생성
		String filePath = FileUtils.makeDirectory(CMDefine.OfficeDefaultPath.getRecoveryPath());
		filePath = AppUtils.concatTwo(filePath, backupName);

		// File Save
		ce.docInfo.setAutoSave(true);
		ce.docInfo.setSavePath(filePath);
		ce.fragment.onProgress(ProgressType.SAVE, ce.docInfo.getFileName(), false);
		EvInterface.getInterface().ISaveDocument(filePath, 1);
		ce.recoveryHandler = new Handler();
		ce.recoveryHandler.postDelayed(ce.autoSaveTask, 10000);
	}
}
