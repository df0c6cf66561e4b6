/*
 * Builds the page-jump dialog from the engine's current configuration: a numeric field filled with
 * the current page and a hint that shows the page count. On OK, the typed text is parsed and
 * range-checked before the engine is asked to move.
 */
package pagemove;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.privenex.branovex.R;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

/**
 * Asks for a page number and moves the open document to that page. A number outside 1 to the
 * page count leaves the document where it is.
 */
public final class PageMoveDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The configuration is read once, when the dialog is built, and the captured page count
        // bounds the OK check.
        EV.CONFIG_INFO config = EvInterface.getInterface().IGetConfig();
        final int totalPages = config.nTotalPages;
        final EditText pageInput = new EditText(requireContext());
        pageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pageInput.setText(String.valueOf(config.nCurPage));
        // Selecting all on focus lets a typed number replace the prefilled page.
        pageInput.setSelectAllOnFocus(true);
        pageInput.setHint(getString(R.string.dm_page_move_hint, totalPages));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dm_page_move)
                .setView(pageInput)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int page;
                    try {
                        // trim drops surrounding spaces. An empty field, or a number too large for
                        // an int, throws, and the click then does nothing.
                        page = Integer.parseInt(pageInput.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // With 12 pages, for example, 12 moves the document while 0 and 13 are
                    // ignored. The first argument, 6, is passed to IMovePage as is.
                    if (page >= 1 && page <= totalPages)
                        EvInterface.getInterface().IMovePage(6, page);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
