/*
 * Accepts file names by a rule chosen by the mode given at construction. Mode 0 takes names
 * starting with "event", mode 1 the same minus names ending in "_", modes 2 and 3 directories or
 * names ending in ".pdf" in any case, mode 4 names starting with "aqs.", and any other mode names
 * starting with ".ae".
 */
package app.reportfiles;

import kotlin.text.StringsKt;

import com.privenex.porting.PLFile;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

public final class FileNameFilter implements FilenameFilter {
    public final int mode;

    public FileNameFilter(int mode) {
        this.mode = mode;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        switch (this.mode) {
            case 0:
                return name.startsWith("event");
            case 1:
                return name.startsWith("event") && !name.endsWith("_");
            case 2:
                // Lower-casing with Locale.ROOT lets "SCAN.PDF" match; the directory test builds a
                // PLFile from the parent's absolute path and the name.
                return new PLFile(file.getAbsolutePath(), name).isDirectory() || StringsKt.endsWith(name.toLowerCase(Locale.ROOT), ".pdf", false);
            case 3:
                return new PLFile(file.getAbsolutePath(), name).isDirectory() || StringsKt.endsWith(name.toLowerCase(Locale.ROOT), ".pdf", false);
            case 4:
                return name.startsWith("aqs.");
            default:
                return name.startsWith(".ae");
        }
    }
}
