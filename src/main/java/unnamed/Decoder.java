package unnamed;

import android.app.Activity;

import com.privenex.util.Utils;

/** Screen-orientation handling around the office dialogs. */
public class Decoder {
    /** Frees the orientation that was locked while a dialog was shown. */
    public static void unlockRotation(Activity activity) {
        Utils.setOrientationLock(activity, false);
    }
}
