/*
 * Connects a viewer fragment to the native document engine. The constructor prepares the engine
 * handle, the clipboard and save helpers, and a shared AppHelper. openDocument and the password
 * result in onActivityResult start loading through EvInterface. dispatchEvent sends action-bar,
 * activity-message and activity-result events to their handlers. The engine then reports back
 * through the EvEditorListener callbacks, which show password or error dialogs, write print
 * output, copy saved files to URIs and finish save flows. viewMode, resultRouter, shareHandler and
 * pendingSaveHandler carry state between these paths, and release() clears the references that
 * most methods use, so those calls must come before it.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.FileUtils;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.progress.ProgressType;
import com.privenex.common.toast.ToastManager;
import com.privenex.define.CMDefine;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.DocCommand;
import com.privenex.office.EventCategory;
import com.privenex.office.FindState;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvEditorListener;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.porting.PLFileInputStream;
import com.privenex.sdk.ILoadFail;
import com.privenex.sdk.IPdfMergeSplitCallBack;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import app.crash.AppHelper;
import app.dialog2.ActionType;
import dialogs.UserNameDialog;
import fileinfo.FileInfoDialogFragment;
import listdialog.ShareDialog;
import ui.password.PasswordDialogFragment;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Arrays;

/**
 * Implements both engine listener interfaces, so the same object receives open, save, clipboard
 * and selection callbacks for one viewer fragment.
 */
public class DocViewPresenter implements EvEditorListener, EditorListener {

	public final EvBaseViewerFragment viewerFragment;
	/**
	 * Document description read once from the fragment; it supplies the paths, format and type
	 * codes, and the save flags such as canCopy and canShare.
	 */
	public final PhDocViewInfo docInfo;
	/**
	 * Taken from the static AppHelper.secondaryInstance, so every presenter shares it; its target,
	 * when it is a PdfPrintAdapter, turns the next save callback into print output.
	 */
	public final AppHelper appHelper;
	/**
	 * Created on the constructing thread; onEditorFlagChanged posts DocumentOpenTask instances
	 * through it, some delayed.
	 */
	public final Handler uiHandler = new Handler();

	public FragmentActivity activity;
	public PhSurfaceView surfaceView;
	public AbstractDocActionBarController actionBarController;
	public ClipboardHelper clipboardHelper;
	public SaveHandler saveHandler;
	public DocumentShareController shareHandler;
	/**
	 * Holds the export launcher from action-bar slot 4, so the later request-29 activity result
	 * reaches the same instance.
	 */
	public IntentCallback resultRouter;
	/**
	 * Set by the multi-instance save messages; onEditorTextChanged sends it message 1 once a save
	 * finishes and then drops it.
	 */
	public Handler pendingSaveHandler;
	public DocumentFragment.SearchListener subModeListener;
	public PointArrayListener2 pointArrayListener;

	/**
	 * 1 is view mode and 0 is edit mode, as isViewMode and the CHANGE_VIEW_MODE and
	 * CHANGE_EDIT_MODE commands show.
	 */
	public int viewMode;
	/**
	 * Becomes true after a -5 password flag; while it stays false, the static saved password is
	 * cleared on each password flag.
	 */
	public boolean isPasswordShown = false;

	public DocViewPresenter(EvBaseViewerFragment viewerFragment) {
		this.viewerFragment = viewerFragment;
		this.activity = viewerFragment.getActivity();
		this.surfaceView = viewerFragment.getSurfaceView();
		this.docInfo = viewerFragment.getDocInfo();

		// Starts in edit mode (0) only when the open-edit configuration is on; otherwise view mode
		// (1).
		viewMode = (B2BConfig.USE_OpenEditMode()) ? 0 : 1;

		surfaceView.getFPS();
		System.currentTimeMillis();

		// Runs before the helpers are built; the engine handle is process-wide, so a handle left
		// by an earlier presenter is reused.
		this.initNativeHandle();
		this.initHelpers();

		// Created lazily with no target; later presenters pick up the same instance and any target
		// set on it.
		AppHelper h = AppHelper.secondaryInstance;
		if (h == null) {
			h = new AppHelper(20);
			h.target = null;
			AppHelper.secondaryInstance= h;
		}
		this.appHelper = h;
	}

	public void initNativeHandle() {
		EvInterface evInterface = EvInterface.getInterface();
		// Zero means no handle yet, so exactly one handle is allocated until DELETE_ENGINE_HANDLE
		// resets the stored value to 0.
		if (evInterface.getNativeInterfaceHandle() == 0) {
			long handle = evInterface.IInitInterfaceHandleAddress();
			evInterface.setNativeInterfaceHandle(handle);
		}
	}

	public void initHelpers() {
		clipboardHelper = new ClipboardHelper(activity, docInfo);
		saveHandler = new SaveHandler(viewerFragment);
	}

	/**
	 * Needs clipboardHelper to be non-null, because its listener is removed from the system
	 * clipboard before the reference is dropped; clipboard changes then stop reaching the helper.
	 */
	public void release() {
		activity = null;
		surfaceView = null;
		actionBarController = null;
		shareHandler = null;
		saveHandler = null;
		clipboardHelper.mAccess.systemClipboard.removePrimaryClipChangedListener(clipboardHelper.mClipListener);
		clipboardHelper.mClipListener = null;
		clipboardHelper.mAccess = null;
		clipboardHelper = null;
		if (resultRouter != null) {
			resultRouter = null;
		}
		if (pendingSaveHandler != null) {
			// Drops any queued messages, so a completion message cannot arrive after release.
			pendingSaveHandler.removeCallbacksAndMessages(null);
		}
	}

