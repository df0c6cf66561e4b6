/*
 * Builds a dialog for creating items under a parent node. createView inflates the layout and shows
 * or hides the take-photo and upload buttons according to two settings flags. onViewReady then
 * reads the parent node id from the arguments and calls setupViews, which binds the docx, xlsx and
 * pptx buttons. Each of those buttons gets a NodeActionClickListener that carries its extension,
 * the parent node id and a handler bound to the view model's onNewItem method, so parentNodeId has
 * to be read before setupViews builds those listeners.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import app.cache.SwitchedInitializer;
import app.camera.SelectionHandler;
import app.node.MainViewModel;
import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.JavaSettings;
import kotlin.Lazy;
import kotlin.LazyKt;

public class CreateFileFragment extends SettingsBaseFragment {

    /**
     * Read in createView, so it must be assigned before the view is created, or the flag checks
     * throw NullPointerException.
     */
    public JavaSettings javaSettings;
    public long parentNodeId;
    /**
     * Resolved on first use inside createItemClickListener, so the view model is not obtained
     * until the document buttons are bound.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new SwitchedInitializer(22, this));
    public LinearLayout docxButton;
    public LinearLayout xlsxButton;
    public LinearLayout pptxButton;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_file_dialog, container);
        // Removes the dialog's title bar; window features have to be requested before the dialog's
        // content is installed.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Intrinsics.checkNotNull(view);
        View takePhotoButton = view.findViewById(R.id.create_take_photo);
        if (takePhotoButton != null) {
            // Both flags must be true for the button to stay; if either is false, the button and
            // its divider are hidden and no click listener is attached.
            if (!javaSettings.getCanReceiveFilesFromOtherApps() || !javaSettings.getCanCreateFiles()) {
                takePhotoButton.setVisibility(View.GONE);
                view.findViewById(R.id.create_take_photo_divider).setVisibility(View.GONE);
            } else {
                takePhotoButton.setOnClickListener(new ResetClickListener(this, 1));
            }
        }

        View uploadFilesButton = view.findViewById(R.id.create_upload_files);
        if (uploadFilesButton != null) {
            // Uses the same two flags as the take-photo button, so the two buttons are always
            // shown or hidden together.
            if (!javaSettings.getCanReceiveFilesFromOtherApps() || !javaSettings.getCanCreateFiles()) {
                uploadFilesButton.setVisibility(View.GONE);
                view.findViewById(R.id.create_upload_files_divider).setVisibility(View.GONE);
            } else {
                uploadFilesButton.setOnClickListener(new ResetClickListener(this, 0));
            }
        }

        return view;
    }

    @Override
    public final void onViewReady(View view, Bundle savedInstanceState) {
        // Bundle.getLong returns 0 when the key is missing, so a dialog opened without this
        // argument builds its listeners with parent id 0.
        this.parentNodeId = requireArguments().getLong("extra.parent.node.id");
        setupViews();
    }

    public void setupViews() {
        LinearLayout docxButton = requireView().findViewById(R.id.create_docx);
        // Throws NullPointerException if the inflated layout lacks this id, so all three button
        // ids must exist in the layout.
        Intrinsics.checkNotNullParameter(docxButton, "<set-?>");
        this.docxButton = docxButton;

        LinearLayout xlsxButton = requireView().findViewById(R.id.create_xlsx);
        Intrinsics.checkNotNullParameter(xlsxButton, "<set-?>");
        this.xlsxButton = xlsxButton;

        LinearLayout pptxButton = requireView().findViewById(R.id.create_pptx);
        Intrinsics.checkNotNullParameter(pptxButton, "<set-?>");
        this.pptxButton = pptxButton;

        View docxCardView = this.docxButton;
        if (docxCardView != null) {
            docxCardView.setOnClickListener(createItemClickListener(".docx"));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("docx");
            throw null;
        }

        View xlsxCardView = this.xlsxButton;
        if (xlsxCardView != null) {
            xlsxCardView.setOnClickListener(createItemClickListener(".xlsx"));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("xlsx");
            throw null;
        }

        View pptxCardView = this.pptxButton;
        if (pptxCardView != null) {
            pptxCardView.setOnClickListener(createItemClickListener(".pptx"));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pptx");
            throw null;
        }
    }

    /**
     * The listener captures parentNodeId as it is at this moment, so later changes to the field do
     * not reach listeners already built. For example, the xlsx button gets ".xlsx", the current id
     * and a handler bound to the view model's onNewItem(String, long).
     */
    public final NodeActionClickListener createItemClickListener(String extension) {
        return new NodeActionClickListener(extension, this,
                new SelectionHandler(2, (MainViewModel) this.viewModelLazy.getValue(), MainViewModel.class, "onNewItem", "onNewItem(Ljava/lang/String;J)V", 0, 3),
                this.parentNodeId);
    }
}
