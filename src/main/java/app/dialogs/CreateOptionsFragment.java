/*
 * Extends the create dialog with a folder button and hides buttons according to two boolean
 * arguments: the folder button when folder creation is not allowed, and all three document buttons
 * when file creation is not allowed.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.LinearLayout;
import com.elrano.mobilecho.R;

public final class CreateOptionsFragment extends HiltSettingsDialog {

    @Override
    public final void setupViews() {
        // Runs first so that docxButton, xlsxButton and pptxButton are assigned before the hiding
        // step below reads them.
        super.setupViews();

        View folderCardView = (LinearLayout) requireView().findViewById(R.id.create_folder);
        // The folder entry passes an empty extension, while the document buttons pass one such as
        // ".docx".
        folderCardView.setOnClickListener(createItemClickListener(""));

        // A missing argument reads as false, so the folder button is hidden unless the caller
        // grants folder creation explicitly; the file flag below works the same way.
        if (!requireArguments().getBoolean("can.create.folders", false)) {
            folderCardView.setVisibility(View.GONE);
        }

        if (!requireArguments().getBoolean("can.create.files", false)) {
            View docxCardView = this.docxButton;
            if (docxCardView != null) {
                docxCardView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("docx");
                throw null;
            }

            View xlsxCardView = this.xlsxButton;
            if (xlsxCardView != null) {
                xlsxCardView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("xlsx");
                throw null;
            }

            View pptxCardView = this.pptxButton;
            if (pptxCardView != null) {
                pptxCardView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pptx");
                throw null;
            }
        }
    }
}
