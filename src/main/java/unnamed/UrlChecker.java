/*
 * Reports whether a string is a network URL according to URLUtil.isNetworkUrl, treating null as
 * false.
 */
package unnamed;

import android.webkit.URLUtil;

public final class UrlChecker {
    public static boolean isNetworkUrl(String url) {
        return (url == null || !URLUtil.isNetworkUrl(url)) ? false : true;
    }
}
