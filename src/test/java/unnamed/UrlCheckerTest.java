/*
 * Checks UrlChecker.isNetworkUrl: an https address passes, while a file URL and null do not.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlCheckerTest {
    @Test
    public void onlyNetworkUrlsPass() {
        // A numeric host with a port and a path is accepted.
        assertTrue(UrlChecker.isNetworkUrl("https://127.0.0.1:8443/files"));
        assertFalse(UrlChecker.isNetworkUrl("file:///sdcard/a.txt"));
        // Null gives false rather than throwing.
        assertFalse(UrlChecker.isNetworkUrl(null));
    }
}
