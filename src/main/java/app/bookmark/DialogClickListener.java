/*
 * Serves as a single dialog click listener whose action depends on caseId. Case 0 only hides the
 * keyboard for a bookmark fragment. Case 1 checks a typed password and, if it is accepted, turns
 * off the app password. Any other caseId checks a new bookmark name, adds the bookmark through the
 * file handler and reports the outcome as a view-model message or event. The type of primary and
 * secondary differs by case, and a mismatch throws ClassCastException.
 */
package app.bookmark;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.widget.EditText;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.CredentialsManager;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import com.privenex.branovex.common.ClearEditText;

import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;

import app.browser.FileHandlerViewModel;
import app.edit.SaveResult;
import app.menu.MenuController;
import app.password.IdleTimeoutFragment;
import app.recordmodel.TextRange;
import api.ApiService;
import app.sidemenu.EditTextDialogFragment;
import app.sync.ToastMessage;
import app.ui.UiHelpers;
import access.FileUtils;
import async.dispatch.Event;
import com.elrano.mobilecho.R;
import viewmodel.ManagementViewModel;

import unnamed.KeyboardUtils;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int caseId;
    public final Object primary;
    public final Object secondary;

    public DialogClickListener(int caseId, Object primary, Object secondary) {
        this.caseId = caseId;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.caseId) {
            case 0:
                BookmarkFragment bookmarkFragment = (BookmarkFragment) this.primary;
                Intrinsics.checkNotNullParameter(bookmarkFragment, "this$0");
                ClearEditText clearEditText = (ClearEditText) this.secondary;
                Intrinsics.checkNotNullParameter(clearEditText, "$editText");
                KeyboardUtils.hideKeyboard(bookmarkFragment.getContext(), clearEditText.getWindowToken());
                return;
            case 1:
                // The untrimmed input is what gets checked as the password. Stripping spaces only
                // decides whether anything was typed.
                String input = ((EditText) this.primary).getText().toString();
                Pattern compile = Pattern.compile(" ");
                Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                Intrinsics.checkNotNullParameter(input, "input");
                String replaceAll = compile.matcher(input).replaceAll("");
                Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                int length = replaceAll.length();
                IdleTimeoutFragment idleTimeoutFragment = (IdleTimeoutFragment) this.secondary;
                // Input made only of spaces, such as "   ", strips to length 0 and falls through
                // to the error message without a password check.
                if (length > 0) {
                    ManagementViewModel viewModel = idleTimeoutFragment.getViewModel();
                    viewModel.getClass();
                    TextRange textRange = new TextRange();
                    textRange.text = input;
                    textRange.start = 0;
                    viewModel.service.getClass();
                    // Only a result code of 1 leads on to disabling. Any other code gets the same
                    // message as blank input.
                    if (BaseApplication.getControl().isValidPassword(textRange).code == 1) {
                        idleTimeoutFragment.getViewModel().service.getClass();
                        boolean disableAppPassword = BaseApplication.getControl().disableAppPassword();
                        // If disabling returns false, the controls are refreshed with the password
                        // still on, without any message.
                        if (disableAppPassword) {
                            // Stored credentials are cleared only after the control reports that
                            // disabling succeeded.
                            CredentialsManager.disableAppPassword();
                        }
                        idleTimeoutFragment.refreshControls(!disableAppPassword);
                        return;
                    }
                }
                // Both blank input and a failed check end here. The controls refresh with the
                // password still on.
                idleTimeoutFragment.refreshControls(true);
                UiHelpers.showMessage(idleTimeoutFragment, R.string.password_not_correct);
                return;
            default:
                // viewModel is a Lazy, so the view model is created on first access.
                FileHandlerViewModel fileHandlerViewModel = (FileHandlerViewModel) ((EditTextDialogFragment) this.primary).viewModel.getValue();
                String name = ((EditText) this.secondary).getText().toString();
                fileHandlerViewModel.getClass();
                Intrinsics.checkNotNullParameter(name, "name");
                // The parent node is looked up before the name is checked. When it is missing,
                // bookmark_not_added is shown whatever name was typed.
                ABLDeviceNode findChildNodeInParent = fileHandlerViewModel.fileHandler.findChildNodeInParent(fileHandlerViewModel.currentSyncType);
                if (findChildNodeInParent == null) {
                    fileHandlerViewModel.showMessageId(R.string.bookmark_not_added);
                } else {
                    MenuController menuController = fileHandlerViewModel.repository;
                    menuController.getClass();
                    SaveResult addBookmark;
                    // The StringsKt.isBlank test runs before the invalid-character test. Only a
                    // name that passes both reaches addBookmark.
                    if (StringsKt.isBlank(name)) {
                        addBookmark = SaveResult.ERROR_EMPTY_NAME;
                    } else if (FileUtils.hasInvalidName(name)) {
                        addBookmark = SaveResult.ERROR_INVALID_CHARACTERS;
                    } else {
                        long nodeId = findChildNodeInParent.nodeId;
                        // The same nodeId is passed for both node arguments.
                        int resultCode = ((JavaFileHandler) menuController.fileHandler).addBookmark(name, findChildNodeInParent.nodeId, nodeId);
                        // 0 means success, 29 a bookmark with this name already exists
                        addBookmark = resultCode != 0
                                ? resultCode != 29 ? SaveResult.UNKNOWN_ERROR : SaveResult.ERROR_ABL_DUPLICATE_NAME
                                : SaveResult.SUCCESS;
                    }
                    // The branches go by ordinal, so the messages depend on the declaration order
                    // of SaveResult. Reordering its constants changes which message each result
                    // shows.
                    int ordinal = addBookmark.ordinal();
                    if (ordinal == 0) {
                        fileHandlerViewModel.showMessageId(R.string.bookmark_name_empty);
                    } else if (ordinal == 1) {
                        fileHandlerViewModel.dispatcher.getClass();
                        Object[] formatArgs = new Object[1];
                        // The list of invalid characters goes in as the single format argument of
                        // the message string.
                        Intrinsics.checkNotNullExpressionValue(formatArgs[0] = FileUtils.invalidCharsList(), "getInvalidCharacters(...)");
                        fileHandlerViewModel.errorEvents.setValue(new Event(new ToastMessage(R.string.bookmark_invalid_characters, 12, null, ArraysKt.toList(formatArgs))));
                    } else if (ordinal == 2) {
                        fileHandlerViewModel.showMessageId(R.string.bookmark_name_exists);
                    } else if (ordinal == 3) {
                        // Only a successful add completes the event. Every other result leaves a
                        // message.
                        fileHandlerViewModel.completeEvent();
                    } else {
                        if (ordinal != 4) {
                            // An ordinal above 4 throws, so a new SaveResult constant needs its
                            // own branch here.
                            throw new NoWhenBranchMatchedException();
                        }
                        fileHandlerViewModel.showMessageId(R.string.bookmark_not_added);
                    }
                }
                return;
        }
    }
}
