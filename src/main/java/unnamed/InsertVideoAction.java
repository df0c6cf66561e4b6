/*
 * Inserts a video into the document, either recorded with the camera or picked from the device.
 * start launches the matching activity for a result. A recording is read from the path fixed
 * before launch, while a picked item is checked by MIME type and copied into the UI temp folder.
 * Either way, a frame from the video becomes the thumbnail, attachVideo gets the file path and
 * that bitmap, and the bitmap is recycled afterwards.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.privenex.common.toast.ToastManager;
import com.privenex.define.CMDefine;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.PLFile;
import com.privenex.util.CMLog;
import com.privenex.util.UriUtils;
import com.privenex.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class InsertVideoAction extends BaseMediaHandler implements IntentCallback {
	public boolean captureMode;

	public InsertVideoAction(EvBaseViewerFragment fragment) {
		super(fragment);
	}
	
	final String TAG = "PhInsertVideo";
	/**
	 * Output path of the camera recording, set in start and read in onIntentResult; the picker
	 * branch does not use it.
	 */
	public String mVideoFilePath;

	/**
	 * data must hold at least two Booleans: the saved-on-SD flag, then captureMode. When data is null, the
	 * previous values are kept.
	 */
	public final void start(Object... data) {
		CMLog.d(TAG, "[onStart]");
		
		if (data != null) {
			this.m_bPhoneFileSavedOnSD = (Boolean)data[0];
			this.captureMode = (Boolean)data[1];
		}
		
		// If start has never received data, captureMode keeps its default of false and the picker
		// branch runs.
		if (this.captureMode) {
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

			// The output path must be resolved before starting, because onIntentResult reads the
			// recorded file from it rather than from the result intent.
			mVideoFilePath = UriUtils.getCaptureIntentFilePath(this.appContext, intent, false);

			// With no path nothing is launched, and the empty path also makes any later capture
			// result stop early.
			if (TextUtils.isEmpty(mVideoFilePath)) {
				CMLog.e(TAG, "[launchVideoIntent] mVideoFilePath is empty.");
				
				return;
			}
			
			String desc = appContext.getResources().getString(ResourceIds.string.dm_recording_video);
			
			intent.putExtra(Intent.EXTRA_TITLE, desc);
			
			Intent chooserIntent = Intent.createChooser(intent, desc);
			
			// When isManagedProfile2 is true, the chooser wrapper is dropped and the plain intent
			// is launched.
			if (isManagedProfile2()) {
				chooserIntent = intent;
			}
			
			try {
				// onIntentResult picks its branch from captureMode, not from this request code, so the
				// field must keep its value until the result arrives.
				viewerFragment.startActivityForResult(chooserIntent, 38);
			} catch (ActivityNotFoundException e) {
				// No activity handles the intent, so no result will arrive. The user sees the
				// generic error toast.
				CMLog.trace(e.getStackTrace());
				ToastManager.instance.show(this.appContext, ResourceIds.string.fm_err_unknown);
			}
		}
		else {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

			if (Utils.isPhotoPickerAvailable()) {
				intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
			}

			intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
			intent.setType("video/*");
			
			Intent chooserIntent = Intent.createChooser(intent, null);
			
			if (isManagedProfile2()) {
				chooserIntent = intent;
			}
			
			try {
				viewerFragment.startActivityForResult(chooserIntent, 37);
			} catch (ActivityNotFoundException e) {
				CMLog.trace(e.getStackTrace());
				ToastManager.instance.show(this.appContext, ResourceIds.string.fm_err_unknown);
			}
		}
	}
	
	@Override
	public void onIntentResult(Intent data) {
		CMLog.d(TAG, "[onResult] intent : " + (data != null ? data.getDataString() : "null"));
		
		if (this.captureMode) { // 비디오 촬영한 경우 
			if (TextUtils.isEmpty(mVideoFilePath)) {
				CMLog.e(TAG, "[onResult] mVideoFilePath is empty.");
				
				return;
			}
			
			PLFile file = new PLFile(mVideoFilePath);

			// A result can arrive without a file at the path, so existence is checked before the
			// retriever reads it.
			if (file.hasFile() == false) {
				CMLog.e(TAG, "[onResult] mVideoFilePath is not exist.");
				
				return;
			}

			MediaMetadataRetriever retriever = new MediaMetadataRetriever();

			Bitmap frame;

			// The retriever is released in finally, but any exception from setDataSource or
			// getFrameAtTime still leaves onIntentResult after that.
			try {
				retriever.setDataSource(mVideoFilePath);

				frame = retriever.getFrameAtTime();
			} finally {
				try {
					retriever.release();
				} catch (Exception e) {
					CMLog.trace(e.getStackTrace());
				}
			}
			// The frame is copied into a mutable ARGB_8888 bitmap. A null frame or a failed copy
			// ends the method without attaching anything.
			Bitmap bitmap = frame != null ? frame.copy(Bitmap.Config.ARGB_8888, true) : null;

			if (bitmap == null) {
				CMLog.e(TAG, "[onResult] bitmap == null.");

				return;
			}

			attachVideo(mVideoFilePath, bitmap);

			// attachVideo must not keep the bitmap for later use, because it is recycled as soon
			// as that call returns.
			if (bitmap.isRecycled() == false) {
				bitmap.recycle();
			}
		}
		else { // 겔러리에서 가져온 경우
			if (data == null) {
				CMLog.e(TAG, "[onResult] intent == null");

				return;
			}

			// The intent's own type is used first. If it is empty, the title field of the result
			// from Utils.getMimeInfo for the data string is used as the type.
			String mimeType = data.resolveType(this.appContext);

			if (TextUtils.isEmpty(mimeType)) {
				CMDefine.PathInfo pathInfo = Utils.getMimeInfo(this.appContext.getContentResolver(), data.getDataString());

				if (pathInfo != null) {
					mimeType = pathInfo.title;
				}
			}

			if (TextUtils.isEmpty(mimeType)) {
				CMLog.e(TAG, "[onResult] mimeType is empty.");

				return;
			}

			// Only suffixes are compared, so a type passes if it ends in any listed subtype. For
			// example, "video/mp4" passes, while "video/webm" shows the unsupported-file toast.
			if (mimeType == null || !mimeType.endsWith("avi") && !mimeType.endsWith("x-msvideo")
					&& !mimeType.endsWith("vnd.dlna.mpeg-tts") && !mimeType.endsWith("ts")
					&& !mimeType.endsWith("mts") && !mimeType.endsWith("m2ts") && !mimeType.endsWith("mp4v")
					&& !mimeType.endsWith("mp4") && !mimeType.endsWith("3gp2") && !mimeType.endsWith("3gpp2")
					&& !mimeType.endsWith("3gp") && !mimeType.endsWith("3gpp") && !mimeType.endsWith("mp2ts")
					&& !mimeType.endsWith("x-matroska") && !mimeType.endsWith("x-ms-wmv")
					&& !mimeType.endsWith("x-ms-wvx") && !mimeType.endsWith("m2t") && !mimeType.endsWith("3g2")
					&& !mimeType.endsWith("tts") && !mimeType.endsWith("wmx") && !mimeType.endsWith("mkv")
					&& !mimeType.endsWith("wmv") && !mimeType.endsWith("avi")) {
				ToastManager.instance.show(this.appContext, ResourceIds.string.dm_file_open_err_unsupport_file);
				CMLog.e(TAG, "[onResult] " + mimeType + " is not support mimeType.");

				return;
			}

			// Uri 에서 확장자 알아내는 다른 방법이 있나?
			String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);

			// Copy the picked video into the UI temp folder
			Uri uri = data.getData();
			// targetPath stays null on every failure below, including a null URI or scheme. The
			// check after the copy turns that into the generic error toast.
			String targetPath = null;

			if (uri == null) {
				CMLog.e("PhBaseMedia", "[copyVideoToInternalStorage] uri == null");
			}
			else {
				String scheme = uri.getScheme();

				if (scheme == null) {
					CMLog.e("PhBaseMedia", "[copyVideoToInternalStorage] scheme == null");
				}
				else {
					InputStream inputStream = null;
					FileOutputStream outputStream = null;

					copy:
					try {
						// file: URIs are opened directly after an existence check and a read
						// check, each with its own toast. Every other scheme goes through the
						// content resolver.
						if (scheme.equals("file")) {
							File sourceFile = new PLFile(uri.getPath());

							if (!sourceFile.exists()) {
								ToastManager.instance.show(this.appContext, ResourceIds.string.fm_err_src_not_defined);
								CMLog.e("PhBaseMedia", "[copyVideoToInternalStorage] " + sourceFile.toString() + " does not exist.");

								break copy;
							}

							if (!sourceFile.canRead()) {
								ToastManager.instance.show(this.appContext, ResourceIds.string.str_no_authority);
								CMLog.e("PhBaseMedia", "[copyVideoToInternalStorage] " + sourceFile.toString() + " can not read.");

								break copy;
							}

							inputStream = new FileInputStream(sourceFile);
						}
						else {
							inputStream = this.appContext.getContentResolver().openInputStream(uri);
						}

						PLFile tempDir = new PLFile(CMDefine.OfficeDefaultPath.getUITempPath());

						// The temp folder is created on demand. If it is missing and cannot be
						// made, the labeled break skips the copy.
						if (!tempDir.hasFile() && !tempDir.createDirectories()) {
							CMLog.e("PhBaseMedia", "[copyVideoToInternalStorage] " + tempDir.toString() + " can not create.");

							break copy;
						}

						// The millisecond timestamp keeps names apart between picks. If no
						// extension is known for the type, the name ends in ".null".
						PLFile tempFile = new PLFile(tempDir, "gallery_video_" + System.currentTimeMillis() + "." + extension);
						String absolutePath = tempFile.getAbsolutePath();

						if (tempFile.hasFile()) {
							tempFile.deleteFile();
						}

						tempFile.createFile();
						outputStream = new FileOutputStream(tempFile.getFile());

						byte[] buffer = new byte[1024];

						// Copies in 1024-byte chunks and stops on any non-positive count,
						// including -1 at end of stream.
						while (true) {
							int read = inputStream.read(buffer);

							if (read <= 0) {
								break;
							}

							outputStream.write(buffer, 0, read);
						}

						outputStream.flush();

						// Set only after the whole copy and flush succeed, so a partial file left
						// by an IOException is never attached.
						targetPath = absolutePath;
					} catch (IOException e) {
						CMLog.trace(e.getStackTrace());
					} finally {
						try {
							if (inputStream != null) {
								inputStream.close();
							}

							if (outputStream != null) {
								outputStream.close();
							}
						} catch (Exception e) {
							CMLog.trace(e.getStackTrace());
						}
					}
				}
			}

			if (TextUtils.isEmpty(targetPath)) {
				CMLog.e("PhBaseMedia", "[getVideoDataThumbnailImage] filePath is empty.");

				ToastManager.instance.show(this.appContext, ResourceIds.string.fm_err_unknown);

				return;
			}

			// The same thumbnail step as capture mode, but it reads the temp copy rather than the
			// picked URI.
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();

			Bitmap frame;

			try {
				retriever.setDataSource(targetPath);

				frame = retriever.getFrameAtTime();
			} finally {
				try {
					retriever.release();
				} catch (Exception e) {
					CMLog.trace(e.getStackTrace());
				}
			}
			Bitmap bitmap = frame != null ? frame.copy(Bitmap.Config.ARGB_8888, true) : null;

			if (bitmap == null) {
				CMLog.e("PhBaseMedia", "[getVideoDataThumbnailImage] bitmap == null.");

				return;
			}

			attachVideo(targetPath, bitmap);

			if (bitmap.isRecycled() == false) {
				bitmap.recycle();
			}
		}
	}
}
