/*
 * Runs a save-as dialog made of a file name field with a fixed extension label, a folder path
 * label, a list of the current folder's contents and a new-folder button; a save-location spinner
 * is added when USB saving is configured. onCreate reads the current file path from the arguments,
 * and onCreateView looks up each view from the inflated root. setupViews then fills those views:
 * it splits the path into a name and a folder, sets the folder to the configured startup folder,
 * and loads the list through CreateFileStep. saveAsState holds the folder path and name label
 * shared by these steps. onFolderChanged updates saveAsState when another folder is opened and
 * rechecks the typed name. Theme and locale callbacks reapply colors, icons and strings to
 * whichever views exist.
 */
package app.filename;

import app.callback.ActionListener;
import app.dialog2.FolderNameDialog;
import app.graphics.DrawableUtils;
import kotlin.jvm.internal.Intrinsics;
import app.sharing.DispatchingClickListener;
import app.text.StringUtils;
import kotlin.text.StringsKt;
import app.ui.dialog.BaseDialogFragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.common.file.FileInputFilter;
import com.privenex.define.CMDefine;
import com.privenex.branovex.R;
import com.privenex.branovex.common.ClearEditText;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;

import java.io.FilenameFilter;
import java.util.regex.Pattern;

import unnamed.FileBrowserAdapter;
import unnamed.CreateFileStep;
import unnamed.ItemInfo;
import unnamed.KeyboardUtils;
import unnamed.PathInfo;

/**
 * getFileNameFilter and onNewFolderClick do nothing here, so subclasses that override them change
 * which files are listed and what the new-folder action does. Each view field stays null when its
 * id is absent from the layout or the root view is null.
 */
public class SaveAsDialog extends BaseDialogFragment {
    public int dialogMode;
    public TextView subtitleFilenameView;
    public TextView subtitleFolderPathView;
    public ClearEditText fileNameEditText;
    public TextView extensionView;
    /**
     * Shown by onFolderChanged while the typed name fails isValidFileName, and hidden once it
     * passes.
     */
    public TextView attentionLayoutView;
    public TextView folderPathView;
    public TextView emptyTextView;
    public RecyclerView fileListView;
    public FileBrowserAdapter fileListAdapter;
    /**
     * Created in the constructor and again in onCreateView, so each new view hierarchy starts with
     * its own helper.
     */
    public CreateFileStep fileBrowserHelper;

    public Spinner saveLocationSpinner;
    public ImageView spinnerIconView;

    /**
     * Holds the full path from the arguments after onCreate, and "" when none was given.
     * setupViews then cuts it down to the bare file name, at most 60 characters long.
     */
    public String currentFilePath;
    /**
     * Shared by setupViews, isValidFileName and onFolderChanged. The reference is final, so only
     * its path, label and mimeType fields change.
     */
    public final PathInfo saveAsState;
    public FileNameWatcher textWatcher;
    public ImageView newFolderButton;
    public FolderNameDialog alertDialog;

    public SaveAsDialog() {
        this.currentFilePath = "";
        this.saveAsState = new PathInfo();
        this.fileBrowserHelper = new CreateFileStep();
    }

