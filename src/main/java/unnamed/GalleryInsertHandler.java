/*
 * Handles the intent that comes back from the gallery. It logs the intent, resolves its MIME type
 * and then an image path, and passes that path to the inherited insertMedia. Each failed step logs
 * an error and stops, and only a missing path also shows an unknown-error toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.privenex.common.toast.ToastManager;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.UriUtils;

/**
 * 갤러리 진입 후 결과를 처리한다
 */
public final class GalleryInsertHandler extends BaseMediaHandler implements IntentCallback {

    public GalleryInsertHandler(EvBaseViewerFragment activity) {
        super(activity);
    }

    @Override
    public final void onIntentResult(Intent resultData) {
        // Logging happens before the null check, so a missing intent is still recorded, as "null".
        AppUtils.logAppended(new StringBuilder("[onResult] intent : "), resultData != null ? resultData.getDataString() : "null", "PhInsertGallery");
        if (resultData == null) {
            CMLog.e("PhInsertGallery", "[onResult] intent == null");
            return;
        }

        // The MIME type is resolved first because the path lookup below takes it as an argument.
        String mimeType = UriUtils.getMimeTypeFromUri(this.appContext, resultData);
        if (TextUtils.isEmpty(mimeType)) {
            CMLog.e("PhInsertGallery", "[onResult] mimeType is empty.");
            return;
        }

        String imagePath = UriUtils.getImagePathFromUri(this.appContext, resultData, mimeType);
        if (TextUtils.isEmpty(imagePath)) {
            CMLog.e("PhInsertGallery", "[onResult] filePath is empty.");
            ToastManager.INSTANCE.show(this.appContext, ResourceIds.string.fm_err_unknown);
            return;
        }

        this.insertMedia(imagePath);

        // When this B2B configuration flag is on, the viewer fragment also gets a
        // background-changed event after the insert.
        if (B2BConfig.USE_BlackBerryApp()) {
            this.viewerFragment.onActivityEvent(PhBaseDefine.ActivityMsg.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0, new Object[]{0});
        }
    }

}
