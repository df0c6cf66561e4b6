package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hyperlink dialog takes an address only when it reads as a web or mail address. */
@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {
    @Test
    public void webAndMailAddressesPassOthersDoNot() {
        assertTrue(UrlUtils.isWebAddress("https://Example.com/a?b=1"));
        assertTrue(UrlUtils.isWebAddress("www.example.org"));
        assertTrue(UrlUtils.isWebAddress("example.co.uk"));
        assertTrue(UrlUtils.isWebAddress("mailto:alice@example.com"));
        assertFalse(UrlUtils.isWebAddress("example"));
        assertFalse(UrlUtils.isWebAddress("not an address.com"));
        assertFalse(UrlUtils.isWebAddress("example.c"));
    }
}
