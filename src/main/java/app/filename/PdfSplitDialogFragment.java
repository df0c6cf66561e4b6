/*
 * Runs a save-as dialog that asks for the base name and folder of a split PDF's output. setupViews
 * seeds the name field with the base name of the "name" argument and the folder with a lazily
 * computed path, selecting the text so typing replaces it. Picking a file in the list copies that
 * file's name into the field through setFileNameText. onNewFolderClick, logged as onDone, appends
 * "_splitted.pdf", renumbers on a clash with an existing file, and posts the save path together
 * with all original arguments under "pdf_split".
 */
package app.filename;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.privenex.branovex.R;
import com.privenex.branovex.common.ClearEditText;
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

public final class PdfSplitDialogFragment extends SaveAsDialog {
    /**
     * Computed once per fragment on its first getValue in setupViews; the configured split path,
     * or the browser root when it is blank.
     */
    public final Lazy pathState$delegate = LazyKt.lazy(PdfSplitPathSupplier.INSTANCE);

    @Override
    public final FilenameFilter getFileNameFilter() {
        return new FileNameFilter(3);
    }

    /**
     * Accepts every name; onNewFolderClick makes its own blank check before building the result.
     */
    @Override
    public final boolean isValidFileName(String newName) {
        return true;
    }

    @Override
    public final void onNewFolderClick() {
        AppCompatEditText fileNameEditText = this.fileNameEditText;
        String nameField = String.valueOf(fileNameEditText != null ? fileNameEditText.getText() : null);

        // Drop leading whitespace
        CharSequence trimmed;
        // Only leading whitespace is removed, using Kotlin's whitespace test: "  part " becomes
        // "part ", and an all-whitespace name becomes "".
        label39: {
            int i = 0;

            for(int length = nameField.length(); i < length; ++i) {
                if (!kotlin.text.CharsKt.isWhitespace(nameField.charAt(i))) {
                    trimmed = nameField.subSequence(i, nameField.length());
                    break label39;
                }
            }

            trimmed = "";
        }

        String nameNoSpace = trimmed.toString();

        // Blank input only logs, so no result is posted and the dialog stays open.
        if (StringsKt.isBlank(nameNoSpace)) {
            CMLog.e("PDFSplitDialogFragment", "[onDone] name is null or blank.");
        } else {
            // A field holding "part" gives "part_splitted.pdf".
            String nameWithSplitRule = nameNoSpace + "_splitted.pdf";
            TraceLog.log("[onDone] nameWithSplitRule : ", nameWithSplitRule, "PDFSplitDialogFragment");

            String saveDir = this.saveAsState.path;
            // One trailing slash is dropped so the joined save path has a single separator, e.g.
            // "/docs/" becomes "/docs".
            saveDir = StringsKt.removeSuffix(saveDir, "/");
            File saveDirFile = new PLFile(saveDir);

            String nameWithDuplicateRule;
            // The folder is created when missing; if that fails the name is cleared and no result
            // is sent.
            if (saveDirFile.exists() || saveDirFile.mkdirs()) {
                String baseName = KeyboardUtils.getBaseName(nameWithSplitRule);
                String extension = KeyboardUtils.getExtension(nameWithSplitRule);

                if (!StringsKt.isBlank(extension)) {
                    String[] siblings = saveDirFile.list();
                    String saveName;

                    if (siblings != null && siblings.length != 0) {
                        // Only an exact clash is renumbered; otherwise the split name is kept as
                        // is and a log line is written.
                        if (ArraysKt.contains(siblings, nameWithSplitRule)) {
                            for (int i = 0; i < siblings.length; i++) {
                                siblings[i] = KeyboardUtils.getBaseName(siblings[i]);
                            }

                            String idx = KeyboardUtils.findDuplicateIndex(baseName,
                                ArraysKt.toList(siblings));

                            // No index found gives "_1"; a numeric index n gives n+1, e.g. "4"
                            // gives part_splitted_5.pdf; an index that does not parse falls back
                            // to "1".
                            if (idx == null) {
                                saveName = AppUtils.concatThree(baseName, "_1.", extension);
                            } else {
                                try {
                                    idx = String.valueOf(Integer.parseInt(idx) + 1);
                                } catch (Exception e) {
                                    CMLog.trace(e.getStackTrace());
                                    idx = "1";
                                }

                                saveName = baseName + "_" + idx + "." + extension;
                            }
                        } else {
                            CMLog.e("PDFSplitDialogFragment",
                                    "[renameDuplicates] list does not contain " + nameWithSplitRule + ".");
                            saveName = nameWithSplitRule;
                        }
                    } else {
                        CMLog.e("PDFSplitDialogFragment", "[renameDuplicates] list is empty.");
                        saveName = nameWithSplitRule;
                    }

                    nameWithDuplicateRule = saveName;
                } else {
                    nameWithDuplicateRule = null;
                }
            } else {
                CMLog.e("PDFSplitDialogFragment", "[renameDuplicates] Fail to create " + saveDir + ".");
                nameWithDuplicateRule = null;
            }

            TraceLog.log("[onDone] nameWithDuplicateRule : ", nameWithDuplicateRule, "PDFSplitDialogFragment");

            if (nameWithDuplicateRule != null && !StringsKt.isBlank(nameWithDuplicateRule)) {
                Bundle result = new Bundle();
                result.putString("pdf_split_save_path", saveDir + "/" + nameWithDuplicateRule);
                // The original arguments, such as "name", are copied into the result next to the
                // save path, so listeners get back what was passed in.
                result.putAll(this.getArguments());
                this.getParentFragmentManager().setFragmentResult("pdf_split", result);
                this.dismiss();
            } else {
                CMLog.e("PDFSplitDialogFragment", "[onDone] nameWithDuplicateRule is null or blank.");
            }
        }

    }

