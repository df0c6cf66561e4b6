/*
 * Runs an export dialog in which the user names the output file, picks an extension and sees the
 * files in the target folder. onCreate reads the current file path and a packed content mode from
 * the fragment arguments, and onCreateView binds the views. setupViews then splits the path into
 * folder and label, chooses between an extension chooser popup and a fixed ".pdf", prefills the
 * name and lists the folder. The shared pathInfo holds the folder, the label and the extension
 * that isNewNameAvailable checks against existing files. updateDoneState trims the typed name and
 * uses that check to enable Done and show the file-exists warning. On a menu click, jpg or png
 * output goes to a page-range dialog or straight to the export listener; other output is posted as
 * an "export" fragment result and the dialog closes.
 */
package app.export;

import app.crash.AppHelper;
import app.dialog2.FolderNameDialog;
import app.dispatch.SwitchRunnable;
import app.sharing.DispatchingClickListener;
import app.ui.dialog.BaseDialogFragment;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.StringTemplates;

import com.privenex.common.file.FileInputFilter;
import com.privenex.common.toast.ToastManager;
import com.privenex.define.CMDefine;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.branovex.common.ClearEditText;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.util.FileUtils;

import kotlin.text.StringsKt;

import java.util.Locale;
import java.util.regex.Pattern;

import unnamed.AnchoredPopupPresenter;
import unnamed.ExtensionListProvider;
import unnamed.FileBrowserAdapter;
import unnamed.CreateFileStep;
import unnamed.KeyboardUtils;
import unnamed.PathInfo;
import unnamed.PresentationFileFilter;

/**
 * setupViews reads currentFileName and contentMode, which onCreate fills, and the view fields,
 * which onCreateView binds. It must run after both for its work to reach the views, because every
 * view use is null-checked and silently skipped when a view is missing.
 */
public final class ExportDialogFragment extends BaseDialogFragment {

    /**
     * Holds the full path from the arguments until setupViews cuts it to the part after the last
     * '/', shortened to 60 characters. After onCreate it is never null.
     */
    public String currentFileName = "";
    /**
     * Packed value from "key_content_mode". It is 0 when there are no arguments or the key is
     * absent.
     */
    public int contentMode;
    /**
     * onCreate resets it to false, and onMenuItemClick forwards it unchanged under
     * "key_save_menu".
     */
    public boolean saveMenu;

    /**
     * Shared by all checks. path is the folder listed and written to, label is the name without
     * extension, and mimeType is the extension, held without a dot. mimeType is null in the
     * chooser cases of setupViews.
     */
    public final PathInfo pathInfo = new PathInfo();

    /**
     * setupViews uses it only as the clickability of extensionButton. The chooser cases set it
     * true, and setPdfMode sets it false.
     */
    public boolean doneEnabled;

    /**
     * Created and attached in setupViews, and detached in onMenuItemClick before the export result
     * is posted.
     */
    public FileNameWatcher textWatcher;

    public ClearEditText editText;
    public TextView subtitleFilename;

    public TextView attentionLayout;
    public TextView folderPathView;
    public ImageView newFolderButton;
    public CheckBox penDrawCheckBox;
    public TextView emptyTextView;

    public RecyclerView fileListView;
    public FileBrowserAdapter fileAdapter;
    public CreateFileStep folderBrowser;
    public TextView subtitleFolderPath;

    /**
     * When non-null, it is relabelled on locale change and restyled on UI-mode change.
     */
    public FolderNameDialog dialog;
    /**
     * Assigned in setupViews only for the cases that bind an extension chooser. The PDF cases
     * leave it unset.
     */
    public AnchoredPopupPresenter folderPopup;

    public Button extensionButton;

    /**
     * Receives the image-export choice: ExportRangeDialog gets it as exportOptions for multi-page
     * documents, and onMenuItemClick calls onExportChosen(1) on it directly for a single page.
     */
    public final AppHelper listener = new AppHelper(15, this);

    /**
     * Returns false only when IsWebMode() returns 1 and mimeType is exactly "pdf" or "PDF". A null
     * mimeType compares unequal, so it gives true.
     */
    public final boolean isExportable(){
        boolean enable = true;
        if(EvInterface.getInterface().IsWebMode() == 1){
            PathInfo pathInfo = this.pathInfo;
            if ( TextUtils.equals( pathInfo.mimeType, "pdf" ) || TextUtils.equals( pathInfo.mimeType, "PDF" ) ) {
                enable = false;
            }
        }
        return enable;
    }

