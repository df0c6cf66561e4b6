/*
 * Adds document-specific behaviour to the caret menu. A copy request shows a "cannot copy" toast
 * when bit 0x400000 of the editor's status is clear, then always continues to the base copy.
 * onShow adds hyperlink buttons for a fixed set of selected object types and then passes the type
 * to onKeyShortcut, which does nothing more for ODT documents.
 */
package unnamed;

import android.view.View;

import com.privenex.common.toast.ToastManager;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;

public abstract class DocumentViewerBase extends CaretMenuController {

	/**
	 * Documents with isOdtFormat never get the save-as-image button.
	 */
	@Override
	public final void onKeyShortcut(int nMsgType) {
		DocumentFragment documentFragment = viewerFragment;

		// A missing fragment or missing document info falls through to the base handler.
		if (documentFragment != null && documentFragment.getDocInfo() != null && documentFragment.getDocInfo().isOdtFormat()) {
			return;
		}

		super.onKeyShortcut(nMsgType);
	}

	@Override
	public void execute(EditAction nMode) {

		if (nMode == EditAction.COPY) {
			EV.BWP_OP_INFO op_info = EvInterface.getInterface().IGetBWPOpInfo_Editor();

			// The toast is only a notice: super.execute below still runs for COPY whatever the
			// status bit says.
			if (op_info != null && (op_info.nStatusOP & 0x400000) == 0) {
				ToastManager.INSTANCE.show(activity, R.string.word_cannot_copy);
			}
		}

		super.execute(nMode);

	}
	
	/**
	 * For the listed (text) object types, the hyperlink buttons are added before the object
	 * type's save-as-image button.
	 */
	@Override
	public void onShow() {
		super.onShow();
		int nMsgType = selectionInfo.getObjectType();

		// Both branches lead to the same call, so types 6 to 10 are treated like the listed ones;
		// for example, type 7 gets the buttons and type 5 gets none.
		if (nMsgType == 0 ||
				nMsgType == 1 ||
				nMsgType == 2 ||
				nMsgType == 4 ||
				nMsgType == 18 ||
				nMsgType == 96 ||
				nMsgType == 113 ||
				nMsgType == 196) {
			addHyperlinkButtons();
		}
		else {
			switch (nMsgType)
            {
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    addHyperlinkButtons();
                    break;
                default:
                    break;
            }
		}
		
		// This runs last, so any buttons it adds come after the hyperlink buttons.
		onKeyShortcut(nMsgType);
	}



	public DocumentViewerBase (EvBaseViewerFragment fragment, View view) {
		super(fragment, view);
	}

}
