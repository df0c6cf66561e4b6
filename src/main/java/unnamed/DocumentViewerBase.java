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
	 * Documents with isFormat29 never get a caret menu.
	 */
	@Override
	public final void updateCaretMenu(int nMsgType) {
		DocumentFragment documentFragment = viewerFragment;

		if (documentFragment != null && documentFragment.getDocInfo() != null && documentFragment.getDocInfo().isFormat29()) {
			return;
		}

		super.updateCaretMenu(nMsgType);
	}

	@Override
	public void onEditAction(EditAction nMode) {

		if (nMode == EditAction.COPY) {
			EV.BWP_OP_INFO op_info = EvInterface.getInterface().IGetBWPOpInfo_Editor();

			// A clear 0x400000 bit shows the cannot-copy toast. The copy is still passed to the
			// base class either way.
			if (op_info != null && (op_info.nStatusOP & 0x400000) == 0) {
				ToastManager.INSTANCE.show(context, R.string.word_cannot_copy);
			}
		}

		super.onEditAction(nMode);

	}
	
	/**
	 * For the listed object types, the cursor is refreshed before the caret menu is updated, so
	 * the menu uses the new cursor state.
	 */
	@Override
	public void onShow() {
		super.onShow();
		int nMsgType = objectInfo.getObjectType();

		if (nMsgType == 0 ||
				nMsgType == 1 ||
				nMsgType == 2 ||
				nMsgType == 4 ||
				nMsgType == 18 ||
				nMsgType == 96 ||
				nMsgType == 113 ||
				nMsgType == 196) {
			onCursorChanged();
		}
		else {
			switch (nMsgType)
            {
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    onCursorChanged();
                    break;
                default:
                    break;
            }
		}
		
		updateCaretMenu(nMsgType);
	}



	public DocumentViewerBase (EvBaseViewerFragment fragment, View view) {
		super(fragment, view);
	}

}
