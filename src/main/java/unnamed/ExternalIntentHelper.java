/*
 * Sends the open document out to other apps or to storage, using the inherited evInterface to
 * render the current frame. One path writes the frame to a PNG in the provider directory and
 * offers it to a send chooser through a FileProvider URI. Another stores the frame either in an
 * engine image buffer or as a PNG file whose name is kept distinct from existing files. Cell text
 * holding a colon-separated value opens a mail or SMS composer addressed to the part after the
 * colon.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.privenex.common.toast.ToastManager;
import com.privenex.define.CMDefine;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import app.sorting.FileComparator;
import java.util.Locale;
import java.util.regex.Pattern;

public final class ExternalIntentHelper extends SharedHost {
    /**
     * Each failed step logs and returns before any intent is started: a null context, an
     * uncreatable directory, an empty output path, a missing file or a null URI.
     */
    @Override
    public final void initialize(Context context) {
    CMLog.d("ExternalAPI", "[runImageShare]");

        if (context == null) {
        CMLog.e("ExternalAPI", "[runImageShare] context is null.");
            return;
        }
        PLFile dir = new PLFile(CMDefine.OfficeDefaultPath.getProviderPath());
        if (!dir.exists())
        {
            boolean wasDirectoryCreated = dir.mkdirs();
            if (wasDirectoryCreated == false) {
                CMLog.e("ExternalAPI", "[runImageShare] Could not create " + dir);
                return;
            }
        }
        String filePath = evInterface.IFrameToImageFile(dir.getAbsolutePath(), "png", false);

        if (TextUtils.isEmpty(filePath)) {
        CMLog.e("ExternalAPI", "[runImageShare] filePath is empty.");
            return;
        }
        PLFile file = new PLFile(filePath);
        if (file.exists() == false) {
        CMLog.e("ExternalAPI", "[runImageShare] " + filePath + " does not exist..");
            return;
        }
        Uri uri = null;
        try {
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths; in that case a toast appears, uri stays null and the
            // check below returns.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            CMLog.trace(e.getStackTrace());
            ToastManager.shared.show(context, ResourceIds.string.fm_err_unknown);
        }

        if (uri == null) {
        CMLog.e("ExternalAPI", "[runImageShare] uri == null.");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String title = context.getResources().getString(ResourceIds.string.cm_btn_send);
        // On Android 10 and later the URI is also attached as ClipData, labelled with the same
        // send title that the chooser shows.
        if(Utils.isAboveQ()) {
            ClipData clipData = ClipData.newUri(context.getContentResolver(), title, uri);
            intent.setClipData(clipData);
        }
        Intent chooserIntent = Intent.createChooser(intent, title);
        context.startActivity(chooserIntent);
    }

    /**
     * Only a failure shows a toast; a successful save gives no feedback here.
     */
    @Override
    public final void setup(Context context, boolean fitImage) {
        boolean bResult = false;

	   // 이미지 버퍼 저장
        if(B2BConfig.USE_MemoryOpen()) {
            // In memory-open mode the method ends here whatever the result, so the file naming
            // below never runs.
            bResult = evInterface.IFrameToImageBuffer(1, fitImage);
	        CMLog.e("ExternalAPI", "[runSaveAsImage] result : " + bResult);
	        if(!bResult)
	            ToastManager.shared.show(context, ResourceIds.string.save_image_failed);
	        return;
	   }

        PLFile oSavePath = new PLFile(CMDefine.OfficeDefaultPath.getSaveAsImagePath());
        if(!oSavePath.exists()) {
            boolean wasDirectoryCreated = oSavePath.mkdirs();
            if(!wasDirectoryCreated) {
                CMLog.e("ExternalAPI", "[runSaveAsImage] Could not create " + oSavePath);
                ToastManager.shared.show(context, ResourceIds.string.file_path_wrong);
                return;
            }
        }

        // File Name (image (yyyy.mm.dd HH.MM.SS) + index.png)
        SimpleDateFormat s = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss", Locale.getDefault());
        String format = s.format(System.currentTimeMillis());
        // The first choice is "image (<timestamp>).png" at seconds resolution, so a second save
        // within the same second finds that name taken.
        PLFile file = new PLFile(oSavePath, AppUtils.joinWithBuilder("image (", format, ").png"));
        if(file.exists()) {
            String backUpName = file.getName().substring(0, file.getName().length() - 4);
            String[] list = file.getParentFile().list();
            // Parentheses and dots are escaped so the base name matches literally, and only the
            // base name followed by an underscore and digits is accepted; "image (T)_4" counts,
            // while the unsuffixed "image (T)" does not.
            final Pattern fileCompile = Pattern.compile("^" + backUpName.replace("(", "\\(").replace(".", "\\.").replace(")", "\\)") + "_\\d+$");
            ArrayList<Integer> addedList = new ArrayList<Integer>();

            for(String v : list) {
                String match = v.replace(".png", "");
                if(!fileCompile.matcher(match).matches()) {
                    continue;
                }

                // The digits after the last underscore are the copy number; the regex already
                // guarantees digits, so parsing fails only on values too large for an int, and
                // those names are skipped.
                String endValue = match.substring( match.lastIndexOf("_")+1 );
                try{
                    int num = Integer.parseInt(endValue);
                    addedList.add(num);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }

            String backupFileName;

            // 중복 파일이 없으면 _1 을 붙인다.
            if( addedList.isEmpty() ) {
                backupFileName = "image (" + format + ")_1.png";
            } else {
                // With no suffixed copy the new file gets _1; otherwise its suffix is one past the
                // maximum that FileComparator(3) selects from the parsed numbers.
                int max = Collections.max(addedList, new FileComparator(3));
                backupFileName = "image (" + format + ")_" + (max + 1) + ".png";
            }

            file = new PLFile(oSavePath, backupFileName);
        }

        String filePath = file.getAbsolutePath();
        // Any non-null returned path counts as success, so the toast below shows only when the
        // engine returns null.
        String outPath = evInterface.IFrameToImageFile(filePath, "png", fitImage);
        if(outPath != null)
            bResult = true;

        if(bResult)
            return;
        ToastManager.shared.show(context, ResourceIds.string.save_image_failed);
    }

    @Override
    public final void showDialog(androidx.fragment.app.FragmentActivity activity, String cellText) {
		try {
			// The address is the text between the first and second colon; text without a colon
			// throws ArrayIndexOutOfBoundsException, which is caught and only traced.
			String email = cellText.split(":")[1];
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
			activity.startActivity(intent);
		} catch(Exception e) {
			CMLog.trace(e.getStackTrace());
		}
    }

    @Override
    public final void showPopup(androidx.fragment.app.FragmentActivity activity, String cellText) {
        // The number is the text between the first and second colon, so "tel:123" gives "123";
        // here a text without a colon throws to the caller.
        String number = cellText.split(":")[1];
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + number));
        activity.startActivity(intent);
    }
}
