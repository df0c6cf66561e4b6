/*
 * Runs a save-as dialog whose only job is picking the document to merge: the name field, extension
 * and attention views are hidden, and choosing an item in the file list produces the result.
 * setupViews sets the starting folder from a lazily computed path and fixes the format to pdf.
 * setFileNameText builds the output name from the "name" argument with a "_merged" suffix,
 * renumbers it when that name already exists in the picked item's folder, and posts the picked
 * path and the save path under "pdf_merge" before dismissing. onNewFolderClick just closes the
 * dialog without a result.
 */
package app.filename;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.privenex.branovex.R;
import com.privenex.porting.PLFile;
import com.privenex.util.CMLog;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.collections.ArraysKt;
import app.dispatch.SwitchRunnable;
import kotlin.text.StringsKt;
import app.reportfiles.FileNameFilter;
import logging.TraceLog;
import unnamed.AppUtils;
import unnamed.ItemInfo;
import unnamed.KeyboardUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PdfMergeDialogFragment extends SaveAsDialog {
    /**
     * Computed once per fragment, on the first getValue in setupViews, from the shared supplier;
     * later configuration changes do not reach this instance.
     */
    public final Lazy pathState$delegate = LazyKt.lazy(PdfMergePathSupplier.INSTANCE);

    @Override
    public final FilenameFilter getFileNameFilter() {
        return new FileNameFilter(2);
    }

    /**
     * Accepts every name, since the name field is hidden and not used to build the result.
     */
    @Override
    public final boolean isValidFileName(String newName) {
        return true;
    }

    @Override
    public final void setFileNameText(ItemInfo fileItems) {
        Bundle result = new Bundle();

        String resultPath = fileItems.path;
        // The save folder is the picked item's parent, e.g. "/docs/a.pdf" gives "/docs"; a path
        // without "/" is kept whole.
        String saveDir = StringsKt.substringBeforeLast(resultPath, "/", resultPath);

        Bundle args = this.getArguments();
        String name = args != null ? args.getString("name", null) : null;
        String saveName = null;

        // A null or blank "name" argument ends here with only a log line, so nothing is posted and
        // the dialog stays open.
        if (name != null && !StringsKt.isBlank(name)) {
            // The output name is put together from the argument's base name, "_merged." and the
            // argument's extension.
            saveName = AppUtils.concatThree(KeyboardUtils.getBaseName(name), "_merged.",
                    KeyboardUtils.getExtension(name));
            CMLog.i("PDFMergeDialogFragment", "[onFileItemClicked] nameWithMergeRule : " + saveName);
            File saveDirFile = new PLFile(saveDir);
            // The folder is created if missing; if that fails saveName is cleared and no result is
            // sent.
            if (!saveDirFile.exists() && !saveDirFile.mkdirs()) {
                CMLog.e("PDFMergeDialogFragment", "[renameDuplicates] Fail to create " + saveDir + ".");
                saveName = null;
            } else {
                String baseName = KeyboardUtils.getBaseName(saveName);
                String extension = KeyboardUtils.getExtension(saveName);
                // A blank extension also clears saveName, so only names that carry an extension
                // can reach the result.
                if (!StringsKt.isBlank(extension)) {
                    String[] siblings = saveDirFile.list();
                    if (siblings != null && siblings.length != 0) {
                        // Renumbering happens only on an exact name clash; a listing without the
                        // name, or an empty or null listing, keeps saveName as it is and only
                        // logs.
                        if (ArraysKt.contains(siblings, saveName)) {
                            // Siblings are reduced to base names in place so findDuplicateIndex
                            // compares them against baseName, which already includes the "_merged"
                            // part.
                            for (int idx = 0; idx < siblings.length; idx++) {
                                siblings[idx] = KeyboardUtils.getBaseName(siblings[idx]);
                            }

                            String duplicateIndex = KeyboardUtils.findDuplicateIndex(baseName,
                                    ArraysKt.toList(siblings));
                            // No index found gives "_1"; a numeric index n gives n+1, e.g. "2"
                            // becomes baseName_3.extension; an index that does not parse falls
                            // back to "1".
                            if (duplicateIndex == null) {
                                saveName = AppUtils.concatThree(baseName, "_1.", extension);
                            } else {
                                String newIdx;
                                try {
                                    newIdx = String.valueOf(Integer.parseInt(duplicateIndex) + 1);
                                } catch (Exception e) {
                                    CMLog.trace(e.getStackTrace());
                                    newIdx = "1";
                                }

                                saveName = baseName + "_" + newIdx + "." + extension;
                            }
                        } else {
                            CMLog.e("PDFMergeDialogFragment",
                                    "[renameDuplicates] list does not contain " + saveName + ".");
                        }
                    } else {
                        CMLog.e("PDFMergeDialogFragment", "[renameDuplicates] list is empty.");
                    }
                } else {
                    saveName = null;
                }
            }

            TraceLog.log("[onFileItemClicked] nameWithDuplicateRule : ", saveName, "PDFMergeDialogFragment");
            if (saveName != null && !StringsKt.isBlank(saveName)) {
                // The picked item is the document to merge, and the merged file is written into
                // that item's folder.
                result.putString("pdf_merge_document_path", resultPath);
                result.putString("pdf_merge_save_path", saveDir + "/" + saveName);
                this.getParentFragmentManager().setFragmentResult("pdf_merge", result);
                this.dismiss();
            } else {
                CMLog.e("PDFMergeDialogFragment", "[onFileItemClicked] nameWithDuplicateRule is null or blank.");
            }
        } else {
            CMLog.e("PDFMergeDialogFragment", "[onFileItemClicked] name is null or blank.");
        }
    }

    @Override
    public final int getDefaultTitleRes() {
        return R.string.pdf_merge;
    }

    @Override
    public final void onNewFolderClick() {
        // Dismisses without posting any result.
        this.dismiss();
    }

    @Override
    public final void onStart() {
        // The soft input mode is applied to the dialog window after super.onStart, on every start.
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(19);
            }
        }
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        // Merging only picks a target file, so the name input is hidden
        View subtitleView = this.subtitleFilenameView;
        if (subtitleView != null) {
            // The hidden views take up no space.
            subtitleView.setVisibility(View.GONE);
        }

        subtitleView = this.fileNameEditText;
        if (subtitleView != null) {
            subtitleView.setVisibility(View.GONE);
        }

        subtitleView = this.extensionView;
        if (subtitleView != null) {
            subtitleView.setVisibility(View.GONE);
        }

        subtitleView = this.attentionLayoutView;
        if (subtitleView != null) {
            subtitleView.setVisibility(View.GONE);
        }

        // This first access runs the supplier, so the starting folder is the configured merge path
        // or the browser root.
        String pathValue = (String)this.pathState$delegate.getValue();
        this.saveAsState.path = pathValue;

        TextView extensionField = this.extensionView;
        if (extensionField != null) {
            extensionField.setText(".pdf");
        }

        this.saveAsState.mimeType = "pdf";

        TextView fileNameField = this.fileNameEditText;
        if (fileNameField != null) {
            fileNameField.addTextChangedListener(null);
        }

        subtitleView = this.fileNameEditText;
        if (subtitleView != null) {
            subtitleView.post(new SwitchRunnable(25, this));
        }

    }
}
