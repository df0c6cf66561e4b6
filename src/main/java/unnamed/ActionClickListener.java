/*
 * Dispatches a click on a list row to a handler chosen by the type code, passing the row position
 * and a payload whose class depends on that code. Code 0 treats the payload as a file-type
 * adapter. It writes the chosen type into the export dialog reached through the popup's callback,
 * updates the extension label, options and done state, and then dismisses the popup. Codes 1 and 2
 * forward the position to a figures table dropdown or to the PDF editor fragment behind a
 * select-list dialog. Any other code forwards it to a main list listener.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.export.ExportDialogFragment;
import app.export.PositionedOwner;
import app.pdf.dialog.SelectListDialog;
import com.privenex.common.toast.ToastManager;
import com.privenex.document.pdf.PdfEditorCallbacks;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.ribbon.control.dropdown.DdInsertFiguresTable;
import garrozo.MainListListener;
import garrozo.MainListAdapter;

// Implement the OnClickListener callback
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. The payload must be of the class that branch casts to, or the
     * cast throws ClassCastException.
     */
    public final int type;
    public final Object payload;
    /**
     * Row index, used to pick from the adapter's typeNames or passed on to the handler.
     */
    public final int position;

    /**
     * The arguments come in the order position, type, payload, which differs from the field order.
     */
    public ActionClickListener(int position, int type, Object payload)
    {
        this.type = type;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        switch(type){
            case 0: {
                FileTypeAdapter adapter = (FileTypeAdapter) this.payload;
                AnchoredPopupPresenter popup = adapter.host;
                PositionedOwner listener = popup.callback;
                // With no callback set, nothing is written and control goes straight to dismissing
                // the popup.
                if(listener != null){
                    // The row position indexes typeNames directly, so it must be within that
                    // list's bounds.
                    String fileType = (String) adapter.typeNames.get(this.position);
                    // Every kind stores the extension and shows it with a leading dot, so "pdf"
                    // becomes ".pdf". Each kind calls updateDoneState last so it sees the new
                    // extension.
                    switch(listener.index){
                        case 0: {
                            ExportDialogFragment fragment = listener.fragment;
                            fragment.pathInfo.mimeType = fileType;
                            TextView extensionView = fragment.extensionButton;
                            if(extensionView != null){
                                extensionView.setText("." + fileType);
                            }
                            // Kind 0 and the default kind warn when IsWebMode returns 1, while
                            // kinds 1 and 2 warn when isExportable is false. In every kind the
                            // warning does not stop the type from being stored.
                            if(EvInterface.getInterface().IsWebMode() == 1){
                                ToastManager.shared.show(fragment.getActivity(), ResourceIds.string.pdf_can_not_save_in_reflowtext);
                            }
                            fragment.updateDoneState();
                            break;
                        }
                        case 1: {
                            ExportDialogFragment fragment = listener.fragment;
                            fragment.pathInfo.mimeType = fileType;
                            TextView extensionView = fragment.extensionButton;
                            if(extensionView != null){
                                extensionView.setText("." + fileType);
                            }
                            if(!fragment.isExportable()){
                                ToastManager.shared.show(fragment.getActivity(), ResourceIds.string.pdf_can_not_save_in_reflowtext);
                            }
                            // Only PDF output keeps the PDF option enabled
                            if(!fileType.contentEquals("pdf")){
                                // This branch is reached for any type other than exact lowercase
                                // "pdf", so "PDF" also clears the box and sets saveMenu. Choosing
                                // pdf again restores neither.
                                CompoundButton button = fragment.penDrawCheckBox;
                                if(button != null){
                                    button.setChecked(false);
                                }
                                fragment.saveMenu = true;
                            }
                            fragment.updateDoneState();
                            break;
                        }
                        // Same as kind 1, but leaves the check box and saveMenu untouched.
                        case 2: {
                            ExportDialogFragment fragment = listener.fragment;
                            fragment.pathInfo.mimeType = fileType;
                            TextView extensionView = fragment.extensionButton;
                            if(extensionView != null){
                                extensionView.setText("." + fileType);
                            }
                            if(!fragment.isExportable()){
                                ToastManager.shared.show(fragment.getActivity(), ResourceIds.string.pdf_can_not_save_in_reflowtext);
                            }
                            fragment.updateDoneState();
                            break;
                        }
                        default: {
                            ExportDialogFragment fragment = listener.fragment;
                            fragment.pathInfo.mimeType = fileType;
                            TextView extensionView = fragment.extensionButton;
                            if(extensionView != null){
                                extensionView.setText("." + fileType);
                            }
                            if(EvInterface.getInterface().IsWebMode() == 1){
                                ToastManager.shared.show(fragment.getActivity(), ResourceIds.string.pdf_can_not_save_in_reflowtext);
                            }
                            // The PDF option is only shown for PDF output
                            if("pdf".equals(fileType)){
                                // Visibility follows the choice both ways, so switching back to
                                // pdf shows the box again.
                                View optionView = fragment.penDrawCheckBox;
                                if(optionView != null){
                                    optionView.setVisibility(View.VISIBLE);
                                }
                            }else{
                                View optionView = fragment.penDrawCheckBox;
                                if(optionView != null){
                                    optionView.setVisibility(View.GONE);
                                }
                            }
                            fragment.updateDoneState();
                            break;
                        }
                    }
                }
                // Runs whatever the callback and kind, so the popup closes even when no listener
                // is set.
                popup.popupWindow.dismiss();
                break;
            }
            case 1: {
                // The figures table handles the row itself and receives the clicked view along
                // with the position.
                DdInsertFiguresTable.onItemClicked((DdInsertFiguresTable) this.payload, this.position, view);
                break;
            }
            case 2: {
                SelectListDialog dialog = (SelectListDialog) this.payload;
                // The dialog's callbacks must be PdfEditorCallbacks. Their fragment receives the
                // list type and position before the dialog closes.
                PdfEditorFragment.onListItemSelected(((PdfEditorCallbacks) dialog.callbacks).fragment, dialog.listType, this.position);
                dialog.dismiss();
                break;
            }
            // Any type other than 0, 1 or 2, including negative values, lands here.
            default: {
                // The adapter's listener must be a MainListListener.
                MainListAdapter adapter = (MainListAdapter) this.payload;
                ((MainListListener) adapter.listener).onFunctionSelected(this.position);
            }
        }
    }
}