	public void openDocument(int type, int password, boolean isSave) {
		int orientation = activity.getResources().getConfiguration().orientation;
		boolean isOrientationLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

		int localeType = Utils.getLocaleType(activity.getResources().getConfiguration());

		// The engine receives 4 when the document is opened for saving and 0 otherwise.
		int bSave = isSave ? 4 : 0;

		surfaceView.getFPS();
		System.currentTimeMillis();

		// On Android Q and above without legacy storage, the engine learns the path-to-URI mapping
		// before IOpen, so it can resolve a file that came from a content URI.
		if (Utils.isAboveQWithNonStorageLegacy() && docInfo.getOriginalUri() != null) {
			EvInterface.getInterface().ISetUriPath(docInfo.getPath(), docInfo.getOriginalUri().toString());
		}
		int trackChanges = 0;
		if (activity != null) {
			// Word track-change mode comes from the stored preference and defaults to 0 when it
			// was never set.
			trackChanges = RuntimeConfig.getInstance().getIntPreference(activity,
					"key_word_track_change_mode", 0);
		}
		EvInterface.getInterface().IOpen(
				docInfo.getPath(),
				type,
				password,
				bSave,
				localeType,
				isOrientationLandscape ? 1 : 0,
				docInfo.getTempPath(),
				docInfo.getBookmarkPath(),
				B2BConfig.USE_MemoryOpen(),
				trackChanges);

		// Closes the "IOpen" timing trace, measured from the fragment's start time.
		CMLog.endTimeTrace("IOpen", viewerFragment.getStartTime());
	}

	/**
	 * The slot is the first dispatched value; slots other than 4, 5, 6 and 7 do nothing.
	 */
	public void onActionBarEvent(int slot, Object... data) {
		switch (slot) {
			case 5: {
				// Each share request replaces the earlier controller, so its share state starts
				// fresh.
				shareHandler = new DocumentShareController(viewerFragment);
				ShareDialog dialog = new ShareDialog();
				Bundle args = new Bundle();
				args.putInt("doc-type", docInfo.getDocTypeCode());
				args.putInt("doc-ext-type", docInfo.getFormatCode());
				args.putBoolean("view_mode", isViewMode());
				dialog.setArguments(args);

				FragmentResultHandler listener = new FragmentResultHandler(this, 1);
				// The result listener is keyed "share" and bound to the fragment's lifecycle, with
				// FragmentResultHandler type 1 handling the answer.
				viewerFragment.getParentFragmentManager().setFragmentResultListener("share", viewerFragment, listener);
				dialog.show(viewerFragment.getParentFragmentManager(), null);
				break;
			}
			case 4: {
				PdfExportLauncher handler = new SaveCopyFunction(viewerFragment);
				// Stored before launching, so onActivityResult with request code 29 hands the
				// returned intent to this same launcher.
				resultRouter = handler;
				handler.launchExport(data);
				break;
			}
			case 6: {
				showDocInfoDialog();
				break;
			}
			case 7: {
				Bundle args = new Bundle();
				args.putInt("doc-ext-type", docInfo.getFormatCode());
				args.putInt("doc-type", docInfo.getDocTypeCode());

				UserNameDialog dialog = new UserNameDialog();
				dialog.setArguments(args);
				dialog.show(viewerFragment.getParentFragmentManager(), null);
				break;
			}
		}
	}

	public void onActivityMsg(PhBaseDefine.ActivityMsg msg, Object... extras) {
		switch (msg) {
			case ON_SAVE:
			case ON_SAVE_AS:
			case ON_SAVE_TEMP:
				// A save clears the shared file path and the shared flag, so share state from
				// before the save does not carry across it.
				if (shareHandler != null) {
					shareHandler.sharedFilePath = null;
					shareHandler.isShared = false;
				}
				saveHandler.onActivityMessage(msg);
				break;
			case ON_SAVE_ENCRYPTION:
				saveHandler.onActivityMessage(msg);
				break;
			case ON_SAVE_MULTI_INSTANCE:
				// For multi-instance saves, the first extra is the handler that will be told when
				// the save completes.
				pendingSaveHandler = (Handler) extras[0];
				saveHandler.onActivityMessage(msg);
				break;
			case ON_SAVE_AS_RESULT_MULTI_INSTANCE:
				// Here the handler is the second extra and the first extra is passed on as the
				// save-as data.
				pendingSaveHandler = (Handler) extras[1];
				saveHandler.onEvent(DocCommand.DOC_SAVE_AS, extras[0]);
			default:
		}
	}