    /**
     * Shows path in the folder path label. It does nothing when the label is absent.
     */
    public final void setFolderPathText(final String path) {
        // Checked first so no configuration lookup or regex work runs when there is no label to
        // update.
        if (this.folderPathView == null) {
            return;
        }
        String referer = path;
        // Under the BlackBerry configuration the raw path is shown unchanged, including null.
        if (!B2BConfig.USE_BlackBerryApp()) {
            String rootPath = CMDefine.OfficeDefaultPath.getBrowserRootPath();
            Intrinsics.checkNotNullExpressionValue(rootPath, "browserRootPath");
            // Dropping one trailing slash lets the root match paths below it: root "/root/"
            // becomes "/root", so "/root/docs" leaves "/docs" with its leading slash kept.
            if (StringsKt.endsWith(rootPath, "/", false) && !B2BConfig.USE_BlackBerryApp()) {
                rootPath = rootPath.substring(0, rootPath.length() - 1);
                Intrinsics.checkNotNullExpressionValue(rootPath, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
            if (path != null) {
                // show the path relative to the browser root
                Pattern compile = Pattern.compile(rootPath);
                Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                // The root is compiled as a regular expression, and replaceFirst removes its first
                // match wherever that match occurs in path, not only at the start.
                referer = compile.matcher(path).replaceFirst("");
                Intrinsics.checkNotNullExpressionValue(referer, "replaceFirst(...)");
            }
            String shownPath;
            // This covers both a null path and a path equal to the root. Example:
            // "/storage/emulated/0" leaves "", which is shown as "/".
            if (TextUtils.isEmpty(referer)) {
                shownPath = "/";
            }
            else {
                shownPath = referer;
            }
            referer = shownPath;
        }
        final TextView folderPathView = this.folderPathView;
        if (folderPathView != null) {
            folderPathView.setText(referer);
        }
    }

    @Override
    public final void dismiss() {
        final TextView fileNameEditText = this.fileNameEditText;
        // The keyboard is hidden only when the name field is the current input-method target. The
        // window token comes from the field itself, and super.dismiss runs in either case.
        if (fileNameEditText != null && fileNameEditText.isInputMethodTarget()) {
            final FragmentActivity activity = this.getActivity();
            final View fileNameEditText2 = this.fileNameEditText;
            IBinder windowToken;
            if (fileNameEditText2 != null) {
                windowToken = fileNameEditText2.getWindowToken();
            }
            else {
                windowToken = null;
            }
            KeyboardUtils.hideKeyboard(activity, windowToken);
        }
        super.dismiss();
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.save_as_dialog_fragment;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = this.getArguments();
        String currentFilePath;
        // A missing arguments bundle and a missing key both leave currentFilePath as "", so
        // setupViews can call string methods on it without a null check.
        if (arguments != null) {
            currentFilePath = arguments.getString("key_current_file");
        }
        else {
            currentFilePath = null;
        }
        String s;
        if (currentFilePath == null) {
            s = "";
        }
        else {
            s = currentFilePath;
        }
        this.currentFilePath = s;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)layoutInflater, "inflater");
        // Every lookup below reads this.rootView after the superclass call. When it is null, each
        // field becomes null and null is returned.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        final View rootView = this.rootView;
        final ImageView imageView = null;
        TextView subtitleFilenameView;
        if (rootView != null) {
            subtitleFilenameView = (TextView)rootView.findViewById(R.id.save_as_subtitle_filename);
        }
        else {
            subtitleFilenameView = null;
        }
        this.subtitleFilenameView = subtitleFilenameView;
        final View rootView2 = this.rootView;
        ClearEditText fileNameEditText;
        if (rootView2 != null) {
            fileNameEditText = (ClearEditText)rootView2.findViewById(R.id.save_as_edit_text);
        }
        else {
            fileNameEditText = null;
        }
        this.fileNameEditText = fileNameEditText;
        final View rootView3 = this.rootView;
        TextView extensionView;
        if (rootView3 != null) {
            extensionView = (TextView)rootView3.findViewById(R.id.save_as_extension);
        }
        else {
            extensionView = null;
        }
        this.extensionView = extensionView;
        final View rootView4 = this.rootView;
        TextView attentionLayoutView;
        if (rootView4 != null) {
            attentionLayoutView = (TextView)rootView4.findViewById(R.id.save_as_attention_layout);
        }
        else {
            attentionLayoutView = null;
        }
        this.attentionLayoutView = attentionLayoutView;
        final View rootView5 = this.rootView;
        TextView subtitleFolderPathView;
        if (rootView5 != null) {
            subtitleFolderPathView = (TextView)rootView5.findViewById(R.id.save_as_subtitle_folder_path);
        }
        else {
            subtitleFolderPathView = null;
        }
        this.subtitleFolderPathView = subtitleFolderPathView;
        final View rootView6 = this.rootView;
        TextView folderPathView;
        if (rootView6 != null) {
            folderPathView = (TextView)rootView6.findViewById(R.id.save_as_folder_path);
        }
        else {
            folderPathView = null;
        }
        this.folderPathView = folderPathView;
        final View rootView7 = this.rootView;
        ImageView newFolderButton;
        if (rootView7 != null) {
            newFolderButton = (ImageView)rootView7.findViewById(R.id.save_as_new_folder_button);
        }
        else {
            newFolderButton = null;
        }
        this.newFolderButton = newFolderButton;
        final View rootView8 = this.rootView;
        RecyclerView fileListView;
        if (rootView8 != null) {
            fileListView = (RecyclerView)rootView8.findViewById(R.id.internal_file_browser_list_view);
        }
        else {
            fileListView = null;
        }
        this.fileListView = fileListView;
        final View rootView9 = this.rootView;
        TextView emptyTextView;
        if (rootView9 != null) {
            emptyTextView = (TextView)rootView9.findViewById(R.id.internal_file_browser_empty_text_view);
        }
        else {
            emptyTextView = null;
        }
        this.emptyTextView = emptyTextView;
        // Replaced here so that a recreated view gets a new helper instead of reusing the one
        // built in the constructor.
        this.fileBrowserHelper = new CreateFileStep();
        final View rootView10 = this.rootView;
        Spinner saveLocationSpinner;
        if (rootView10 != null) {
            saveLocationSpinner = (Spinner)rootView10.findViewById(R.id.save_as_spinner);
        }
        else {
            saveLocationSpinner = null;
        }
        this.saveLocationSpinner = saveLocationSpinner;
        final View rootView11 = this.rootView;
        // Starts from the null imageView, so the icon field stays null when there is no root view.
        ImageView spinnerIconView = imageView;
        if (rootView11 != null) {
            spinnerIconView = (ImageView)rootView11.findViewById(R.id.save_as_spinner_icon);
        }
        this.spinnerIconView = spinnerIconView;
        return this.rootView;
    }

