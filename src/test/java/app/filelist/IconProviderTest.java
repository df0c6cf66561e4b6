/*
 * Checks which drawable IconProvider picks for a node kind or UTI, by resource entry name. DARK
 * gives the plain set and LIGHT the large _xl set, and an unknown type falls back to the file
 * icon.
 */
package app.filelist;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The node lists' icons: by kind or UTI, the grid's large set, the plain file icon for the rest. */
@RunWith(RobolectricTestRunner.class)
public class IconProviderTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * An id of 0 is reported as "none", so a missing icon fails the assertion with a readable
     * value and getResourceEntryName is never called with 0.
     */
    String icon(IconProvider icons, String name) {
        int id = icons.getIconResourceId(context, name);
        return id == 0 ? "none" : context.getResources().getResourceEntryName(id);
    }

    @Test
    public void everyNodeGetsAnIconForItsKind() {
        assertEquals("server", icon(IconProvider.DARK, "server"));
        assertEquals("folder", icon(IconProvider.DARK, "folder"));
        assertEquals("file", icon(IconProvider.DARK, "public.data"));
        // A type with no icon of its own gets the plain file icon.
        assertEquals("file", icon(IconProvider.DARK, "something.unknown"));
        assertEquals("folder_xl", icon(IconProvider.LIGHT, "folder"));
        assertEquals("file_xl", icon(IconProvider.LIGHT, "public.data"));
    }
}