	/**
	 * data[0] selects the target and the remaining values are passed on. Example:
	 * (ACTIVITY_RESULT, 29, RESULT_OK, intent) gives requestCode 29 and d = [RESULT_OK, intent].
	 * data must hold at least one element, because copyOfRange throws when its start exceeds the
	 * length.
	 */
	public final void dispatchEvent(EventCategory category, Object... data) {
		Object[] d = Arrays.copyOfRange(data, 1, data.length, Object[].class);
		switch (category) {
			case ACTIONBAR_EVENT:
				onActionBarEvent((Integer) data[0], d);
				break;
			case ACTIVITY_EVENT:
				onActivityMsg((PhBaseDefine.ActivityMsg) data[0], d);
				break;
			case ACTIVITY_RESULT:
				onActivityResult((Integer) data[0], (Integer) d[0], (Intent) d[1]);
				break;
		}
	}

	/**
	 * resultCode is not checked; only the request code picks the path.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		EvBaseViewerFragment fragment = viewerFragment;

		if (requestCode == 29) {
			// If no launcher was kept from slot 4, a new SaveCopyFunction receives the result.
			if (resultRouter == null) {
				resultRouter = new SaveCopyFunction(fragment);
			}
			resultRouter.onIntentResult(data);
		} else if (requestCode == 12) {
			saveHandler.onEvent(DocCommand.DOC_SAVE_AS, data);
		} else if (requestCode == 30) {
			String openPassword = data.getStringExtra("key_open_password");
			String writePassword = data.getStringExtra("key_write_password");

			// The password dialog returns the string "exit" as the open password to abandon
			// opening; outside fragment mode, the activity is then finished.
			if (TextUtils.equals(openPassword, "exit")) {
				if (!B2BConfig.USE_FRAGMENT()) {
					activity.finish();
					return;
				}
			} else {
				boolean isWriteEncryptedDoc = data.getBooleanExtra("key_write_encrypted_doc", false);
				int bSaveOnExit;

				surfaceView.getFPS();
				System.currentTimeMillis();

				// Chooses the save-on-exit code for IOpenEx. A write-encrypted document gets 2
				// with a write password and 3 without one. Otherwise formats 1, 3 and 5 get 3 and
				// all others get 1. Example: an unencrypted document with format code 3 gets 3.
				if (isWriteEncryptedDoc) {
					if (!TextUtils.isEmpty(writePassword)) {
						bSaveOnExit = 2;
					} else {
						bSaveOnExit = 3;
					}
				} else {
					if (docInfo.getFormatCode() == 1 ||
							docInfo.getFormatCode() == 3 ||
							docInfo.getFormatCode() == 5) {
						bSaveOnExit = 3;
					} else {
						bSaveOnExit = 1;
					}
				}

				// Reopens the same path with the entered passwords, replacing the first IOpen
				// attempt that reported a password flag.
				EvInterface.getInterface().IOpenEx(
						docInfo.getPath(),
						openPassword,
						writePassword,
						bSaveOnExit,
						docInfo.getTempPath(),
						false,
						false,
						B2BConfig.USE_MemoryOpen(),
						false);
				CMLog.endTimeTrace("IOpen", fragment.getStartTime());
			}
		}
	}

	public void onDocumentCommand(DocCommand command, Object... objects) {
		switch (command) {
			case CHANGE_VIEW_MODE:
				setViewMode(1);
				break;
			case CHANGE_EDIT_MODE:
				setViewMode(0);
				break;
			case DOC_HELP:
				showDocInfoDialog();
				break;
			case DOC_SAVE:
			case DOC_SAVE_AS:
				saveHandler.onEvent(command, objects);
				break;
			case UPDATE_ENGINE_HANDLE: {
				EvInterface iface = EvInterface.getInterface();
				long handle = iface.getNativeInterfaceHandle();
				// Reapplies the stored handle to the engine only when one exists; the fragment
				// then refreshes its gesture handling.
				if (handle != 0) {
					iface.SetInterfaceHandleAddress(handle);
				}
				if (viewerFragment != null) {
					viewerFragment.onUpdateGesture();
				}
				break;
			}
			case DELETE_ENGINE_HANDLE: {
				EvInterface iface = EvInterface.getInterface();
				if (iface.getNativeInterfaceHandle() != 0) {
					// Frees the native handle and stores 0, so a later initNativeHandle call
					// allocates a new one.
					iface.deleteInterfaceHandle(iface.getNativeInterfaceHandle());
					iface.setNativeInterfaceHandle(0L);
				}
				break;
			}
			default:
				break;
		}
	}

	public final void setViewMode(int mode) {
		viewMode = mode;
		// Forces view mode when editing is disabled or the format can't be edited. Example:
		// setViewMode(0) on such a document still sends 1 to the engine.
		if (!B2BConfig.USE_EDITOR() || !viewerFragment.isEditSupportFormat()) {
			viewMode = 1;
		}
		Window window = activity.getWindow();
		int orientation = activity.getResources().getConfiguration().orientation;
		Utils.setScreenMode(window, orientation);
		// The engine redraws at the surface's current bitmap size in the new mode.
		EvInterface.getInterface().IChangeViewMode(viewMode, surfaceView.getBitmapWidth(), surfaceView.getBitmapHeight(), 1, 1, 1);
	}

	public final void showDocInfoDialog() {
		Bundle args = new Bundle();
		args.putString("key_current_file", docInfo.getPath());
		args.putInt("doc-ext-type", docInfo.getFormatCode());
		args.putInt("doc-type", docInfo.getDocTypeCode());
		args.putInt("open-type", docInfo.getOpenType());

		FileInfoDialogFragment dialog = new FileInfoDialogFragment();
		dialog.setArguments(args);
		EvBaseViewerFragment vf = viewerFragment;
		// Tablets show the info as a floating dialog. Phones add it full-screen over
		// android.R.id.content on the back stack, so Back removes it.
		if (Utils.isTablet(vf.getApplicationContext())) {
			dialog.show(vf.getParentFragmentManager(), "dialog");
			return;
		}
		FragmentManager fm = vf.getParentFragmentManager();
		FragmentTransaction tx = AppUtils.createBackStackRecord(fm, fm);
		tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		tx.add(android.R.id.content, dialog, null);
		tx.addToBackStack(null);
		tx.commit();
	}

	@Override
	public void onEditorTextChanged(int result, String filePath) {
		if (appHelper != null) {
			PdfPrintAdapter printAdapter = (PdfPrintAdapter) appHelper.target;
			// Print output: the finished flag is reset first, so only one save callback writes to
			// the print descriptor.
			if (printAdapter != null && printAdapter.finished) {
				printAdapter.finished = false;
				PLFileInputStream inputStream = null;
				FileOutputStream outputStream = null;
				try {
					PLFile pdfFile = new PLFile(printAdapter.outputPath);
					if (!pdfFile.exists()) {
						CMLog.e(printAdapter.tag, "[makePdf] " + pdfFile.getAbsolutePath() + " does not exist.");
						return;
					}
					inputStream = new PLFileInputStream(pdfFile);
					outputStream = new FileOutputStream(PdfPrintAdapter.pdfDescriptor.getFileDescriptor());
					byte[] buffer = new byte[32768];
					int count = 0;
					// cancellation is checked once every 32 chunks
					while (true) {
						if (count == 32) {
							if (PdfPrintAdapter.cancellationSignal.isCanceled()) {
								inputStream.close();
								outputStream.close();
								PdfPrintAdapter.writeCallback.onWriteCancelled();
								return;
							}
							count = 0;
						}

						int bytesRead = inputStream.read(buffer);
						// A read of zero or fewer bytes marks the end of the PDF and reports the
						// requested page ranges as written.
						if (bytesRead <= 0) {
							break;
						}
						outputStream.write(buffer, 0, bytesRead);
						count++;
					}
					inputStream.close();
					outputStream.close();
					PdfPrintAdapter.writeCallback.onWriteFinished(printAdapter.pageRanges);
					return;
				} catch (Exception e) {
					try {
						if (inputStream != null) {
							inputStream.close();
						}
						if (outputStream != null) {
							outputStream.close();
						}
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					CMLog.trace(e.getStackTrace());
					// Any failure closes both streams and reports a print failure instead of
					// finishing.
					PdfPrintAdapter.writeCallback.onWriteFailed(printAdapter.viewer.getString(ResourceIds.string.dm_print_fail));
				}
				return;
			}
		}
		// In pass-app mode, a successful save is copied back to the document's content URI.
		if (B2BConfig.USE_isPassApp() && docInfo != null && docInfo.getUri() != null && result == 1) {
			Uri uri = docInfo.getUri();
			PLFileInputStream inputStream = null;
			OutputStream outputStream = null;
			PLFile pdfFile = new PLFile(filePath);
			try {
				ContentResolver contentResolver = this.activity.getContentResolver();
				// The persistable read/write grant keeps access to the URI across restarts.
				contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				inputStream = new PLFileInputStream(pdfFile);
				// Mode "wt" and the explicit channel truncate both leave the target empty before
				// the copy, so a shorter file leaves no old bytes behind.
				outputStream = contentResolver.openOutputStream(uri, "wt");
				if (outputStream == null) {
					CMLog.e("PhDocViewFunction", "[saveFileByUri] outputStream == null");
					result = -1;
				} else {
					((FileOutputStream) outputStream).getChannel().truncate(0);
					if (Utils.isAboveQ()) {
						FileUtils.copy(inputStream, outputStream);
					} else {
						FileChannel inChannel = inputStream.getChannel();
						FileChannel outChannel = ((FileOutputStream) outputStream).getChannel();
						long bytesTransferred = 0, totalAmount = pdfFile.length();
						// Below Android Q the channel copy runs in 128 KB steps until the running
						// total reaches the source length.
						while (bytesTransferred < totalAmount) {
							bytesTransferred += inChannel.transferTo(bytesTransferred, 1024 * 128, outChannel);
						}
					}
					CMLog.e("PhDocViewFunction", "[saveFileByUri] filePath : " + filePath);
					CMLog.e("PhDocViewFunction", "[saveFileByUri] uri : " + uri);
				}
			} catch (Exception e) {
				CMLog.trace(e.getStackTrace());
				result = -1;
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
					if (outputStream != null) {
						outputStream.close();
					}
				} catch (Exception ex) {
					CMLog.trace(ex.getStackTrace());
				}
			}

			// The action bar is restored, and the pending share type is replayed as ON_SAVE_TEMP
			// after the view mode is reset to NONE.
			if (docInfo.isHideActionBar()) {
				docInfo.setHideActionBar(false);
				ShareType tempShareType = docInfo.getViewMode();
				docInfo.setViewMode(ShareType.NONE);
				if (viewerFragment != null) {
					viewerFragment.onActivityEvent(PhBaseDefine.ActivityMsg.ON_SAVE_TEMP, tempShareType.ordinal(), 0, 0, 0);
				}
			}
		}
		// canCopy marks a PDF merge save. The flag is cleared before the toasts, so only one
		// callback is reported. result 1 toasts the file name, -1 shows the merge error, and any
		// other value shows the merge failure.
		if (docInfo != null && docInfo.isCanCopy()) {
			String message;
			docInfo.setCanCopy(false);
			if (activity != null) {
				switch (result) {
					case 1: {
						int pos = filePath.lastIndexOf("/");
						// The name shown is the text after the last '/'. A path with no slash at
						// index 1 or beyond shows no success toast and makes no callback.
						if (pos > 0) {
							message = activity.getString(ResourceIds.string.pdf_merge_success, filePath.substring(pos + 1));
							ToastManager.INSTANCE.show(activity, message);
							IPdfMergeSplitCallBack callback = InterfaceManager.getInstance().getSdkInterface().mIPdfMergeSplitCallBack;
							if (callback != null) {
								callback.onCompleteMerge(filePath);
							}
						}
						break;
					}
					case -1:
						ToastManager.INSTANCE.show(activity, ResourceIds.string.pdf_merge_error_1);
						break;
					default:
						ToastManager.INSTANCE.show(activity, ResourceIds.string.pdf_merge_fail);
						break;
				}
			}
			return;
		}
		// canShare marks a PDF split save and follows the same pattern with split messages; any
		// non-1 result counts as failure.
		if (docInfo != null && docInfo.isCanShare()) {
			String message;
			docInfo.setCanShare(false);
			if (activity != null) {
				if (result == 1) {
					int pos = filePath.lastIndexOf("/");
					if (pos > 0) {
						message = activity.getString(ResourceIds.string.pdf_split_success, filePath.substring(pos + 1));
						ToastManager.INSTANCE.show(activity, message);
						IPdfMergeSplitCallBack callback = InterfaceManager.getInstance().getSdkInterface().mIPdfMergeSplitCallBack;
						if (callback != null) {
							callback.onCompleteSplit(filePath);
						}
					}
				} else {
					ToastManager.INSTANCE.show(activity, ResourceIds.string.pdf_split_fail);
				}
			}
			return;
		}

		boolean isUserBrowserMode = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserBrowserRootUri != null;
		// On Android Q and above, a successful save aimed at the user's chosen browser folder is
		// mirrored into that tree URI.
		if (Utils.isAboveQWithNonStorageLegacy() && isUserBrowserMode && result == 1 && docInfo.isSaveToUserBrowser()) {
			CMLog.i("PhDocViewFunction", "[onSaveDoc] support Android 10");
			PLFile origFile = null;
			// Embedded documents and documents without a title use the document path; titled
			// documents use the title as the file name.
			if (docInfo.isEmbedded()) {
				origFile = new PLFile(docInfo.getPath());
			} else if (docInfo.hasTitle()) {
				origFile = new PLFile(docInfo.getTitle());
			} else {
				origFile = new PLFile(docInfo.getPath());
			}
			String originPath = origFile.getAbsolutePath();
			// Files already under one of the four default paths need no copy, so this branch is
			// empty.
			if (originPath.startsWith(CMDefine.defaultPathA) || originPath.startsWith(CMDefine.defaultPathB)
					|| originPath.startsWith(CMDefine.defaultPathC) || originPath.startsWith(CMDefine.defaultPathD)) {
			} else {
				// The source copied is the file of the same name in the office temp directory, not
				// the original path.
				PLFile newFile = new PLFile(CMDefine.OfficeDefaultPath.getTempPath(),origFile.getName());
				CMLog.i("PhDocViewFunction", "[onSaveDoc] convert path : [" + originPath + "] to " + newFile.getAbsolutePath());
				Uri treeUri = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserBrowserRootUri;
				DocumentFile treeDocFile = DocumentFile.fromTreeUri(activity.getApplicationContext(), treeUri);
				DocumentFile docFile = treeDocFile.findFile(newFile.getName());
				// A document with the same name in the tree is deleted and recreated, with its
				// MIME type taken from the file extension.
				if (docFile != null && docFile.exists()) {
					docFile.delete();
					docFile = null;
				}
				if (docFile == null) {
					String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(com.privenex.util.FileUtils.getFileExt(origFile.getName()));
					docFile = treeDocFile.createFile(mimeType, newFile.getName());
				}

				InputStream in = null;
				OutputStream out = null;
				try {
					in = new PLFileInputStream(newFile);
					out = activity.getContentResolver().openOutputStream(docFile.getUri(), "w");
					FileUtils.copy(in, out);
				} catch (Exception e) {
					CMLog.trace(e.getStackTrace());
					result = -1;
				} finally {
					try {
						if (in != null) {
							in.close();
						}
						if (out != null) {
							out.close();
						}
					} catch (IOException e) {
						CMLog.trace(e.getStackTrace());
					}
				}
			}
		}
		// Embedded documents report through OnExport, and all others through OnSave.
		boolean isAutoSave = docInfo != null ? docInfo.isEmbedded() : false;

		// Handed the current share controller, so a save started for sharing can continue with the
		// saved path.
		saveHandler.onCommand(shareHandler, result, filePath);
		if (pendingSaveHandler != null) {
			// Message 1 tells the multi-instance caller that the save is done, and the handler is
			// dropped so it is signalled once.
			pendingSaveHandler.sendEmptyMessage(1);
			pendingSaveHandler = null;
		}
		if (B2BConfig.USE_SaveCallBack()) {
			InterfaceManager.getInstance().getSdkInterface().mISaveCallBack.OnSave(docInfo.getPath(), viewerFragment.isSaveAndFinish());
		}
		if (B2BConfig.USE_SaveExportCallBack() && docInfo != null) {
			if (isAutoSave) {
				InterfaceManager.getInstance().getSdkInterface().mISaveExportCallBack.OnExport(result == 1, docInfo.getPath(), filePath);
			} else {
				InterfaceManager.getInstance().getSdkInterface().mISaveExportCallBack.OnSave(result == 1, docInfo.getPath(), filePath, viewerFragment.isSaveAndFinish());
			}
		}
		// After a successful save of a document with layout opened by a saved password,
		// DocumentOpenTask 9 is posted and the layout flag cleared, so it runs once.
		if (result == 1 && docInfo != null && docInfo.hasLayout() && PasswordDialogFragment.useSavedPassword) {
			docInfo.setHasLayout(false);
			Handler handler = new Handler();
			handler.post(new DocumentOpenTask(this, 9));
		}

		// New documents report the saved file name back to the fragment as request 83 with
		// RESULT_OK.
		if (docInfo != null && docInfo.isNew()) {
			if (viewerFragment != null) {
				Intent response = new Intent();
				response.putExtra("key_filename", filePath);
				viewerFragment.onActivityResult(83, Activity.RESULT_OK, response);
			}
		}
	}

	@Override
	public void onEditorMessage(int cmd, int param1, int param2, String text1, String text2, int param3, int flag) {
		// param3 selects the toast. From Android T on, copy and cut show no toast here. Paste
		// returns before the clipboard helper is called; copy, cut and any other value are
		// forwarded to it.
		switch (param3) {
			case 1://copy
				if (!Utils.isAboveT()) {
					ToastManager.INSTANCE.show(activity, ResourceIds.string.toast_copy_completed);
				}
				break;
			case 0://cut
				if (!Utils.isAboveT()) {
					ToastManager.INSTANCE.show(activity, ResourceIds.string.toast_cut_completed);
				}
				break;
			case 2://paste
				ToastManager.INSTANCE.show(activity, ResourceIds.string.paste_has_done);
				return;
		}

		if (clipboardHelper != null) {
			clipboardHelper.copy(cmd, param1, param2, text1, text2, flag);
		}
	}

	/**
	 * Reads the "text" item from the clipboard cache and compares it exactly with the system
	 * clipboard text. The result is false when there is no helper, no system text or no cached
	 * text.
	 */
	public final boolean isClipboardEqualToOffice() {
		boolean isEqual = false;
		if (clipboardHelper != null) {
			String tag = "PhClipboardHelper";
			ClipboardCache clipboardFile = new ClipboardCache(ClipboardHelper.cacheDir);
			clipboardFile.open("get", "");
			byte[] btext = clipboardFile.getItem("text");
			clipboardFile.flush();

			AppClipboardManager mClipboardManager = clipboardHelper.mAccess;
			if (mClipboardManager != null && mClipboardManager.hasText()
					&& clipboardHelper.mAccess.getText() != null) {
				CMLog.e(tag, "isEqualToOfficeClipboard mClipboardManager.hasText() = " + clipboardHelper.mAccess.hasText());
				String strSystem = clipboardHelper.mAccess.getText().toString();
				CMLog.e(tag, "isEqualToOfficeClipboard strSystem = " + strSystem);

				if (btext != null) {
					CMLog.e(tag, "isEqualToOfficeClipboard btext = " + new String(btext));
				}

				if (btext != null && strSystem.compareTo(new String(btext)) == 0) {
					isEqual = true;
				}
			} else {
				CMLog.e(tag, "mClipboardManager == null || !mClipboardManager.hasText()"
						+ "|| mClipboardManager.getText() == null");
			}
		}
		return isEqual;
	}