    @Override
    public void onLocaleChanged(final int n) {
        // Reapplies string resources to the views and to the open folder-name dialog, so text
        // follows a locale switch without rebuilding the view. Views that were not found are
        // skipped.
        super.onLocaleChanged(n);
        final TextView subtitleFilenameView = this.subtitleFilenameView;
        if (subtitleFilenameView != null) {
            subtitleFilenameView.setText(R.string.cm_hint_filename);
        }
        final TextView subtitleFolderPathView = this.subtitleFolderPathView;
        if (subtitleFolderPathView != null) {
            subtitleFolderPathView.setText(R.string.dm_folder_path);
        }
        final TextView emptyTextView = this.emptyTextView;
        if (emptyTextView != null) {
            emptyTextView.setText(R.string.ribbon_empty);
        }
        final TextView fileNameEditText = this.fileNameEditText;
        if (fileNameEditText != null) {
            fileNameEditText.setHint(R.string.cm_hint_filename);
        }
        final FolderNameDialog alertDialog = this.alertDialog;
        if (alertDialog != null) {
            alertDialog.setTitle(R.string.cm_btn_new_folder);
            // On the folder-name dialog, the button fetched with -2 gets the cancel label and the
            // one fetched with -1 gets the done label.
            alertDialog.getButton(-2).setText(R.string.cm_btn_cancel);
            alertDialog.getButton(-1).setText(R.string.cm_btn_done);
        }
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        // Every menu item is treated as the new-folder action and reported as handled.
        this.onNewFolderClick();
        return true;
    }

