/*
 * Helpers for local file names and files: a table of characters a name may not contain, a map from
 * extensions to file-type icon resources, a recursive delete, and the app's temporary directory
 * path. hasInvalidName and invalidCharsList both read INVALID_FILE_CHARS, so editing that array
 * changes validation and the message text together.
 */
package access;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.app.AcronisAccessApplication;

import java.io.File;
import java.util.HashMap;

public abstract class FileUtils {

    public static final String[] INVALID_FILE_CHARS;

    /**
     * Keys are lowercase extensions without the dot, so a lookup with "DOCX" or ".docx" finds
     * nothing; doc/docx and xls/xlsx share icons, while ppt and pptx map to different ones.
     */
    public static final HashMap EXTENSION_ICONS;

    static {
        String separator = File.separator;
        INVALID_FILE_CHARS = new String[] { "|", "\\", "?", "*", "<", "\"", ":", ">", "/" };

        EXTENSION_ICONS = new HashMap();
        EXTENSION_ICONS.put("doc", R.drawable.p7_fb_ico_file_docx);
        EXTENSION_ICONS.put("docx", R.drawable.p7_fb_ico_file_docx);
        EXTENSION_ICONS.put("xls", R.drawable.p7_fb_ico_file_xlsx);
        EXTENSION_ICONS.put("xlsx", R.drawable.p7_fb_ico_file_xlsx);
        EXTENSION_ICONS.put("ppt", R.drawable.p7_fb_ico_file_ppt);
        EXTENSION_ICONS.put("pptx", R.drawable.p7_fb_ico_file_pptx);
        EXTENSION_ICONS.put("txt", R.drawable.p7_fb_ico_file_txt);
        EXTENSION_ICONS.put("text", R.drawable.p7_fb_ico_file_txt);
    }

    /**
     * Empties a directory depth-first but leaves the directory itself; a plain file or unreadable
     * path returns false, and the first failed delete stops the walk with only part removed.
     */
    public static boolean deleteRecursively(final File file) {
        final File[] list = file.listFiles();
        if (list == null) {
            return false;
        }
        for (final File child : list) {
            if (child.isDirectory()) {
                if (!deleteRecursively(child)) {
                    return false;
                }
            }
            if (!child.delete()) {
                return false;
            }
        }
        return true;
    }

    public static String invalidCharsList() {
        final StringBuffer stringBuffer = new StringBuffer();
        for (final String invalidChar : FileUtils.INVALID_FILE_CHARS) {
            stringBuffer.append(" '" + invalidChar + "' ,");
        }
        // Drops the final comma, so with just the first two entries the result would be " '|' ,
        // '\' ", keeping a leading and a trailing space.
        stringBuffer.replace(stringBuffer.length() - 1, stringBuffer.length(), "");
        return stringBuffer.toString();
    }

    public static String getTempDirPath() {
        return AcronisAccessApplication.getInstance().getFilesDir().getAbsolutePath() + "/.temp";
    }

    public static boolean hasInvalidName(final String name) {
        // A leading dot alone makes a name invalid, and the scan stops at the first forbidden
        // character found; an empty name passes.
        boolean invalid = name.startsWith(".");
        int index = 0;
        if (!invalid) {
            while (index < FileUtils.INVALID_FILE_CHARS.length && !invalid) {
                invalid = name.contains(FileUtils.INVALID_FILE_CHARS[index]);
                ++index;
            }
        }
        return invalid;
    }
}