	public final boolean isViewMode() {
		return this.viewMode == 1;
	}

	@Override
	public void onEditorModeChanged(int modeType) {
		// Modes 3 and 4 refresh the action bar for password state; actionBarController must be set
		// before the engine reports them.
		switch (modeType) {
			case 3:
			case 4:
				actionBarController.executeCommand(ViewAction.UPDATE_ACTIONBAR_PASSWORD);
				break;
		}
	}

	@Override
	public final void onCursorMoved(int a, int b, int docType) {
		// Document type 6 also shows a loading toast before the page move is forwarded.
		if (docType == 6) {
			ToastManager.INSTANCE.show(activity, ResourceIds.string.dm_progress_loading);
		}
		surfaceView.setGuiCallback(11);
		PhBaseDefine.ActivityMsg activityMsg = PhBaseDefine.ActivityMsg.ON_PAGE_MOVE;
		Object[] data = new Object[0];
		// Forwards the engine's two values and the document type as an ON_PAGE_MOVE activity
		// event.
		viewerFragment.onActivityEvent(activityMsg, a, b, docType, 0, data);
	}

	@Override
	public final void onEditorClosed() {
		DocumentFragment vf = this.viewerFragment;
		if (vf != null) {
			// Engine close is passed on as ON_CLOSE_DOC, and the error code callback as
			// ON_INITIALIZED carrying the state.
			vf.onActivityEvent(PhBaseDefine.ActivityMsg.ON_CLOSE_DOC, 0, 0, 0, 0);
		}
	}