    @Override
    public final void onUiModeChanged() {
        // Reloads each themed color and icon from the current context, and each step is skipped
        // when the context or its target view is absent.
        super.onUiModeChanged();
        final Context context = this.getContext();
        if (context != null) {
            final int color = context.getColor(R.color.fm_dialog_subtitle_text);
            final TextView subtitleFilenameView = this.subtitleFilenameView;
            if (subtitleFilenameView != null) {
                subtitleFilenameView.setTextColor(color);
            }
        }
        final Context context2 = this.getContext();
        if (context2 != null) {
            final int editTextColor = context2.getColor(R.color.fm_dialog_edit_text);
            final TextView fileNameEditText = this.fileNameEditText;
            if (fileNameEditText != null) {
                fileNameEditText.setTextColor(editTextColor);
            }
        }
        final Context context3 = this.getContext();
        if (context3 != null) {
            final int hintColor = context3.getColor(R.color.fm_dialog_edit_hint_text);
            final TextView fileNameEditText2 = this.fileNameEditText;
            if (fileNameEditText2 != null) {
                fileNameEditText2.setHintTextColor(hintColor);
            }
        }
        final ClearEditText fileNameEditText3 = this.fileNameEditText;
        if (fileNameEditText3 != null) {
            // Called after the text and hint colors above are set, so the field's own refresh runs
            // with the new theme.
            fileNameEditText3.refreshColors();
        }
        final Context context4 = this.getContext();
        if (context4 != null) {
            final int extensionColor = context4.getColor(R.color.fm_dialog_edit_text);
            final TextView extensionView = this.extensionView;
            if (extensionView != null) {
                extensionView.setTextColor(extensionColor);
            }
        }
        final Context context5 = this.getContext();
        if (context5 != null) {
            final int errorColor = context5.getColor(R.color.common_error_color);
            final TextView attentionLayoutView = this.attentionLayoutView;
            if (attentionLayoutView != null) {
                attentionLayoutView.setTextColor(errorColor);
            }
        }
        final TextView attentionLayoutView2 = this.attentionLayoutView;
        if (attentionLayoutView2 != null) {
            attentionLayoutView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.p7_ico_alert, 0, 0, 0);
        }
        final Context context6 = this.getContext();
        if (context6 != null) {
            final int subtitleColor = context6.getColor(R.color.fm_dialog_subtitle_text);
            final TextView subtitleFolderPathView = this.subtitleFolderPathView;
            if (subtitleFolderPathView != null) {
                subtitleFolderPathView.setTextColor(subtitleColor);
            }
        }
        final Context context7 = this.getContext();
        if (context7 != null) {
            final int pathBackgroundColor = context7.getColor(R.color.fm_dialog_path_bg);
            final View rootView = this.rootView;
            if (rootView != null) {
                // The path background is looked up by id on every theme change, because no field
                // holds that layout.
                final LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.save_as_linear_layout);
                if (linearLayout != null) {
                    linearLayout.setBackgroundColor(pathBackgroundColor);
                }
            }
        }
        final Context context8 = this.getContext();
        if (context8 != null) {
            final int pathTextColor = context8.getColor(R.color.fm_dialog_path_text);
            final TextView folderPathView = this.folderPathView;
            if (folderPathView != null) {
                folderPathView.setTextColor(pathTextColor);
            }
        }
        final ImageView newFolderButton = this.newFolderButton;
        if (newFolderButton != null) {
            final Context context9 = this.getContext();
            Drawable drawable;
            if (context9 != null) {
                drawable = DrawableUtils.getDrawable(R.drawable.p7_ico_newfolder, context9);
            }
            else {
                drawable = null;
            }
            newFolderButton.setImageDrawable(drawable);
        }
        final Context context10 = this.getContext();
        if (context10 != null) {
            final int emptyTextColor = context10.getColor(R.color.internal_file_browser_empty_text_color);
            final TextView emptyTextView = this.emptyTextView;
            if (emptyTextView != null) {
                emptyTextView.setTextColor(emptyTextColor);
            }
        }
        final RecyclerView.Adapter<?> fileListAdapter = this.fileListAdapter;
        if (fileListAdapter != null) {
            // Rebinds all rows, so items already on screen are redrawn with the new theme's
            // colors.
            fileListAdapter.notifyDataSetChanged();
        }
        final TextView emptyTextView2 = this.emptyTextView;
        if (emptyTextView2 != null) {
            emptyTextView2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.p7_ico_nocontents, 0, 0);
        }
        final FolderNameDialog alertDialog = this.alertDialog;
        if (alertDialog != null) {
            alertDialog.applyDarkMode();
        }
    }

    @Override
    public void setupViews() {
        // docExtType picks the extension label. Pairs such as 1 and 7 share one extension, 13 to
        // 19 each have their own, and 29 to 32 are handled in the nested switch. Any other value
        // leaves the label unchanged.
        final int docExtType = this.docExtType;
        switch (docExtType) {
            case 1:
            case 7: {
                final TextView extensionView = this.extensionView;
                if (extensionView != null) {
                    extensionView.setText((CharSequence)".doc");
                    break;
                }
                break;
            }
            case 2:
            case 8: {
                final TextView extensionView = this.extensionView;
                if (extensionView != null) {
                    extensionView.setText((CharSequence)".docx");
                    break;
                }
                break;
            }
            case 3:
            case 9: {
                final TextView extensionView = this.extensionView;
                if (extensionView != null) {
                    extensionView.setText((CharSequence)".xls");
                    break;
                }
                break;
            }
            case 4:
            case 10: {
                final TextView extensionView = this.extensionView;
                if (extensionView != null) {
                    extensionView.setText((CharSequence)".xlsx");
                    break;
                }
                break;
            }
            case 5:
            case 11: {
                final TextView extensionView = this.extensionView;
                if (extensionView != null) {
                    extensionView.setText((CharSequence)".ppt");
                    break;
                }
                break;
            }
            case 6:
            case 12: {
                final TextView extensionView = this.extensionView;
                if (extensionView != null) {
                    extensionView.setText((CharSequence)".pptx");
                    break;
                }
                break;
            }
            case 13: {
                final TextView extensionView = this.extensionView;
                if (extensionView != null) {
                    extensionView.setText((CharSequence)".pps");
                    break;
                }
                break;
            }
            case 14: {
                final TextView extensionView = this.extensionView;
                if (extensionView != null) {
                    extensionView.setText((CharSequence)".ppsx");
                    break;
                }
                break;
            }
            case 15: {
                final TextView extensionView = this.extensionView;
                if (extensionView != null) {
                    extensionView.setText((CharSequence)".pdf");
                    break;
                }
                break;
            }
            case 16: {
                final TextView extensionView = this.extensionView;
                if (extensionView != null) {
                    extensionView.setText((CharSequence)".hwp");
                    break;
                }
                break;
            }
            case 17: {
                final TextView extensionView = this.extensionView;
                if (extensionView != null) {
                    extensionView.setText((CharSequence)".csv");
                    break;
                }
                break;
            }
            case 18: {
                final TextView extensionView = this.extensionView;
                if (extensionView != null) {
                    extensionView.setText((CharSequence)".rtf");
                    break;
                }
                break;
            }
            case 19: {
                final TextView extensionView = this.extensionView;
                if (extensionView != null) {
                    extensionView.setText((CharSequence)".txt");
                    break;
                }
                break;
            }
            default: {
                switch (docExtType) {
                    case 29: {
                        final TextView extensionView = this.extensionView;
                        if (extensionView != null) {
                            extensionView.setText((CharSequence)".odt");
                            break;
                        }
                        break;
                    }
                    case 30: {
                        final TextView extensionView = this.extensionView;
                        if (extensionView != null) {
                            extensionView.setText((CharSequence)".xlsm");
                            break;
                        }
                        break;
                    }
                    case 31: {
                        final TextView extensionView = this.extensionView;
                        if (extensionView != null) {
                            extensionView.setText((CharSequence)".pptm");
                            break;
                        }
                        break;
                    }
                    case 32: {
                        final TextView extensionView = this.extensionView;
                        if (extensionView != null) {
                            extensionView.setText((CharSequence)".docm");
                            break;
                        }
                        break;
                    }
                }
                break;
            }
        }
        // Splits at the slash that lastIndexOf finds: "/a/b/report.docx" sets saveAsState.path to
        // "/a/b" and currentFilePath to "report.docx". A negative index leaves both unchanged.
        final int slashIndex = StringUtils.lastIndexOf(this.currentFilePath, '/', 0, 6);
        final PathInfo saveAsState = this.saveAsState;
        if (slashIndex >= 0) {
            String path = this.currentFilePath.substring(0, slashIndex);
            Intrinsics.checkNotNullExpressionValue((Object)path, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            saveAsState.path = path;
            path = this.currentFilePath.substring(slashIndex + 1);
            Intrinsics.checkNotNullExpressionValue((Object)path, "this as java.lang.String).substring(startIndex)");
            this.currentFilePath = path;
            // file names are limited to 60 characters
            if (path.length() > 60) {
                path = this.currentFilePath.substring(0, 60);
                Intrinsics.checkNotNullExpressionValue((Object)path, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                this.currentFilePath = path;
            }
        }
        // The configured startup folder overwrites the folder taken from currentFilePath above, so
        // the list always opens there.
        final String user_StartupFolderPath = B2BConfig.GET_UserStartupFolderPath(this.getContext());
        saveAsState.path = user_StartupFolderPath;
        String s;
        // A null startup path is replaced by " " only for the slash test, which then fails.
        // saveAsState.path itself stays null.
        if (user_StartupFolderPath == null) {
            s = " ";
        }
        else {
            s = user_StartupFolderPath;
        }
        // s2 and s3 are the same string, so exactly one character is cut: "/x/docs/" becomes
        // "/x/docs".
        if (StringsKt.endsWith(s, "/", false)) {
            final String startPath = saveAsState.path;
            String s2;
            if (startPath == null) {
                s2 = "";
            }
            else {
                s2 = startPath;
            }
            String s3;
            if (startPath == null) {
                s3 = "";
            }
            else {
                s3 = startPath;
            }
            final String substring = s2.substring(0, s3.length() - 1);
            Intrinsics.checkNotNullExpressionValue((Object)substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            saveAsState.path = substring;
        }
        // The label is everything before the last dot: "report.v2.docx" gives "report.v2". A name
        // without a dot is used whole.
        final int dotIndex = StringUtils.lastIndexOf(this.currentFilePath, '.', 0, 6);
        if (dotIndex >= 0) {
            final String label = this.currentFilePath.substring(0, dotIndex);
            Intrinsics.checkNotNullExpressionValue((Object)label, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            saveAsState.label = label;
        }
        else {
            saveAsState.label = this.currentFilePath;
        }
        final TextView fileNameEditText = this.fileNameEditText;
        if (fileNameEditText != null) {
            // The label is set before the input filters are installed, so those filters are not
            // applied to this initial text.
            fileNameEditText.setText((CharSequence)saveAsState.label);
        }
        final TextView fileNameEditText2 = this.fileNameEditText;
        if (fileNameEditText2 != null) {
            final FragmentActivity activity = this.getActivity();
            // setFilters replaces any filters already on the field, so every later edit passes
            // through FileInputFilter's set.
            fileNameEditText2.setFilters(new FileInputFilter(activity).getFilters());
        }
        final View fileNameEditText3 = this.fileNameEditText;
        if (fileNameEditText3 != null) {
            fileNameEditText3.requestFocus();
        }
        // Without folder selection, the folder subtitle, path label and new-folder button are
        // hidden, but the file list below is still filled and shown.
        if (!B2BConfig.USE_SaveAsFolderSelect()) {
            final TextView subtitleFolderPathView = this.subtitleFolderPathView;
            if (subtitleFolderPathView != null) {
                subtitleFolderPathView.setVisibility(View.GONE);
            }
            final View folderPathView = this.folderPathView;
            if (folderPathView != null) {
                folderPathView.setVisibility(View.GONE);
            }
            final ImageView newFolderButton = this.newFolderButton;
            if (newFolderButton != null) {
                newFolderButton.setVisibility(View.GONE);
            }
        }
        (this.fileListAdapter = new FileBrowserAdapter()).listener = new ActionListener(10, this);
        final CreateFileStep fileBrowserHelper = this.fileBrowserHelper;
        final FragmentActivity activity2 = this.getActivity();
        final String folderPath = saveAsState.path;
        final FileBrowserAdapter fileListAdapter = this.fileListAdapter;
        final FilenameFilter fileNameFilter = this.getFileNameFilter();
        fileBrowserHelper.getClass();
        // Lists saveAsState.path, which at this point is the startup folder. The boolean returned
        // by populateFileList decides, through setFileListVisible, whether the list or the empty
        // text is shown.
        this.setFileListVisible(CreateFileStep.populateFileList(activity2, folderPath, fileListAdapter, fileNameFilter));
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
        final RecyclerView fileListView = this.fileListView;
        if (fileListView != null) {
            fileListView.setLayoutManager((RecyclerView.LayoutManager)linearLayoutManager);
        }
        final RecyclerView fileListView2 = this.fileListView;
        if (fileListView2 != null) {
            fileListView2.setAdapter((RecyclerView.Adapter)this.fileListAdapter);
        }
        final ImageView newFolderButton2 = this.newFolderButton;
        if (newFolderButton2 != null) {
            newFolderButton2.setOnClickListener((View.OnClickListener)new DispatchingClickListener(18, this));
        }
        // The spinner and its icon are touched only when USB saving is on. In that case both are
        // made visible, filled from save_location_array, set to the first entry, and only then
        // given their listener.
        if (B2BConfig.USE_USBSave()) {
            final ImageView spinnerIconView = this.spinnerIconView;
            if (spinnerIconView != null) {
                spinnerIconView.setVisibility(View.VISIBLE);
            }
            final Spinner saveLocationSpinner = this.saveLocationSpinner;
            if (saveLocationSpinner != null) {
                saveLocationSpinner.setVisibility(View.VISIBLE);
            }
            final Context context = this.getContext();
            if (context != null) {
                final ArrayAdapter fromResource = ArrayAdapter.createFromResource(context, R.array.save_location_array, 17367048);
                fromResource.setDropDownViewResource(17367049);
                final Spinner saveLocationSpinner2 = this.saveLocationSpinner;
                if (saveLocationSpinner2 != null) {
                    saveLocationSpinner2.setAdapter(fromResource);
                }
            }
            final Spinner saveLocationSpinner3 = this.saveLocationSpinner;
            if (saveLocationSpinner3 != null) {
                saveLocationSpinner3.setSelection(0);
            }
            final Spinner saveLocationSpinner4 = this.saveLocationSpinner;
            if (saveLocationSpinner4 != null) {
                saveLocationSpinner4.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)new SpinnerItemSelectedListener(this));
            }
        }
    }

    /**
     * Returns true only when the name is non-empty after trimming and no file exists at
     * normalizedPath() + "/" + name + "." + mimeType. Example: folder "/docs", name "a" and
     * mimeType "pdf" check "/docs/a.pdf".
     */
    public boolean isValidFileName(final String newName) {
        Intrinsics.checkNotNullParameter(newName, "newName");
        // Catches "" before the trim. The trim below then rejects all-whitespace names such as "
        // ".
        if (TextUtils.isEmpty(newName)) {
            return false;
        }
        // trim leading and trailing whitespace
        int length = newName.length() - 1;
        int i = 0;
        int n = 0;
        boolean foundEnd = false;
        // Advances i past leading characters while n is 0, then lowers length past trailing ones.
        // foundEnd is set only when a non-whitespace character closes the range; an all-whitespace
        // string leaves foundEnd false.
        while (i <= length) {
            int index;
            if (n == 0) {
                index = i;
            }
            else {
                index = length;
            }
            boolean isSpace;
            if (Intrinsics.compare(newName.charAt(index), 32) <= 0) {
                isSpace = true;
            }
            else {
                isSpace = false;
            }
            if (n == 0) {
                if (!isSpace) {
                    n = 1;
                }
                else {
                    ++i;
                }
            }
            else {
                if (!isSpace) {
                    foundEnd = true;
                    break;
                }
                --length;
            }
        }
        String string;
        if (foundEnd) {
            string = newName.subSequence(i, length + 1).toString();
        }
        else {
            string = "";
        }
        if (TextUtils.isEmpty((CharSequence)string)) {
            return false;
        }
        // The trimmed text only decides emptiness. The existence check builds the path from the
        // untrimmed newName.
        final PLFile plFile = new PLFile(this.saveAsState.normalizedPath() + "/" + newName + "." + this.saveAsState.mimeType);
        return !plFile.exists();
    }

    /**
     * true shows the list and hides the empty text, and false does the reverse. The early returns
     * only skip the end of the method.
     */
    public final void setFileListVisible(final boolean b) {
        if (!b) {
            final View emptyTextView = this.emptyTextView;
            if (emptyTextView != null) {
                emptyTextView.setVisibility(View.VISIBLE);
            }
            final View fileListView = this.fileListView;
            if (fileListView != null) {
                fileListView.setVisibility(View.GONE);
                return;
            }
        }
        else {
            final View emptyTextView2 = this.emptyTextView;
            if (emptyTextView2 != null) {
                emptyTextView2.setVisibility(View.GONE);
            }
            final View fileListView2 = this.fileListView;
            if (fileListView2 != null) {
                fileListView2.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * Default hook that hands no filter to populateFileList; a subclass returns its own filter to
     * narrow the list.
     */
    public FilenameFilter getFileNameFilter() {
        return null;
    }

    /**
     * Empty hook; onMenuItemClick routes every menu click here.
     */
    public void onNewFolderClick() {
    }

    /**
     * The item's path field is copied into the name field as it stands, with no folder or
     * extension removed.
     */
    public void setFileNameText(final ItemInfo itemInfo) {
        final TextView fileNameEditText = this.fileNameEditText;
        if (fileNameEditText != null) {
            fileNameEditText.setText((CharSequence)itemInfo.path);
        }
    }

    public void onFolderChanged(final ItemInfo itemInfo, final String s, final boolean b) {
        // The label and saveAsState.path are updated before the list reloads. The name check runs
        // last, so isValidFileName builds its path from the new folder.
        this.setFolderPathText(s);
        this.saveAsState.path = s;
        final CreateFileStep fileBrowserHelper = this.fileBrowserHelper;
        final FragmentActivity activity = this.getActivity();
        final FileBrowserAdapter fileListAdapter = this.fileListAdapter;
        final FilenameFilter fileNameFilter = this.getFileNameFilter();
        fileBrowserHelper.getClass();
        this.setFileListVisible(CreateFileStep.populateFileList(activity, s, fileListAdapter, fileNameFilter));
        // When b is true the method returns after the reload, and the attention label and Done
        // button keep their current state.
        if (b) {
            return;
        }
        final AppCompatEditText fileNameEditText = this.fileNameEditText;
        Editable text;
        if (fileNameEditText != null) {
            text = fileNameEditText.getText();
        }
        else {
            text = null;
        }
        // String.valueOf turns a missing field's null text into "null", which is non-empty, so the
        // result then depends on whether a file by that name exists in the new folder.
        if (this.isValidFileName(String.valueOf(text))) {
            final View attentionLayoutView = this.attentionLayoutView;
            if (attentionLayoutView != null) {
                attentionLayoutView.setVisibility(View.GONE);
            }
            this.setDoneButtonEnable(true);
        }
        else {
            final View attentionLayoutView2 = this.attentionLayoutView;
            if (attentionLayoutView2 != null) {
                attentionLayoutView2.setVisibility(View.VISIBLE);
            }
            this.setDoneButtonEnable(false);
        }
    }
}
