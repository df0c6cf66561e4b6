package com.privenex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Intents and content Uris of the picture, video and link flows: whether an app can take an
 * intent, where a camera capture is written, and local copies of picked content.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /** True when some activity can handle the intent. */
    public static boolean isAvailableIntent(Context context, Intent intent) {
        return context != null && intent != null
                && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * Points the capture intent at a new file in the app's cache folder (a .jpg for a picture, a
     * .mp4 for a video), shared through the app's FileProvider, and returns that file's path; null
     * when the file can't be made.
     */
    public static String getCaptureIntentFilePath(Context context, Intent intent, boolean isImage) {
        File dir = new File(context.getCacheDir(), "capture");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, (isImage ? "IMG_" : "VID_") + System.currentTimeMillis() + (isImage ? ".jpg" : ".mp4"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        return file.getAbsolutePath();
    }

    /** The MIME type of the result intent's data Uri, or null. */
    public static String getMimeTypeFromUri(Context context, Intent data) {
        if (context == null || data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        String type = context.getContentResolver().getType(uri);
        if (TextUtils.isEmpty(type)) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = TextUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        }
        return type;
    }

    /**
     * A local path of the picked content: the file itself for a file Uri, else a copy in the app's
     * cache folder named with the MIME type's extension. Null when it can't be read.
     */
    public static String getImagePathFromUri(Context context, Intent data, String mimeType) {
        if (context == null || data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, "PICK_" + System.currentTimeMillis() + (ext != null ? "." + ext : ""));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            CMLog.e("UriUtils", "[getImagePathFromUri] " + e);
            return null;
        }
    }
}