	@Override
	public final void onEditorErrorCode(int state) {
		DocumentFragment vf = this.viewerFragment;
		if (vf != null) {
			vf.onActivityEvent(PhBaseDefine.ActivityMsg.ON_INITIALIZED, state, 0, 0, 0);
		}
	}

	@Override
	public final void onEditorFlagChanged(int flag, boolean success) {
		if (docInfo != null) {
			// Every flag marks the document as having a password, whatever its value.
			docInfo.setHasPassword(true);
		}
		// Flag -38 keeps the open progress running, because for document type 2 it leads to a
		// reopen task rather than an error.
		if (-38 != flag && viewerFragment != null) {
			viewerFragment.onStopProgress(ProgressType.OPEN);
		}
		Handler handler = uiHandler;

		switch (flag) {
			case -5:
			case -22:
			case -39:
			case -40:
				if (B2BConfig.USE_ProtectedDocCallback()) {
					InterfaceManager.getInstance().getSdkInterface().mISecureFile.onError("password");
				}
				// For source type four, a line is appended to AutoSaveLOG.txt beside the document
				// and the activity finishes. Example: "/a/b.docx" writes "[AutoSave][/b.docx]..."
				// to "/a/AutoSaveLOG.txt". The code after finish() still runs.
				if (docInfo.isSourceTypeFour()) {
					final String fPath = docInfo.getPath();
					final int lastIndex = fPath.lastIndexOf('/');
					final String path = fPath.substring(0, lastIndex);
					final String fileName = fPath.substring(lastIndex);

					FileWriter out = null;
					try {
						out = new FileWriter(path + "/" + "AutoSaveLOG.txt", true);
						out.append("[AutoSave][").append(fileName).append("][Can't save document type]\n");
					} catch (IOException e) {
						CMLog.trace(e.getStackTrace());
					} finally {
						if (out != null) {
							try {
								out.close();
							} catch (IOException e) {
								CMLog.trace(e.getStackTrace());
							}
						}
					}
					activity.finish();
				}

				// Only -5 hides the document and records that the password dialog was shown.
				if (flag == -5) {
					docInfo.setHidden(true);
					isPasswordShown = true;
				}
				if (!isPasswordShown) {
					PasswordDialogFragment.savedPassword = null;
				}

				boolean isPdf = false;
				if ((docInfo.getFormatCode() == 1) ||
						(docInfo.getFormatCode() == 3) ||
						(docInfo.getFormatCode() == 5)) {
					isPdf = true;
				}
				// For formats 1, 3 and 5, -39 shows no dialog; DocumentOpenTask 8 is posted after
				// 300 ms.
				if (isPdf && (flag == -39)) {
					Runnable task = new DocumentOpenTask(this,8);
					handler.postDelayed(task, 300);
					return;
				}
				// The dialog mode comes from the flag. -5 sets neither flag, -22 sets only
				// auth-fail, -39 (non-PDF) sets only write-encrypted, and -40 sets both.
				boolean isFailForSave = (flag == -39) ||
						(flag == -40);
				boolean bLoadFail = (flag == -22) ||
						(flag == -40);
				if (bLoadFail && B2BConfig.USE_LoadFail()) {
					InterfaceManager.getInstance().getSdkInterface().mILoadFail.onLoadFail(ILoadFail.LOAD_FAIL_TYPE.PASSWORD_DIFF);
				}
				// Stops the keyboard from resizing the layout while the password dialog is up.
				activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
				Bundle args = new Bundle();
				args.putBoolean("key_write_encrypted_doc", isFailForSave);
				args.putBoolean("key_auth_fail", bLoadFail);
				args.putInt("doc-type", docInfo.getDocTypeCode());
				PasswordDialogFragment dialog = new PasswordDialogFragment();
				dialog.setArguments(args);
				// The answer comes back under the "password" key to FragmentResultHandler type 0,
				// bound to the fragment's lifecycle.
				FragmentResultHandler listener = new FragmentResultHandler(this, 0);
				viewerFragment.getParentFragmentManager().setFragmentResultListener("password", viewerFragment, listener);
				dialog.show(viewerFragment.getParentFragmentManager(), "dialog");
				break;
			case -41:
				if (B2BConfig.USE_ProtectedDocCallback()) {
					InterfaceManager.getInstance().getSdkInterface().mISecureFile.onError("password");
				}
				viewerFragment.onDialog(ActionType.READ_ONLY_RECOMMAND, new SaveDialogClickListener(this, 0), docInfo.getDocTypeCode(), false);
				break;
			case -110:
				// On success, DocumentOpenTask 7 is posted; otherwise the read-only font dialog is
				// shown.
				if (success) {
					handler.post(new DocumentOpenTask(this, 7));
				} else {
					viewerFragment.onDialog(ActionType.READ_ONLY_FONT, new SaveDialogClickListener(this, 1), docInfo.getDocTypeCode(), false);
				}
				break;
			default: {
				// Each remaining flag is mapped to a message and a load-fail type, and unknown
				// flags keep the generic open error with type ETC. Example: -33 gives the
				// already-open message with type ALREADY_OPEN.
				int message = ResourceIds.string.dm_file_open_err;
				ILoadFail.LOAD_FAIL_TYPE type = ILoadFail.LOAD_FAIL_TYPE.ETC;
				switch (flag) {
					case -50000:
					case -41001:
					case -272:
					case -265:
					case -41031:
					case -41032:
					case -41033:
					case -41034:
					case -3:
					case -2:
						message = ResourceIds.string.dm_file_open_err_unsupport_file;
						type = ILoadFail.LOAD_FAIL_TYPE.UNSUPPORTED_FILE;
						break;
					case -33:
						message = ResourceIds.string.po_already_open;
						type = ILoadFail.LOAD_FAIL_TYPE.ALREADY_OPEN;
						break;
					case -25:
						message = ResourceIds.string.po_unsupported_encryption;
						type = ILoadFail.LOAD_FAIL_TYPE.UNSUPPORTED_FILE;
						break;
					case -7:
						message = ResourceIds.string.dialog_msg_edit_protected_document;
						type = ILoadFail.LOAD_FAIL_TYPE.NONE;
						break;
					case 32:
					case -4:
					case -1:
					case 0:
						type = ILoadFail.LOAD_FAIL_TYPE.OPEN_FAIL;
						break;
					case -38:
						if (2 == docInfo.getDocTypeCode()) {
							handler.post(new DocumentOpenTask(this, 6));
							return;
						}
						message = ResourceIds.string.dm_file_open_err_ext_missmatch_file;
						type = ILoadFail.LOAD_FAIL_TYPE.OPEN_FAIL;
						break;
					default:
						break;
				}
				// the SDK load-fail handler decides whether the error dialog is still shown
				boolean showDialog = true;
				// Type NONE (flag -7) skips the SDK callback and always shows the dialog.
				if (B2BConfig.USE_LoadFail() && type != ILoadFail.LOAD_FAIL_TYPE.NONE) {
					showDialog = InterfaceManager.getInstance().getSdkInterface().mILoadFail.onLoadFail(type);
				}
				if (showDialog) {
					DocumentFragment vf = viewerFragment;
					PhDocViewInfo pdoc = docInfo;
					vf.onDialog(ActionType.ERROR_EXIT, pdoc.getDocTypeCode(), message);
				}
				break;
			}
		}
	}

