/*
 * Serves several unrelated click handlers in one class, picked by mode. Mode 0 toggles a row in
 * the auto-filter checklist, modes 1 and 2 forward to the font-face and caption-label dropdown
 * handlers, and 3 and any other mode ask for confirmation before a memo is deleted. target, index
 * and extra hold per-mode objects that onClick casts to the types its mode expects, so a listener
 * built with the wrong objects fails with ClassCastException on click. In the checklist, row 0 is
 * a select-all row tied to the others.
 */
package app.sheet;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.FolderNameDialogBuilder;
import app.memo.MemoDeleteConfirmListener;
import app.memo.MemoThreadDialog;
import app.memo.SlideMemoEditor;
import app.ui.dialog.BaseDialogFragment;

import com.privenex.branovex.R;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;
import com.privenex.ribbon.control.dropdown.DdMoreFontFace;
import com.privenex.ribbon.control.dropdown.DdWordCaptionLabel;

public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final int index;
    public final Object extra;


    /**
     * Takes the index before the extra object, while the dropdown constructor below takes them in
     * the other order; both only store the four values.
     */
    public OptionClickListener(BaseDialogFragment target, int index, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
        this.extra = extra;
    }

    public OptionClickListener(RibbonDropDown target, Object extra, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AutoFilterSheetFragment fragment = (AutoFilterSheetFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RecyclerView.Adapter adapter = (AutoFilterAdapter) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                boolean[] checkedItems = fragment.checkedItems;
                int position = this.index;
                checkedItems[position] ^= true;
                boolean noneChecked = false;
                // Example with itemCount 4: checking row 3 while rows 1 and 2 are already checked
                // sets row 0 to true, and unchecking any of rows 1 to 3 sets it to false.
                if (position != 0) {
                    // The "all" row follows whether every other row is checked.
                    int count = fragment.itemCount;
                    int i = 1;
                    while (true) {
                        boolean allChecked;
                        if (i < count) {
                            if (fragment.checkedItems[i]) {
                                i++;
                                continue;
                            }
                            allChecked = false;
                        } else {
                            allChecked = true;
                        }
                        fragment.checkedItems[0] = allChecked;
                        break;
                    }
                } else {
                    // A click on row 0 copies its new state to every row up to itemCount, so
                    // checking it selects all rows and unchecking it clears all rows.
                    boolean selectAll = checkedItems[0];
                    if (selectAll) {
                        int count = fragment.itemCount;
                        for (int i = 0; i < count; i++) {
                            fragment.checkedItems[i] = true;
                        }
                    } else if (!selectAll) {
                        int count = fragment.itemCount;
                        for (int i = 0; i < count; i++) {
                            fragment.checkedItems[i] = false;
                        }
                    }
                }

                // Once row 0 is checked every row is checked, so the scan is skipped and Done is
                // enabled.
                if (!fragment.checkedItems[0]) {
                    // Done is enabled only while at least one row is checked.
                    int count = fragment.itemCount;
                    int i = 1;
                    // The scan stops at the first checked row with noneChecked still false, and
                    // only running past itemCount sets it; for example, with itemCount 3 and rows
                    // 1 and 2 unchecked, Done is disabled.
                    while (true) {
                        if (i < count) {
                            if (!fragment.checkedItems[i]) {
                                i++;
                                continue;
                            }
                        } else {
                            noneChecked = true;
                        }
                        fragment.setDoneButtonEnable(!noneChecked);
                        break;
                    }
                } else {
                    fragment.setDoneButtonEnable(true);
                }

                // Rebinds every row, since a single toggle can change row 0 or all rows at once.
                adapter.notifyDataSetChanged();

                return;
            }

            case 1: {
                // Here extra holds the font names and index the clicked font; both are passed
                // unchanged to the dropdown's static handler along with the view.
                String[] fontNames = (String[]) this.extra;
                DdMoreFontFace fontFace = (DdMoreFontFace) this.target;

                DdMoreFontFace.onFontFaceClick(fontFace, fontNames, this.index, v);
                return;
            }

            case 2: {
                // Here extra holds the toggle button passed to the caption-label handler.
                RibbonToggleButton toggleButton = (RibbonToggleButton) this.extra;
                DdWordCaptionLabel captionLabel = (DdWordCaptionLabel) this.target;
                DdWordCaptionLabel.onCaptionLabelClick(captionLabel, toggleButton, index, v);
                return;
            }

            case 3: {
                MemoThreadDialog memoDialog = (MemoThreadDialog) this.target;
                Intrinsics.checkNotNullParameter(memoDialog, "this$0");
                FragmentActivity activity = memoDialog.getActivity();
                int theme = R.style.PolarisAlertDialogTheme_Sheet;

                // Uses the sheet dialog theme; the default branch below matches this one apart
                // from the slide theme, the owner type and the last MemoDeleteConfirmListener
                // argument.
                AlertDialog.Builder builder = (new FolderNameDialogBuilder(activity, theme))
                        .setTitle(R.string.ribbon_memo_delete)
                        .setMessage(R.string.memo_delete);
                int okText = R.string.cm_btn_ok;
                View memoView = (View) this.extra;
                int position = this.index;
                // The cancel button has no listener, so it only closes the dialog; the confirm
                // listener receives the memo position, the owning dialog and the memo view.
                AlertDialog dialog = builder
                        .setPositiveButton(
                                okText,
                                new MemoDeleteConfirmListener(position, memoDialog, memoView, 0)
                        )
                        .setNegativeButton(R.string.cm_btn_cancel, null)
                        .create();

                // The dialog is stored on the owner before it is shown, and it is shown only when
                // create() returned one.
                memoDialog.alertDialog = dialog;
                if (dialog != null) {
                    dialog.show();
                }

                return;
            }

            default: {
                SlideMemoEditor slideEditor = (SlideMemoEditor) this.target;
                Intrinsics.checkNotNullParameter(slideEditor, "this$0");
                FragmentActivity activity = slideEditor.getActivity();
                int theme = R.style.PolarisAlertDialogTheme_Slide;
                AlertDialog.Builder builder = (new FolderNameDialogBuilder(activity, theme))
                        .setTitle(R.string.ribbon_memo_delete)
                        .setMessage(R.string.memo_delete);
                int okText = R.string.cm_btn_ok;
                View memoView = (View) this.extra;
                int position = this.index;
                AlertDialog dialog = builder
                        .setPositiveButton(
                                okText,
                                new MemoDeleteConfirmListener(position, slideEditor, memoView, 1)
                        )
                        .setNegativeButton(R.string.cm_btn_cancel, null)
                        .create();

                // As in mode 3, the dialog is kept on the slide editor and shown only when
                // create() returned one.
                slideEditor.alertDialog = dialog;
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
    }
}