    /**
     * Shows folderPath relative to the browser root. For example, with root "/storage/x/" the root
     * becomes "/storage/x", and "/storage/x/Docs" is shown as "/Docs". When the B2BConfig check
     * here returns true, folderPath is shown as given.
     */
    public final void setFolderPath(final String folderPath) {
        String nextPath = folderPath;
        if (folderPathView != null) {
            if (!B2BConfig.USE_BlackBerryApp()) {
                String browserRootPath = CMDefine.OfficeDefaultPath.getBrowserRootPath();
                // The root loses its last character when StringsKt.endsWith holds for it and "/",
                // so the relative path keeps its own separator.
                if (StringsKt.endsWith(browserRootPath, "/", false) && !B2BConfig.USE_BlackBerryApp()) {
                    browserRootPath = browserRootPath.substring(0, browserRootPath.length() - 1);
                }
                // Pattern.quote makes the root match literally, so characters such as '.' in it
                // are not regex operators.
                if (folderPath != null) {
                    // Show the path relative to the browser root
                    final Pattern compile = Pattern.compile(Pattern.quote(browserRootPath));
                    nextPath = compile.matcher((CharSequence)folderPath).replaceFirst("");
                }
                // A null folderPath, or a path equal to the trimmed root, ends up empty here and
                // is shown as "/".
                if (TextUtils.isEmpty((CharSequence)nextPath)) {
                    nextPath = "/";
                }
            }
            final TextView folderPathView = this.folderPathView;
            if (folderPathView != null) {
                folderPathView.setText((CharSequence)nextPath);
            }
        }
    }

    @Override
    public final void dismiss() {
        // The keyboard is hidden only if the name field is the current input method target.
        final TextView editText = this.editText;
        boolean isInputTarget = false;
        if (editText != null && editText.isInputMethodTarget()) {
            isInputTarget = true;
        }
        if (isInputTarget) {
            // This runs before super.dismiss, while the field is still attached and can supply a
            // window token.
            final FragmentActivity activity = this.getActivity();
            final View editText2 = this.editText;
            KeyboardUtils.hideKeyboard(activity, editText2 != null ? editText2.getWindowToken() : null);
        }
        super.dismiss();
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.export_dialog_fragment;
    }

    @Override
    public final int getDefaultTitleRes() {
        return R.string.cm_export;
    }