	@Override
	public final void onEditorProgress(int state) {
		DocumentFragment vf = this.viewerFragment;
		if (vf != null) {
			// Only these two states are acted on, turning into read-only notices; every other
			// progress state is ignored.
			if (state == -10000008) {
				vf.onActivityEvent(PhBaseDefine.ActivityMsg.ON_RTL_TABLE_READ_ONLY, 0, 0, 0, 0);
			} else if (state == -10000002) {
				vf.onActivityEvent(PhBaseDefine.ActivityMsg.ON_BROKEN_FILE_READ_ONLY, 0, 0, 0, 0);
			}
		}
	}

	@Override
	public final void notifyEditorUpdate() {
		viewerFragment.onStopProgress(ProgressType.OPEN);
		// The Handler uses the calling thread's looper, and DocumentOpenTask 5 runs 100 ms later.
		new Handler().postDelayed(new DocumentOpenTask(this, 5), 100);
	}

	@Override
	public void onEditorFocusGained() {
		DocumentFragment vf = this.viewerFragment;
		if (vf != null) {
			// Engine focus gain is passed on as ON_TOTAL_LOAD_COMPLETE, and focus loss below as
			// ON_OPEN_COMPLETE.
			vf.onActivityEvent(PhBaseDefine.ActivityMsg.ON_TOTAL_LOAD_COMPLETE, 0, 0, 0, 0);
		}
	}

