/*
 * Extends the viewer's edit-side handling. It turns engine result codes and mode codes into
 * toasts, dialogs and action-mode changes. It opens a document as new, from a template or
 * normally, and starts the camera, gallery, video, share and save-copy flows. Each insert or
 * export flow is stored in resultRouter before its activity is launched, so onActivityResult can
 * hand the returned Intent to that same handler. initHelpers assigns clipboardHelper, which paste
 * and hasClipboardContent use, so it must run before them. Codes not handled here go to the
 * DocViewExtFunction base class.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.toast.ToastManager;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.DocCommand;
import com.privenex.office.PhBaseDefine.ActivityMsg;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.IUserCustomActivity;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.UriUtils;
import com.privenex.util.Utils;
import androidx.fragment.app.Fragment;
import app.dialog2.ActionType;
import dialog.MessageDialog;
import listdialog.ShareDialog;

public final class DocEditFunction extends DocViewExtFunction implements EvEngineListener {

    public boolean pendingFlag = false;

    /**
     * Hands the editor fragment to the base class; viewerFragment, activity and docInfo used below
     * are inherited fields.
     */
    public DocEditFunction(EvBaseEditorFragment editorFragment) {
        super(editorFragment);
    }

    @Override
    public final void onEditorMessage(int command, int param, int result, String data, String extra, int value1, int value2) {
        // Result 1 gets no message. Each listed negative code maps to one toast or dialog, and
        // unlisted codes show nothing. For example, results -2 and -32 both show the same
        // merged-cell change error string.
        if (result != 1) {
            if (result == -37) {
                ToastManager.shared.show(activity, R.string.sheet_delete_merged_cell_warning);
            } else if (result == -36) {
                // Result -36 is shown in a sheet-themed MessageDialog instead of a toast. The id
                // array supplies the message and two button labels, and the click listener is
                // attached before show.
                DialogButtonClickListener clickListener = new DialogButtonClickListener(0);
                MessageDialog dialog = new MessageDialog(R.style.PolarisAlertDialogTheme_Sheet);
                dialog.setMessageIds(new int[]{0, R.string.sheet_cell_merge_clear_error, R.string.cm_btn_done,
                        R.string.cm_btn_no, 0});
                dialog.listener = clickListener;
                dialog.show(viewerFragment.getParentFragmentManager(), null);
            } else if (result == -32) {
                ToastManager.shared.show(activity, R.string.cm_err_change_part_of_merged_cell);
            } else if (result == -20) {
                ToastManager.shared.show(activity, R.string.cm_err_too_large_data);
            } else if (result == -4) {
                ToastManager.shared.show(activity, R.string.string_filemanager_copy_fail_msg);
            } else if (result == -2) {
                ToastManager.shared.show(activity, R.string.cm_err_change_part_of_merged_cell);
            }
        }
        // The base class always receives the message, whichever result was handled above.
        super.onEditorMessage(command, param, result, data, extra, value1, value2);
    }

    /**
     * Builds the helpers other methods rely on. Until it runs, clipboardHelper has not been
     * assigned here, so ON_PASTE and the fallback in hasClipboardContent depend on it running
     * first.
     */
    @Override
    public final void initHelpers() {
        clipboardHelper = new ClipboardHelper(activity, docInfo);
        saveHandler = new DocumentSaveHandler(viewerFragment);
    }


    @Override
    public final void onEditorModeChanged(int mode) {
        // Codes are matched in order, and only the final else passes unmatched codes to the base
        // class. Sheet fragments still get preOnCoreNotify for every mode, handled here or not.
        EvBaseViewerFragment baseFragment = viewerFragment;
        EvBaseView baseView = baseFragment.getScreenView();
        if (mode == 28) {
            baseFragment.onDialog(ActionType.WORD_REF_NOTE_ERROR, false);
        } else if (mode == 27) {
            baseFragment.onDialog(ActionType.WORD_REF_NOTE_ERROR, true);
        } else if (mode == 9 || mode == 10) {
            // header/footer edit state reported by the engine
            if (baseView != null) {
                // The operation status comes from the engine; when it is null, the current
                // header/footer mode is left unchanged.
                EV.BWP_OP_INFO info = EvInterface.getInterface().IGetBWPOpInfo_Editor();
                if (info != null) {
                    int nStatusOP = info.nStatusOP;
                    int editMode = 0;
                    // When both bits are set, 0x4000000 wins because it is tested first. When
                    // neither is set, editMode becomes 0, which turns the mode off and later
                    // suppresses the mode-13 toast.
                    if ((nStatusOP & 0x4000000) == 0x4000000) {
                        editMode = 0x4000000;
                    } else if ((nStatusOP & 0x8000000) == 0x8000000) {
                        editMode = 0x8000000;
                    }
                    baseView.setHeaderFooterEditMode(editMode);
                }
            }
        } else if (mode == 11 || mode == 12) {
            ToastManager.shared.show(activity, R.string.dm_not_support_3dbevel);
        } else if (mode == 13) {
            // The image-over message shows only while the header or footer is being edited (the
            // mode set for codes 9 and 10 above).
            if (baseView.headerFooterEditMode != 0) {
                ToastManager.shared.show(activity, R.string.header_footer_imageover_message);
            }
        } else if (mode == 5) {
            // Selection toasts and action-mode switches apply only while editing; in view mode,
            // codes 5 and 6 do nothing here.
            if (!isViewMode()) {
                ToastManager.shared.show(activity, R.string.toastpopup_single_select);
                baseFragment.setActionMode(ActionMode2.NORMAL);
            }
        } else if (mode == 6) {
            if (!isViewMode()) {
                ToastManager.shared.show(activity, R.string.toastpopup_multi_select);
                baseFragment.setActionMode(ActionMode2.MULTI_SELECT);
            }
        } else if (mode == 1) {
            ToastManager.shared.show(activity, R.string.multi_selection_limit_message);
        } else if (mode == 7) {
            // leave crop mode
            if (baseFragment.getActionMode() == ActionMode2.CROP) {
                baseFragment.setActionMode(ActionMode2.NORMAL);
                baseFragment.updateRibbon();
            }
        } else if (mode == 8) {
            // enter crop mode and hide the keyboard
            if (baseFragment.getActionMode() != ActionMode2.CROP) {
                baseFragment.setActionMode(ActionMode2.CROP);
                Activity currentActivity = activity;
                View v = currentActivity.getCurrentFocus();
                // hideSoftInputFromWindow needs the focused view's window token; with no focused
                // view or no token, the keyboard is left as it is.
                if (v != null && v.getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        } else {
            super.onEditorModeChanged(mode);
        }

        if (baseFragment instanceof SheetEditorFragment) {
            ((SheetEditorFragment) baseFragment).preOnCoreNotify(mode);
        }
    }


    @Override
    public final void openDocument(int width, int height, boolean isReadOnly) {
        EvBaseViewerFragment baseFragment = viewerFragment;
        // Orientation and locale are read once and passed to the engine: landscape gives
        // mainViewRatio 1, and any other orientation gives 0.
        final int mainViewRatio = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
        final int localeType = Utils.getLocaleType(activity.getResources().getConfiguration());
        String szFilePath = docInfo.getPath();
        String bookmarkPath = docInfo.getBookmarkPath();
        int nDocTypeCode = docInfo.getFormatCode();
        DocumentViewInfo viewInfo = (DocumentViewInfo) docInfo;
        // The view info's page index serves as the open mode: 1 creates a new document, 2 and 3
        // open from a template, and any other value opens a normal file.
        int nOpenMode = viewInfo.getPageIndex();

        // Used only in the normal-open branch, where START_EDIT_MODE receives its negation when no
        // previous path matches.
        boolean isEmptyEdit = B2BConfig.USE_PreferredViewMode(activity);

        if (nOpenMode == 1) {
            // new document
            switch (nDocTypeCode) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 16:
                case 19:
                    actionBarController.executeCommand(ViewAction.START_EDIT_MODE, Boolean.TRUE);
                    break;
                default:
                    break;
            }
            int nDeviceType = viewInfo.mode;
            // The new document is created at szFilePath in the caller's width and height, with the
            // device type taken from viewInfo.mode.
            EvInterface.getInterface().INewDocument(szFilePath, width, height, 32, nDeviceType, localeType, mainViewRatio,
                    docInfo.getTempPath(), bookmarkPath, false, 0, 0, 0);

            baseFragment.onActivityEvent(ActivityMsg.ON_NEW_DOCUMENT_UI, 0, 0, 0, 0);
        } else if (nOpenMode == 2 || nOpenMode == 3) {
            switch (nDocTypeCode) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // Open mode 3 opens a template without entering edit mode, and mode 2 enters
                    // it; formats outside 1 to 6 skip the call.
                    if (nOpenMode == 3) {
                        actionBarController.executeCommand(ViewAction.START_EDIT_MODE, Boolean.FALSE);
                    } else {
                        actionBarController.executeCommand(ViewAction.START_EDIT_MODE, Boolean.TRUE);
                    }
                    break;
                default:
                    break;
            }
            // Template open flags are 36 when read-only and 32 otherwise; the normal path below
            // uses 4 and 0 instead.
            int openMode = isReadOnly ? 36 : 32;

            // The open time is recorded on the surface view's FlagHolder right before the engine
            // open call.
            FlagHolder fps = surfaceView.getFPS();
            fps.setOpenTime(System.currentTimeMillis());

            // When Utils.isAboveQWithNonStorageLegacy() holds and an original Uri exists, the
            // engine is given that Uri string for szFilePath before IOpen.
            if (Utils.isAboveQWithNonStorageLegacy() && docInfo.getOriginalUri() != null) {
                // IOpen - original file uri setting
                EvInterface.getInterface().ISetUriPath(szFilePath, docInfo.getOriginalUri().toString());
            }

            // Track-change mode is a stored preference that defaults to 0, and 0 is also used when
            // activity is null.
            int trackChangeMode = activity == null ? 0 : RuntimeConfig.getInstance().getIntPreference(activity, "key_word_track_change_mode", 0);
            EvInterface.getInterface().IOpen(szFilePath, width, height, openMode, localeType, mainViewRatio, docInfo.getTempPath(),
                            bookmarkPath, B2BConfig.USE_MemoryOpen(), trackChangeMode);
            baseFragment.onActivityEvent(ActivityMsg.ON_TEMPLATE_DOCUMENT, 0, 0, 0, 0);
            // After the template opens, docInfo's path is replaced with the intent's key_new_file
            // extra. That value is null when the intent lacks the extra.
            docInfo.setPath(activity.getIntent().getStringExtra("key_new_file"));
        } else {
            RuntimeConfig runtimeConfig = RuntimeConfig.getInstance();
            // The preference keyed by the previous path holds a path. If it equals the current
            // path, outside library mode, the previously opened file is reopened instead.
            String strPath = runtimeConfig.getStringPreference(activity, docInfo.getPreviousPath(), null);
            if (strPath != null && strPath.contentEquals(docInfo.getPath()) && !B2BConfig.isLibraryMode) {
                strPath = RuntimeConfig.getInstance().getStringPreference(activity, docInfo.getPreviousPath(), null);
                int savedOpenMode;
                if (strPath != null) {
                    // A preference keyed by the stored path gives a saved open mode, defaulting to
                    // the current one. It replaces pageIndex only when it differs and is 1, 2 or
                    // 3. Example: nOpenMode 0 with a saved mode of 2 sets pageIndex to 2, while a
                    // saved mode of 5 is ignored.
                    savedOpenMode = RuntimeConfig.getInstance().getIntPreference(activity, strPath, nOpenMode);
                } else {
                    savedOpenMode = nOpenMode;
                }

                if (savedOpenMode != nOpenMode && (savedOpenMode == 1 || savedOpenMode == 2 || savedOpenMode == 3)) {
                    viewInfo.pageIndex = savedOpenMode;
                }

                // From here the engine opens the previous path, and edit mode always starts.
                szFilePath = docInfo.getPreviousPath();
                actionBarController.executeCommand(ViewAction.START_EDIT_MODE, Boolean.TRUE);
            } else {
                actionBarController.executeCommand(ViewAction.START_EDIT_MODE, !isEmptyEdit);
            }
            // A normal open uses 4 for read-only and 0 otherwise.
            int openMode = isReadOnly ? 4 : 0;

            FlagHolder fps = surfaceView.getFPS();
            fps.setOpenTime(System.currentTimeMillis());

            if (Utils.isAboveQWithNonStorageLegacy() && docInfo.getOriginalUri() != null) {
                // IOpen - original file uri setting
                EvInterface.getInterface().ISetUriPath(szFilePath, docInfo.getOriginalUri().toString());
            }

            int trackChangeMode = activity == null ? 0 : RuntimeConfig.getInstance().getIntPreference(activity, "key_word_track_change_mode", 0);
            EvInterface.getInterface().IOpen(szFilePath, width, height, openMode, localeType, mainViewRatio, docInfo.getTempPath(),
                            bookmarkPath, B2BConfig.USE_MemoryOpen(), trackChangeMode);
            // Logs the time elapsed since the fragment's start time; only this branch traces it.
            CMLog.endTimeTrace("IOpen", baseFragment.getStartTime());
        }
    }

    /**
     * Simple base insert method
     */
    @Override
    public final void onDocumentCommand(DocCommand cmd, Object... params) {
        // Each insert case first leaves multi-selection, then stores its handler in resultRouter
        // so that the later activity result reaches it.
        EvBaseViewerFragment baseFragment = viewerFragment;
        // cases are ordinals of DocCommand
        switch (cmd.ordinal()) {
            case 13: {
                // camera
                turnOffMultiSelection();
                CameraInsertHandler cameraFunction = new CameraInsertHandler(baseFragment);
                resultRouter = cameraFunction;
                CMLog.d("PhInsertCamera", "[onStart]");
                CMLog.d("PhInsertCamera", "[launchCameraIntent]");
                // With null params, the replace flag keeps its default. Otherwise params[0] must be a
                // Boolean.
                if (params != null) {
                    cameraFunction.m_bPhoneFileSavedOnSD = (Boolean) params[0];
                }
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                Context context = cameraFunction.appContext;
                // The capture file path is produced before launch. If it comes back empty, nothing
                // is launched, although resultRouter already points at the new handler.
                cameraFunction.imagePath = UriUtils.getCaptureIntentFilePath(context, intent, true);
                if (TextUtils.isEmpty(cameraFunction.imagePath)) {
                    CMLog.e("PhInsertCamera", "[launchCameraIntent] mImageCapturePath is empty.");
                    return;
                }
                // The intent must resolve to an installed app; otherwise a not-installed toast is
                // shown and the command ends.
                if (!UriUtils.isAvailableIntent(context, intent)) {
                    CMLog.e("PhInsertCamera", "[launchCameraIntent] intent is not available.");
                    ToastManager.shared.show(context, R.string.toast_not_installed);
                    return;
                }
                Intent chooser = Intent.createChooser(intent,
                        context.getString(R.string.ribbon_picture_replace_take_picture));
                // Under a managed profile (isManagedProfile2) the capture intent launches directly without the
                // chooser.
                Intent launchIntent = !cameraFunction.isManagedProfile2() ? chooser : intent;
                try {
                    // Request code 18 is one of the codes onActivityResult forwards to
                    // resultRouter.
                    cameraFunction.viewerFragment.startActivityForResult(launchIntent, 18);
                    return;
                } catch (ActivityNotFoundException e) {
                    CMLog.trace(e.getStackTrace());
                    ToastManager.shared.show(context, R.string.fm_err_unknown);
                    break;
                }
            }
            case 10: {
                // gallery
                turnOffMultiSelection();
                GalleryInsertHandler galleryFunction = new GalleryInsertHandler(baseFragment);
                resultRouter = galleryFunction;
                CMLog.d("PhInsertGallery", "[onStart]");
                boolean useCustomInsertImage = B2BConfig.USE_CustomInsertImage();
                Fragment fragment = galleryFunction.viewerFragment;
                // The custom activity path uses request code 17 and never reads the replace flag from
                // params.
                if (useCustomInsertImage && B2BConfig.USE_UserCustomInsertImage()) {
                    // The custom activity comes from the SDK interface, and its result also
                    // returns under request code 17.
                    fragment.startActivityForResult(InterfaceManager.getInstance().getSdkInterface().mIUserCustomActivity
                            .getCustomActivity(IUserCustomActivity.CUSTOM_TYPE.INSERT_IMAGE), 17);
                    return;
                }
                CMLog.d("PhInsertGallery", "[launchGalleryIntent]");
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // Here params must be non-null with a Boolean first element. That value picks the
                // replace-picture title over the insert-image title.
                galleryFunction.m_bPhoneFileSavedOnSD = (Boolean) params[0];
                if (Utils.isPhotoPickerAvailable()) {
                    intent = new Intent("android.provider.action.PICK_IMAGES");
                    intent.setType("image/*");
                }
                Context context = galleryFunction.appContext;
                if (!UriUtils.isAvailableIntent(context, intent)) {
                    ToastManager.shared.show(context, R.string.toast_disable_picture_import);
                    break;
                }
                String title = context.getString(galleryFunction.m_bPhoneFileSavedOnSD ? R.string.dm_replace_picture : R.string.dm_insert_image);
                // A true third parameter forces the insert title. Example: params (true, anything,
                // true) shows insert-image even though the first flag alone would show
                // replace-picture.
                if (params.length == 3 && (Boolean) params[2]) {
                    title = context.getString(R.string.dm_insert_image);
                }
                intent.putExtra("android.intent.extra.TITLE", title);
                Intent chooser = Intent.createChooser(intent, title);
                // As with the camera, the chooser is skipped under a managed profile.
                Intent launchIntent = !galleryFunction.isManagedProfile2() ? chooser : intent;
                try {
                    fragment.startActivityForResult(launchIntent, 17);
                    break;
                } catch (ActivityNotFoundException e) {
                    CMLog.trace(e.getStackTrace());
                    ToastManager.shared.show(context, R.string.toast_disable_picture_import);
                    break;
                }
            }
            case 11: {
                turnOffMultiSelection();
                // Codes 11 and 12 both build an InsertVideoAction and hand it all params; the
                // handler's start decides what happens next.
                InsertVideoAction insertNetworkVideo =
                        new InsertVideoAction(baseFragment);
                resultRouter = insertNetworkVideo;
                insertNetworkVideo.start(params);
                return;
            }
            case 12: {
                turnOffMultiSelection();
                InsertVideoAction closePopup =
                        new InsertVideoAction(baseFragment);
                resultRouter = closePopup;
                closePopup.start(params);
                return;
            }
            // Code 0 ends multi-selection before delegating, while every other unlisted code
            // delegates directly.
            case 0:
                turnOffMultiSelection();
                super.onDocumentCommand(cmd, params);
                return;
            default:
                super.onDocumentCommand(cmd, params);
                return;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each listed request code belongs to a flow that stored its handler in resultRouter, so
        // the Intent goes to whichever handler was set last. Results for other codes go to the
        // base class.
        switch (requestCode) {
            case 5:
            case 6:
            case 17:
            case 18:
            case 29:
            case 37:
            case 38:
                if (resultRouter != null) {
                    resultRouter.onIntentResult(intent);
                } else {
                    CMLog.e("PhDocEditFunction", "[onCmdResultActivity] mFunctionInterface == null");
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    @Override
    public final void onActivityMsg(ActivityMsg msg, Object... params) {
        // The gesture popup is dismissed before dispatch for these events. ON_INSERT_BLANK_CHART
        // then falls through to the base class.
        switch (msg) {
            case ON_INSERT_BLANK_IMAGE:
            case ON_INSERT_BLANK_GALLERY:
            case ON_INSERT_BLANK_MOVIE:
            case ON_INSERT_BLANK_CAMERA:
            case ON_INSERT_BLANK_VIDEO:
            case ON_INSERT_BLANK_TABLE:
            case ON_INSERT_BLANK_CHART:
                viewerFragment.getScreenView().getGestureProc().popup.dismiss();
                break;
            default:
                break;
        }

        // ON_INSERT_BLANK_IMAGE only needs the dismissal above.
        switch (msg) {
            case ON_INSERT_BLANK_IMAGE:
                break;

            case ON_INSERT_BLANK_GALLERY:
                // Each insert message reuses the matching document command with the message's
                // params, so the camera and gallery params rules apply unchanged.
                onDocumentCommand(DocCommand.DOC_INSERT_IMAGE, params);
                break;

            case ON_INSERT_BLANK_CAMERA:
                onDocumentCommand(DocCommand.DOC_INSERT_CAMERA, params);
                break;

            case ON_INSERT_BLANK_MOVIE:
                onDocumentCommand(DocCommand.DOC_INSERT_MOVIE, params);
                break;

            case ON_INSERT_BLANK_TABLE:
                onDocumentCommand(DocCommand.DOC_INSERT_TABLE, params);
                break;

            case ON_INSERT_BLANK_VIDEO:
                onDocumentCommand(DocCommand.DOC_INSERT_VIDEO, params);
                break;

            case ON_PASTE:
                // Paste uses the document type code of the fragment's own docInfo, through the
                // clipboardHelper built by initHelpers.
                clipboardHelper.paste(viewerFragment.getDocInfo().getDocTypeCode());
                break;

            default:
                super.onActivityMsg(msg, params);
        }
    }

    @Override
    public final void onActionBarEvent(int itemId, Object... params) {
        switch (itemId) {
            case 1:
                // Item 1 passes the fixed params FALSE and TRUE instead of its own.
                onDocumentCommand(DocCommand.DOC_INSERT_VIDEO, Boolean.FALSE, Boolean.TRUE);
                break;
            case 2:
                onDocumentCommand(DocCommand.DOC_INSERT_CAMERA, params);
                break;
            case 3:
                onDocumentCommand(DocCommand.DOC_INSERT_IMAGE, params);
                break;
            case 8:
                onDocumentCommand(DocCommand.DOC_INSERT_MOVIE, params);
                break;

            case 5:
                    // The share handler is kept in the shareHandler field.
                    DocumentShareController shareFunction = new DocumentShareController(viewerFragment);
                    shareHandler = shareFunction;
                    // For the company constant matched here, sharing starts directly without a
                    // dialog.
                    if (B2BConfig.COMPANY_LIST.AIRWATCH_OFFICE == B2BConfig.COMPANY) {
                        shareFunction.startDefault();
                    } else {
                        ShareDialog shareDialog = new ShareDialog();
                        Bundle args = new Bundle();
                        args.putInt("doc-type", docInfo.getDocTypeCode());
                        args.putInt("doc-ext-type", docInfo.getFormatCode());
                        args.putBoolean("view_mode", isViewMode());
                        shareDialog.setArguments(args);
                        // The listener is registered under the key share before the dialog is
                        // shown, so the dialog's result reaches a FragmentResultHandler built with
                        // this function and code 1.
                        FragmentResultHandler actionListener = new FragmentResultHandler(this, 1);
                        viewerFragment.getParentFragmentManager().setFragmentResultListener("share", viewerFragment, actionListener);
                        shareDialog.show(viewerFragment.getParentFragmentManager(), null);
                    }
            break;
            case 4:
                // The local resultRouter shadows the field, hence this.resultRouter. Storing it in
                // the field lets a later activity result be routed to
                // SaveCopyFunction.onIntentResult.
                PdfExportLauncher resultRouter = new SaveCopyFunction(viewerFragment);
                this.resultRouter = resultRouter;
                resultRouter.launchExport(params);
                break;
            default:
                super.onActionBarEvent(itemId, params);
                break;
        }
    }

    @Override
    public final boolean isDirectoryDocument() {
        // While editCheckPending is set, the method returns true. The flag is cleared only once
        // isCanEdit() holds, so that call still returns true and the next call falls through to
        // the base class.
        DocumentViewInfo management = (DocumentViewInfo) docInfo;
        if (management.editCheckPending) {
            if (management.isCanEdit()) {
                management.editCheckPending = false;
            }
            return true;
        }
        return super.isDirectoryDocument();
    }

    /**
     * <pre>
     * 클립보드 붙여넣기 유무 반환.
     * </pre>
     */
    public final boolean hasClipboardContent() {
        // With the secure clipboard enabled, its answer is final and the local cache is not read.
        if (B2BConfig.USE_SecureClipboard()) {
            return InterfaceManager.getInstance().getSdkInterface().mISecureClipboard.hasContent();
        }
        // Three entries are read from the clipboard cache directory, and a missing entry counts as
        // empty text.
        ClipboardCache access = new ClipboardCache(ClipboardHelper.cacheDir);
        access.open("get", "");
        byte[] htmlData = access.getItem("html");
        byte[] imagePathData = access.getItem("imgpath");
        byte[] textData = access.getItem("text");
        // Loads only in mode 1 when not yet loaded. flush() runs on every path.
        if (access.mode == 1 && !access.loaded) {
            access.load();
        }
        access.flush();
        // Bytes are decoded with the platform default charset; only emptiness matters here.
        String html = htmlData != null ? new String(htmlData) : "";
        String imagePath = imagePathData != null ? new String(imagePathData) : "";
        String text = textData != null ? new String(textData) : "";

        // Any non-empty entry means true. Only when all three are empty is the app clipboard's
        // text checked, and a null clipboard counts as having none.
        if (html.length() == 0 && imagePath.length() == 0 && text.length() == 0) {
            AppClipboardManager clipboard = clipboardHelper.mAccess;
            if (clipboard == null || !clipboard.hasText()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 다중 선택 모드 종료
     */
    public final void turnOffMultiSelection() {
        DocumentFragment baseFragment = viewerFragment;
        if (baseFragment == null) {
            CMLog.e("PhDocEditFunction", "[turnOffMultiSelection] mBaseFragment is null.");
            return;
        }
        // Only MULTI_SELECT is ended: the engine command goes out first, then the action mode
        // returns to NORMAL. Other modes are left as they are.
        if (baseFragment.getActionMode() == ActionMode2.MULTI_SELECT) {
            baseFragment.onCommand(CommandIds.MULTI_SELECT_MODE, KeyboardUtils.multiSelectEndArgs());
            baseFragment.setActionMode(ActionMode2.NORMAL);
        }
    }
}