    /**
     * Copies the arguments into fields before any view exists, so setupViews can use them.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String currentFileName;
        // Each branch leaves currentFileName non-null: no arguments gives "", and a missing
        // "key_current_file" gives null, which the check below turns into "".
        if (this.getArguments() != null) {
            final Bundle arguments = this.getArguments();
            if (arguments != null) {
                currentFileName = arguments.getString("key_current_file");
            }
            else {
                currentFileName = null;
            }
        }
        else {
            currentFileName = "";
        }
        if (currentFileName == null) {
            currentFileName = "";
        }
        this.currentFileName = currentFileName;
        int contentMode;
        if (this.getArguments() != null) {
            final Bundle arguments = this.getArguments();
            contentMode = 0;
            if (arguments != null) {
                contentMode = arguments.getInt("key_content_mode", 0);
            }
        }
        else {
            contentMode = 0;
        }
        this.contentMode = contentMode;
        this.saveMenu = false;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The base call leaves the inflated layout in rootView. When rootView is null, every field
        // set below becomes null, which is why later code null-checks each view.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        final View rootView = this.rootView;
        View subtitleFilename;
        if (rootView != null) {
            subtitleFilename = rootView.findViewById(R.id.export_subtitle_filename);
        }
        else {
            subtitleFilename = null;
        }
        this.subtitleFilename = (TextView)subtitleFilename;
        final View rootView2 = this.rootView;
        View editText;
        if (rootView2 != null) {
            editText = rootView2.findViewById(R.id.export_edit_text);
        }
        else {
            editText = null;
        }
        this.editText = (ClearEditText)editText;
        final View rootView3 = this.rootView;
        View extension;
        if (rootView3 != null) {
            extension = rootView3.findViewById(R.id.export_extension);
        }
        else {
            extension = null;
        }
        this.extensionButton = (Button)extension;
        final View rootView4 = this.rootView;
        View attentionLayout;
        if (rootView4 != null) {
            attentionLayout = rootView4.findViewById(R.id.export_attention_layout);
        }
        else {
            attentionLayout = null;
        }
        this.attentionLayout = (TextView)attentionLayout;
        final View rootView5 = this.rootView;
        View subtitleFolderPath;
        if (rootView5 != null) {
            subtitleFolderPath = rootView5.findViewById(R.id.export_subtitle_folder_path);
        }
        else {
            subtitleFolderPath = null;
        }
        this.subtitleFolderPath = (TextView)subtitleFolderPath;
        final View rootView6 = this.rootView;
        View folderPathView;
        if (rootView6 != null) {
            folderPathView = rootView6.findViewById(R.id.export_folder_path);
        }
        else {
            folderPathView = null;
        }
        this.folderPathView = (TextView)folderPathView;
        final View rootView7 = this.rootView;
        View newFolderButton;
        if (rootView7 != null) {
            newFolderButton = rootView7.findViewById(R.id.export_new_folder_button);
        }
        else {
            newFolderButton = null;
        }
        this.newFolderButton = (ImageView)newFolderButton;
        final View rootView8 = this.rootView;
        View fileListView;
        if (rootView8 != null) {
            fileListView = rootView8.findViewById(R.id.internal_file_browser_list_view);
        }
        else {
            fileListView = null;
        }
        this.fileListView = (RecyclerView)fileListView;
        final View rootView9 = this.rootView;
        View penDrawCheckBox;
        if (rootView9 != null) {
            penDrawCheckBox = rootView9.findViewById(R.id.export_pen_draw_checkbox);
        }
        else {
            penDrawCheckBox = null;
        }
        this.penDrawCheckBox = (CheckBox)penDrawCheckBox;
        final View rootView10 = this.rootView;
        View emptyTextView = null;
        if (rootView10 != null) {
            emptyTextView = rootView10.findViewById(R.id.internal_file_browser_empty_text_view);
        }
        this.emptyTextView = (TextView)emptyTextView;
        // The file list is filled through a static call in setupViews, but only while this
        // instance is non-null.
        this.folderBrowser = new CreateFileStep();
        return this.rootView;
    }

    @Override
    public final void onLocaleChanged( int i) {

        super.onLocaleChanged(i);
        TextView textView = subtitleFilename;
        if (textView != null) {
            textView.setText(R.string.cm_hint_filename);
        }
        if(attentionLayout != null){
            // The warning text is the same string that onMenuItemClick shows as a toast for a
            // taken name.
            attentionLayout.setText(R.string.filemanager_file_exist_error_msg);
        }
        if (subtitleFolderPath != null) {
            subtitleFolderPath.setText(R.string.dm_folder_path);
        }
        if (penDrawCheckBox != null) {
            penDrawCheckBox.setText(R.string.dm_export_pendraw);
        }
        if (editText != null) {
            editText.setHint(R.string.cm_hint_filename);
        }
        if (emptyTextView != null) {
            emptyTextView.setText(R.string.ribbon_empty);
        }
        FolderNameDialog folderNameDialog = dialog;
        if (folderNameDialog != null) {
            folderNameDialog.setTitle(R.string.cm_btn_new_folder);
            // -2 and -1 are the negative and positive button ids of an AlertDialog, here Cancel
            // and Done.
            folderNameDialog.getButton(-2).setText(R.string.cm_btn_cancel);
            folderNameDialog.getButton(-1).setText(R.string.cm_btn_done);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CharSequence charSequence =
                (this.extensionButton != null
                        ? this.extensionButton.getText()
                        : null );
        String extensionText = String.valueOf(
                charSequence);
        // The image path runs only when StringsKt.contains matches the extension button text with
        // "jpg" or "png".
        boolean endsWith = StringsKt.contains(extensionText, "jpg", false);
        if ( !endsWith ) {
            TextView extensionButton = this.extensionButton;
            charSequence = extensionButton != null ? extensionButton.getText() : null;
            endsWith = StringsKt.contains(String.valueOf(
                            charSequence),
                    "png",
                    false);
        }
        if(endsWith){
            AppCompatEditText appCompatEditText = this.editText;
            charSequence = appCompatEditText != null ? appCompatEditText.getText() : null;
            // The image path uses the untrimmed field text. If the name is taken, control falls
            // through to the general path below, whose identical check fails again and shows the
            // toast.
            if ( this.isNewNameAvailable( String.valueOf(
                    charSequence) ) ) {
                // With more than one page the user picks a range first. Otherwise, page 1 is
                // passed straight to the listener.
                int nTotalPages = EvInterface.getInterface().IGetConfig().nTotalPages;
                AppHelper listener = this.listener;
                if (nTotalPages > 1) {
                    ExportRangeDialog rangeDialog = new ExportRangeDialog();
                    rangeDialog.exportOptions = listener;
                    rangeDialog.show(
                            this.getParentFragmentManager(),
                            null );
                }else {
                    listener.onExportChosen(1);
                }
                // The dialog stays open here, unlike the general path, which dismisses it.
                return false;
            }
        }

        AppCompatEditText appCompatEditText = this.editText;
        charSequence = appCompatEditText != null ? appCompatEditText.getText() : null;
        String fileName = String.valueOf(
                charSequence);
        if ( this.isNewNameAvailable( fileName ) ) {
            final TextView editTextView = this.editText;
            if (editTextView != null) {
                // Detaching the watcher first keeps later text changes from running the name
                // checks while the dialog closes.
                editTextView.removeTextChangedListener(textWatcher);
            }
            FragmentManager parentFragmentManager = this.getParentFragmentManager();
            Bundle bundle = new Bundle();
            // For example, folder "/x/Docs", name "Report" and button text ".pdf" give
            // "/x/Docs/Report.pdf".
            bundle.putString("key_new_file",
                    this.buildNewFilePath());
            bundle.putBoolean("key_save_include_pendraw",
                    this.penDrawCheckBox != null ? this.penDrawCheckBox.isChecked() : false);
            bundle.putBoolean("key_save_menu",
                    this.saveMenu);
            // A listener registered on the parent FragmentManager under the key "export" receives
            // this bundle.
            parentFragmentManager.setFragmentResult("export", bundle);
            this.dismiss();
            return true;
        }
        // Only a name that fails isNewNameAvailable gets here. Empty, dot-leading and taken names
        // all show the same file-exists message, and the dialog stays open.
        ToastManager.INSTANCE.showCenter(
                this.getActivity(), R.string.filemanager_file_exist_error_msg
        );
        return true;
    }
    @Override
    public final void onUiModeChanged() {
        int color;
        super.onUiModeChanged();
        Context applicationContext = getContext();
        if (applicationContext != null) {
            int subtitleColor = applicationContext.getColor( R.color.fm_dialog_subtitle_text );
            TextView textView = subtitleFilename;
            if (textView != null) {
                textView.setTextColor( subtitleColor );
            }
        }
        Context applicationContext2 = getContext();
        if (applicationContext2 != null) {
            int editTextColor = applicationContext2.getColor( R.color.fm_dialog_edit_text );
            TextView textView2 = editText;
            if (textView2 != null) {
                textView2.setTextColor( editTextColor );
            }
        }
        Context applicationContext3 = getContext();
        if (applicationContext3 != null) {
            int hintColor = applicationContext3.getColor(R.color.fm_dialog_edit_hint_text);
            TextView textView3 = editText;
            if (textView3 != null) {
                textView3.setHintTextColor(hintColor);
            }
        }
        ClearEditText clearEditText = editText;
        if (clearEditText != null) {
            // The clear field repaints its own extra parts after its text colours change.
            clearEditText.refreshColors();
        }
        View view = extensionButton;
        if (view != null) {
            Context backgroundContext = getContext();
            view.setBackground(backgroundContext != null ? DrawableUtils.getDrawable(R.drawable.fm_export_extension_btn_shape, backgroundContext) : null);
        }
        AnchoredPopupPresenter anchoredPopupPresenter = folderPopup;
        if (anchoredPopupPresenter != null) {
            PopupWindow popupWindow = anchoredPopupPresenter.popupWindow;
            // Only a popup that is currently showing is restyled. Its rows are rebound so they
            // pick up the new colours.
            if (popupWindow != null && popupWindow.isShowing()) {
                AnchoredPopupPresenter shownPopup = folderPopup;
                if (shownPopup != null) {
                    View contentView = shownPopup.anchorView;
                    FragmentActivity activity = shownPopup.fragment;
                    contentView.setBackground(DrawableUtils.getDrawable(R.drawable.p7_popover_bg_02, activity));
                    shownPopup.adapter.notifyDataSetChanged();
                }
            }
        }
        Context applicationContext4 = getContext();
        if (applicationContext4 != null) {
            int buttonTextColor = applicationContext4.getColor( R.color.common_btn_text );
            TextView extensionTextView = extensionButton;
            if (extensionTextView != null) {
                extensionTextView.setTextColor(buttonTextColor);
            }
        }
        Context applicationContext5 = getContext();
        if (applicationContext5 != null) {
            int errorColor = applicationContext5.getColor( R.color.common_error_color );
            TextView textView4 = attentionLayout;
            if (textView4 != null) {
                textView4.setTextColor( errorColor );
            }
        }
        TextView textView5 = attentionLayout;
        if (textView5 != null) {
            textView5.setCompoundDrawablesWithIntrinsicBounds( R.drawable.p7_ico_alert, 0, 0, 0 );
        }
        Context applicationContext6 = getContext();
        if (applicationContext6 != null) {
            int pathTextColor = applicationContext6.getColor(R.color.fm_dialog_path_text);
            TextView textView6 = penDrawCheckBox;
            if (textView6 != null) {
                textView6.setTextColor( pathTextColor);
            }
        }
        Context applicationContext7 = getContext();
        if (applicationContext7 != null) {
            int subtitleColor = applicationContext7.getColor(R.color.fm_dialog_subtitle_text);
            TextView textView7 = subtitleFolderPath;
            if (textView7 != null) {
                textView7.setTextColor( subtitleColor );
            }
        }
        Context dialogBgColor = getContext();
        if (dialogBgColor != null) {
            color = dialogBgColor.getColor( R.color.fm_dialog_path_bg );
            View rootView = this.rootView;
            if (rootView != null) {
                // The folder-path strip gets the path background colour.
                View pathLayout = (LinearLayout) rootView.findViewById(R.id.export_linear_layout);
                if (pathLayout != null) {
                    pathLayout.setBackgroundColor(color);
                }
            }
        }
        Context applicationContext8 = getContext();
        if (applicationContext8 != null) {
            color = applicationContext8.getColor( R.color.fm_dialog_path_text );
            TextView textView8 = folderPathView;
            if (textView8 != null) {
                textView8.setTextColor( color );
            }
        }
        ImageView imageView = newFolderButton;
        if (imageView != null) {
            Context iconContext = getContext();
            imageView.setImageDrawable( iconContext != null ? DrawableUtils.getDrawable(
                    R.drawable.p7_ico_newfolder, iconContext) : null);
        }
        Context emptyTextContext = getContext();
        if (emptyTextContext != null) {
            color = emptyTextContext.getColor(R.color.internal_file_browser_empty_text_color );
            TextView textView9 = emptyTextView;
            if (textView9 != null) {
                textView9.setTextColor( color );
            }
        }
        // Rebinding the file rows lets them pick up the new colours.
        FileBrowserAdapter adapter = fileAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        TextView textView10 = emptyTextView;
        if (textView10 != null) {
            textView10.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.p7_ico_nocontents, 0, 0 );
        }
        FolderNameDialog folder =
                dialog;
        if (folder != null) {
            // The open folder-name dialog restyles itself for the new mode.
            folder.applyDarkMode();
        }
    }

    @Override
    public final void setupViews() {
        // The upper half of the content mode holds the mode, the lower half the document type
        int mode = contentMode / 65536;
        // For example, contentMode 65541 (65536 + 5) gives mode 1 and file type 5.
        final int fileType = contentMode % 65536;
        final String currentFileName = this.currentFileName;
        // The current file name is split at the index StringsKt.lastIndexOf returns: the text
        // before it becomes the folder and the text after it the name.
        final int slashIndex = StringsKt.lastIndexOf(currentFileName, '/', StringsKt.getLastIndex(currentFileName), false);
        final PathInfo pathInfo = this.pathInfo;
        // For example, "/a/b/Report.docx" has its last '/' at index 4, giving folder "/a/b" and
        // name "Report.docx". A name longer than 60 characters keeps only its first 60, which can
        // cut off the extension. With no '/', the name stays as is and is not shortened.
        if (slashIndex >= 0) {
            final String path = this.currentFileName.substring(0, slashIndex);
            pathInfo.path = path;
            final String fileName = this.currentFileName.substring(slashIndex + 1);
            this.currentFileName = fileName;
            if (fileName.length() > 60) {
                final String truncatedName = this.currentFileName.substring(0, 60);
                this.currentFileName = truncatedName;
            }
        }
        // The folder taken from the file name is replaced here by the configured startup folder,
        // and the list opens there. One trailing '/' is dropped, for example "/x/Docs/" becomes
        // "/x/Docs", so later joins with "/" + name do not double it.
        final String startupPath = B2BConfig.GET_UserStartupFolderPath(this.getContext());
        pathInfo.path = startupPath;
        if (startupPath != null && StringsKt.endsWith(startupPath, "/", false)) {
            final String trimmedPath = startupPath.substring(0, startupPath.length() - 1);
            pathInfo.path = trimmedPath;
        }
        // For example, "Report.docx" has its last '.' at index 6, so the label is "Report". A name
        // such as ".cfg" gives an empty label.
        final int dotIndex = StringsKt.lastIndexOf(this.currentFileName, '.', StringsKt.getLastIndex(this.currentFileName), false);
        // Without the index from StringsKt.lastIndexOf the whole name becomes the label.
        if (dotIndex >= 0) {
            final String label = this.currentFileName.substring(0, dotIndex);
            pathInfo.label = label;
        }
        else {
            pathInfo.label = this.currentFileName;
        }
        // With no extension for the file type, the dialog closes before any view is wired.
        final String fileExtension = FileUtils.getFileExtension(fileType, false);
        pathInfo.mimeType = fileExtension;
        if (fileExtension == null) {
            this.dismiss();
            return;
        }
        // Chooser cases clear mimeType, set doneEnabled and bind a popup to extensionButton. The
        // PDF cases call setPdfMode. Any code not listed keeps the extension from FileUtils as
        // mimeType and leaves doneEnabled as it was.
        switch (this.docExtType) {
            case 15: {
                pathInfo.mimeType = null;
                final PositionedOwner listener = new PositionedOwner(this,0);
                this.doneEnabled = true;
                (this.folderPopup = new ExtensionListProvider(this.getActivity(), 1)).bindClickView(this.extensionButton, listener, this.subtitleFilename);
                break;
            }
            case 5:
            case 6:
            case 11:
            case 12: {
                final PositionedOwner listener = new PositionedOwner(this,3);
                this.doneEnabled = true;
                // The lower-cased extension picks the PresentationFileFilter flag: true for "ppt"
                // and false for every other extension.
                final Locale locale = Locale.getDefault();
                final String lowerCase = fileExtension.toLowerCase(locale);
                if (TextUtils.equals((CharSequence)lowerCase, (CharSequence)"ppt")) {
                    pathInfo.mimeType = null;
                    (this.folderPopup = new PresentationFileFilter(this.getActivity(), true)).bindClickView(this.extensionButton, listener, this.subtitleFilename);
                    break;
                }
                else {
                    pathInfo.mimeType = null;
                    (this.folderPopup = new PresentationFileFilter(this.getActivity(), false)).bindClickView(this.extensionButton, listener, this.subtitleFilename);
                    break;
                }
            }
            case 29: {
                // With false, setPdfMode sets mimeType to "pdf", so the name checks look for .pdf
                // files.
                this.setPdfMode(false);
                break;
            }
            case 16:
            case 7:
            case 8:
            case 1:
            case 2: {
                pathInfo.mimeType = null;
                final PositionedOwner listener = new PositionedOwner(this,2);
                this.doneEnabled = true;
                (this.folderPopup = new ExtensionListProvider(this.getActivity(), 2)).bindClickView(this.extensionButton, listener, this.subtitleFilename);
                break;
            }
            case 34:
            case 35:
            case 27:
            case 26:
            case 25:
            case 24:
            case 23:
            case 22:
            case 21:
            case 20:
            case 19: {
                // With true, mimeType keeps the extension from FileUtils while the button shows
                // ".pdf".
                this.setPdfMode(true);
                break;
            }
            case 3:
            case 4: {
                pathInfo.mimeType = null;
                final PositionedOwner listener = new PositionedOwner(this,1);
                this.doneEnabled = true;
                (this.folderPopup = new ExtensionListProvider(this.getActivity(), 0)).bindClickView(this.extensionButton, listener, this.subtitleFilename);
                break;
            }
            case 17:
            case 10:
            case 9: {
                this.setPdfMode(false);
                break;
            }
        }
        final View extensionButton = this.extensionButton;
        if (extensionButton != null) {
            // The button opens the chooser only in the cases that bound one. In PDF mode it is not
            // clickable.
            extensionButton.setClickable(this.doneEnabled);
        }
        // Only modes 0 and 1 continue. For example, contentMode 131077 gives mode 2, and the
        // dialog closes after the extension setup.
        if (mode != 0) {
            if (mode != 1) {
                this.dismiss();
                return;
            }
        }
        final TextView editText = this.editText;
        if (editText != null) {
            editText.setText((CharSequence)pathInfo.label);
        }
        final TextView editText2 = this.editText;
        if (editText2 != null) {
            editText2.setFilters(new FileInputFilter(this.getActivity()).getFilters());
        }
        final View editText3 = this.editText;
        if (editText3 != null) {
            editText3.requestFocus();
        }
        // The watcher is attached after setText, so prefilling the label does not trigger it.
        this.textWatcher = new FileNameWatcher(this);
        final TextView editText4 = this.editText;
        if (editText4 != null) {
            editText4.addTextChangedListener(this.textWatcher);
        }
        // When folder selection is off, the subtitle, path and new-folder button are hidden. The
        // file list below is still filled.
        if (!B2BConfig.USE_SaveAsFolderSelect()) {
            final TextView subtitleFolderPath = this.subtitleFolderPath;
            if (subtitleFolderPath != null) {
                subtitleFolderPath.setVisibility(View.GONE);
            }
            final TextView folderPathView = this.folderPathView;
            if (folderPathView != null) {
                folderPathView.setVisibility(View.GONE);
            }
            final ImageView newFolderButton = this.newFolderButton;
            if (newFolderButton != null) {
                newFolderButton.setVisibility(View.GONE);
            }
        }
        final View editText5 = this.editText;
        if (editText5 != null) {
            editText5.post(new SwitchRunnable(22,this));
        }
        this.fileAdapter = new FileBrowserAdapter();
        this.getActivity();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        final RecyclerView fileListView = this.fileListView;
        if (fileListView != null) {
            fileListView.setLayoutManager(linearLayoutManager);
        }
        final RecyclerView fileListView2 = this.fileListView;
        if (fileListView2 != null) {
            fileListView2.setAdapter(this.fileAdapter);
        }
        final FileBrowserAdapter fileAdapter = this.fileAdapter;
        if (fileAdapter != null) {
            fileAdapter.listener = new FileListClickListener(this);
        }
        final CreateFileStep folderBrowser = this.folderBrowser;
        boolean listed = false;
        if (folderBrowser != null) {
            // The return value chooses between the file list and the empty-folder text. It is
            // false when folderBrowser is null.
            listed = CreateFileStep.populateFileList(this.getActivity(), pathInfo.path, this.fileAdapter, null);
        }
        this.setFileListVisible(listed);
        final View newFolderButton2 = this.newFolderButton;
        if (newFolderButton2 != null) {
            newFolderButton2.setOnClickListener((View.OnClickListener)new DispatchingClickListener(17,this));
        }
    }

    public final void setFileListVisible(final boolean visible) {
        // Exactly one of the empty text and the file list ends up visible, provided both views
        // exist.
        if (!visible) {
            final TextView emptyTextView = this.emptyTextView;
            if (emptyTextView != null) {
                emptyTextView.setVisibility(View.VISIBLE);
            }
            final RecyclerView fileListView = this.fileListView;
            if (fileListView != null) {
                fileListView.setVisibility(View.GONE);
            }
        }
        else {
            final TextView emptyTextView2 = this.emptyTextView;
            if (emptyTextView2 != null) {
                emptyTextView2.setVisibility(View.GONE);
            }
            final RecyclerView fileListView2 = this.fileListView;
            if (fileListView2 != null) {
                fileListView2.setVisibility(View.VISIBLE);
            }
        }
    }

    public final boolean isNewNameAvailable(final String name) {
        // Rejects null, empty, a name for which StringsKt.trim gives an empty result, and names
        // starting with a dot. A null or empty mimeType also gives false.
        if (name != null && !name.equals("") && StringsKt.trim(name).toString().length() != 0 && name.charAt(0) != '.') {
            final PathInfo pathInfo = this.pathInfo;
            final String mimeType = pathInfo.mimeType;
            if (mimeType != null && mimeType.length() != 0) {
                // For example, folder "/x/Docs", name "Report" and mimeType "docx" give
                // "/x/Docs/Report.docx", which is available only if no file exists there.
                String filePath = pathInfo.normalizedPath() + "/" + name + "." + pathInfo.mimeType;
                if (this.docType == 15) {
                    // Only docType 15 with a png or jpg extension checks per-page names; every
                    // other case checks the single file at filePath.
                    if (TextUtils.equals((CharSequence)pathInfo.mimeType, (CharSequence)"png") || TextUtils.equals((CharSequence)pathInfo.mimeType, (CharSequence)"jpg")) {
                        // Image export writes one numbered file per page; none of them may exist yet
                        final int nTotalPages = EvInterface.getInterface().IGetConfig().nTotalPages;
                        // Pages 1 to 9 get the "_000" prefix, 10 to 99 "_00", and 100 to 999 "_0".
                        // With zero pages the loop does not run and the name counts as available.
                        String pageSuffix = null;
                        for (int i = 0; i < nTotalPages; i++) {
                            if (i < 9) {
                                pageSuffix = StringTemplates.withPrefix(i + 1, "_000");
                            }
                            else if (i < 99) {
                                pageSuffix = StringTemplates.withPrefix(i + 1, "_00");
                            }
                            else if (i < 999) {
                                pageSuffix = StringTemplates.withPrefix(i + 1, "_0");
                            }
                            final String pagePath = pathInfo.normalizedPath() + "/" + name + pageSuffix + "." + pathInfo.mimeType;
                            if (new PLFile(pagePath).exists()) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
                return !new PLFile(filePath).exists();
            }
        }
        // In the chooser cases setupViews leaves mimeType null, so until it is set again every
        // name counts as unavailable.
        return false;
    }

    public final void updateDoneState() {
        final AppCompatEditText editText = this.editText;
        final String text = String.valueOf(
                editText != null ? editText.getText() : null
                );
        // Strip whitespace and control characters from both ends
        int end = text.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            final boolean blank = text.charAt(startFound ? end : start) <= ' ';
            if (!startFound) {
                if (!blank) {
                    startFound = true;
                } else {
                    ++start;
                }
            } else {
                if (!blank) {
                    break;
                }
                --end;
            }
        }

        // An empty or all-blank field leaves start past end, and the result is "".
        final String trimmed = text.subSequence(start, end + 1).toString();
        if (TextUtils.isEmpty(trimmed)) {
            // An empty name disables Done and hides the warning instead of showing it.
            this.setDoneButtonEnable(false);
            final TextView attentionLayout = this.attentionLayout;
            if (attentionLayout == null) {
                return;
            }
            attentionLayout.setVisibility(View.GONE);
            return;
        }
        // The availability checks get the trimmed name, while onMenuItemClick and buildNewFilePath
        // read the untrimmed field.
        this.updateDoneStateFor(trimmed);
    }


    public final void updateDoneStateFor(final String name) {
        final boolean newNameAvailable = this.isNewNameAvailable(name);
        // Done is enabled only when the name is available and the current extension can be
        // exported.
        if (newNameAvailable && isExportable()) {
            this.setDoneButtonEnable(true);
            final TextView attentionLayout = this.attentionLayout;
            if (attentionLayout != null) {
                attentionLayout.setVisibility(View.GONE);
            }
        }
        else {
            this.setDoneButtonEnable(false);
            // The "file exists" warning shows only for a taken name with a known extension that
            // does not start with a dot. Non-exportable PDF in web mode just disables Done. name
            // must be non-empty, which updateDoneState ensures.
            if (this.pathInfo.mimeType != null && !newNameAvailable && name.charAt(0) != '.') {
                final TextView attentionLayout2 = this.attentionLayout;
                if (attentionLayout2 != null) {
                    attentionLayout2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final String buildNewFilePath() {
        // The extension comes from the button text, which already includes its dot, for example
        // ".pdf". No separator is added before it.
        final String normalizedPath = this.pathInfo.normalizedPath();
        final AppCompatEditText editText = this.editText;
        CharSequence fileName;
        if (editText != null) {
            fileName = editText.getText();
        }
        else {
            fileName = null;
        }
        final TextView extensionButton = this.extensionButton;
        CharSequence extension;
        if (extensionButton != null) {
            extension = extensionButton.getText();
        }
        else {
            extension = null;
        }
        return normalizedPath + "/" + fileName + extension;
    }

    // Fixes the export format to PDF; the extension can no longer be chosen
    public final void setPdfMode(final boolean b) {
        // With false, mimeType becomes "pdf" for the name checks and isExportable. With true, it
        // keeps whatever setupViews set from FileUtils.
        if (!b) {
            this.pathInfo.mimeType = "pdf";
        }
        final TextView extensionButton = this.extensionButton;
        if (extensionButton != null) {
            // buildNewFilePath appends this text, so the written file ends in ".pdf".
            extensionButton.setText((CharSequence)".pdf");
        }
        // In setupViews this makes the extension button not clickable.
        this.doneEnabled = false;
    }
}