	@Override
	public final void onEditorFocusLost() {
		DocumentFragment vf = this.viewerFragment;
		if (vf != null) {
			vf.onActivityEvent(PhBaseDefine.ActivityMsg.ON_OPEN_COMPLETE, 0, 0, 0, 0);
		}
	}

	@Override
	public final void onObjectPointsChanged(EV.EDITOR_OBJECT_POINTARRAY pointArray) {
		// pointArrayListener must be assigned before the engine reports object points.
		pointArrayListener.onPointArrayChanged(pointArray);
	}

	@Override
	public final void onSelectionChanged(int x1, int y1, int x2, int y2) {
		// Selections are forwarded only while a search listener is set, after which the sub mode
		// returns to FindState.NORMAL.
		if (subModeListener != null) {
			subModeListener.onSearchResult(x1, y1, x2, y2);
			viewerFragment.setActionSubMode(FindState.NORMAL);
		}
	}

	public boolean isDirectoryDocument() {
		PhDocViewInfo docViewInfo = docInfo;
		// True when the document path is a directory, or when a non-null temp path is one.
		return com.privenex.util.FileUtils.isDirectory(docViewInfo.getPath()) || ((docViewInfo.getTempPath() != null) && (com.privenex.util.FileUtils.isDirectory(docViewInfo.getTempPath())));
	}
}
