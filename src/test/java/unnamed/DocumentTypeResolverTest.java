/*
 * Checks SingletonHolder.getFileType on sample paths: known extensions give their type codes, and
 * names with no extension or an unknown one give 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** File names to the engine's file type codes (save-as compares the old and new name's codes). */
@RunWith(RobolectricTestRunner.class)
public class DocumentTypeResolverTest {
    @Test
    public void extensionPicksTheFileType() {
        SingletonHolder resolver = SingletonHolder.getInstance();
        // Only the part after the last dot counts, and its case is ignored: "Report.final.DOCX"
        // gives the same 2 as ".docx".
        assertEquals(2, resolver.getFileType("/sdcard/Report.final.DOCX"));
        assertEquals(4, resolver.getFileType("book.xlsx"));
        assertEquals(6, resolver.getFileType("deck.pptx"));
        assertEquals(15, resolver.getFileType("scan.pdf"));
        assertEquals(33, resolver.getFileType("form.hwpx"));
        assertEquals(19, resolver.getFileType("notes.text"));
        // No extension and an unknown one both give 0.
        assertEquals(0, resolver.getFileType("README"));
        assertEquals(0, resolver.getFileType("archive.zip"));
    }
}