    @Override
    public final void onFolderChanged(ItemInfo path, String name, boolean isShowDialog) {
        // The caller's isShowDialog is ignored; super always receives true.
        super.onFolderChanged(path, name, true);
    }

    @Override
    public final int getDefaultTitleRes() {
        return R.string.pdf_split;
    }

    @Override
    public final void setFileNameText(ItemInfo fileItems) {
        ClearEditText editText = this.fileNameEditText;
        if (editText != null) {
            String name = fileItems.name;
            editText.setText(name);
            // The cursor is placed at the end of the inserted name; name.length() is called, so
            // ItemInfo.name must be non-null here.
            editText.setSelection(name.length());
        }
    }

    @Override
    public final void setupViews() {
        super.setupViews();

        String pathValue;
        String labelValue;
        Bundle args = this.getArguments();
        if (args != null) {
            pathValue = args.getString("name", null);
        } else {
            pathValue = null;
        }

        if (pathValue != null) {
            labelValue = KeyboardUtils.getBaseName(pathValue);
        } else {
            labelValue = null;
        }

        // label is the base name of the "name" argument, or null when it is absent; it is written
        // into the field below.
        this.saveAsState.label = labelValue;

        pathValue = (String)this.pathState$delegate.getValue();
        this.saveAsState.path = pathValue;

        this.saveAsState.mimeType = "pdf";
        TextView extensionEdit = this.extensionView;
        if (extensionEdit != null) {
            extensionEdit.setText(".pdf");
        }

        TextView fileNameEdit = this.fileNameEditText;
        if (fileNameEdit != null) {
            fileNameEdit.setText(this.saveAsState.label);
        }

        EditText editText = this.fileNameEditText;
        if (editText != null) {
            // Selecting all lets the first keystroke replace the suggested name.
            editText.selectAll();
        }

        PdfFileNameWatcher watcher = new PdfFileNameWatcher(this, 1);
        this.textWatcher = watcher;
        TextView v = this.fileNameEditText;
        if (v != null) {
            v.addTextChangedListener(watcher);
        }

        v = this.fileNameEditText;
        if (v != null) {
            v.post(new SwitchRunnable(26, this));
        }

    }
}
