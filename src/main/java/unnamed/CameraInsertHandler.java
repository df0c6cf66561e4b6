/*
 * Inserts a captured camera image once the camera intent returns.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.util.CMLog;

/**
 * Handler class for camera intent
 */
public final class CameraInsertHandler extends BaseMediaHandler implements IntentCallback
{
    public String imagePath;

    /**
     * The returned intent is only logged. The image comes from imagePath, which must be set before
     * the result arrives; an empty path logs an error and inserts nothing.
     */
    @Override
    public final void onIntentResult(final Intent resultIntent) {
        AppUtils.logAppended(new StringBuilder("[onResult] intent : "), (resultIntent != null ? resultIntent.getDataString() : "null"), "PhInsertCamera");
        if (TextUtils.isEmpty(imagePath)) {
            CMLog.e("PhInsertCamera", "[onResult] mImageCapturePath is empty.");
        } else {
            insertMedia(imagePath);
        }
    }

    public CameraInsertHandler(final EvBaseViewerFragment fragment) {
        super(fragment);
    }
}
