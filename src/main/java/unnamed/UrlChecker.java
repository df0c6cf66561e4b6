package unnamed;

import android.webkit.URLUtil;

public final class UrlChecker {
    /**
     * Null returns false rather than reaching URLUtil.
     */
    public static boolean isNetworkUrl(String str) {
        return (str == null || !URLUtil.isNetworkUrl(str)) ? false : true;
    }
}
