package com.privenex.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StatFs;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/** File and path helpers of the office code. */
public final class FileUtils {
    private static final String TAG = "FileUtils";

    /** Extensions by the engine's document format code (index = code); null where a code has none to save as. */
    private static final String[] FORMAT_EXTENSIONS = {
            null, "doc", "docx", "xls", "xlsx", "ppt", "pptx", "dot", "dotx", "xlt", "xltx", "pot", "potx",
            "pps", "ppsx", "pdf", "hwp", "csv", "rtf", "txt", null, null, null, null, null, null, null, null, null,
            "odt", "xlsm", "pptm", "docm", "hwpx"};

    private FileUtils() {}

    public static String getFileName(String path) {
        if (path == null) return null;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Extension after the last dot of the name, in lower case; "" when there is none. */
    public static String getFileExt(String path) {
        String name = getFileName(path);
        if (name == null) return null;
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** The file's name without its folder and extension. */
    public static String getFileNameWithoutExt(String path) {
        String name = getFileName(path);
        if (name == null) return null;
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Extension of the engine's format code, with or without the dot; null for a code with none. */
    public static String getFileExtension(int formatCode, boolean withDot) {
        if (formatCode < 0 || formatCode >= FORMAT_EXTENSIONS.length || FORMAT_EXTENSIONS[formatCode] == null) return null;
        return withDot ? "." + FORMAT_EXTENSIONS[formatCode] : FORMAT_EXTENSIONS[formatCode];
    }

    /**
     * Kind of a file by its name, for new documents: 1 doc, 2 ppt, 3 xls (binary formats), 4 word,
     * 5 slide, 6 sheet (the formats with templates), 7 pdf, 8 text, 9 hwp/odt; 0 anything else.
     */
    public static int getTypeByFileName(String name) {
        switch (getFileExt(name) == null ? "" : getFileExt(name)) {
            case "doc": case "dot": return 1;
            case "ppt": case "pot": case "pps": return 2;
            case "xls": case "xlt": return 3;
            case "docx": case "dotx": case "docm": return 4;
            case "pptx": case "potx": case "ppsx": case "pptm": return 5;
            case "xlsx": case "xltx": case "xlsm": case "csv": return 6;
            case "pdf": return 7;
            case "txt": case "asc": return 8;
            case "hwp": case "hwpx": case "odt": return 9;
            default: return 0;
        }
    }

    public static String getMimeTypeFromExtension(String ext) {
        if (ext == null) return null;
        ext = ext.toLowerCase(Locale.ROOT);
        switch (ext) {
            case "doc": case "dot": return "application/msword";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls": case "xlt": return "application/vnd.ms-excel";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ppt": case "pot": case "pps": return "application/vnd.ms-powerpoint";
            case "pptx": return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "pdf": return "application/pdf";
            case "txt": return "text/plain";
            case "csv": return "text/csv";
            case "rtf": return "application/rtf";
            case "hwp": return "application/x-hwp";
            case "odt": return "application/vnd.oasis.opendocument.text";
            default: return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
    }

    /** Size for people to read (B, KB, MB, GB); null for a negative size. */
    public static String getSizeString(long bytes) {
        if (bytes < 0) return null;
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = -1;
        do {
            size /= 1024;
            unit++;
        } while (size >= 1024 && unit < units.length - 1);
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isReadable(String path) {
        return path != null && new File(path).canRead();
    }

    public static boolean isDirectory(String path) {
        return path != null && new File(path).isDirectory();
    }

    /** Whether the folder of the file can be written to. */
    public static boolean isSavableDirectory(String filePath) {
        if (filePath == null) return false;
        File parent = new File(filePath).getParentFile();
        return parent != null && parent.isDirectory() && parent.canWrite();
    }

    /** Free bytes on the volume of the path. */
    public static long getFreeSize(String path) {
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            CMLog.e(TAG, "[getFreeSize] " + path + " : " + e.getMessage());
            return 0L;
        }
    }

    public static boolean isGrantedStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true;
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Makes the folder (and its parents); returns its path ending in "/". */
    public static String makeDirectory(String path) {
        if (path == null) return null;
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) CMLog.e(TAG, "[makeDirectory] " + path + " could not be made.");
        return path.endsWith("/") ? path : path + "/";
    }

    /** Makes the thumbnail folder of an engine instance; returns its path ending in "/". */
    public static String makeThumbnailDir(long interfaceHandle) {
        return makeDirectory(makeDirectory(com.privenex.define.CMDefine.OfficeDefaultPath.getThumbnailRootPath()) + interfaceHandle);
    }

    public static boolean deleteDirectory(String path, boolean deleteSelf) {
        return path != null && deleteDirectory(new File(path), deleteSelf);
    }

    /** Deletes what the folder holds, and the folder itself when {@code deleteSelf}. */
    public static boolean deleteDirectory(File dir, boolean deleteSelf) {
        if (dir == null || !dir.exists()) return false;
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= child.isDirectory() ? deleteDirectory(child, true) : child.delete();
            }
        }
        if (deleteSelf) ok &= dir.delete();
        return ok;
    }

    /** Gives everyone the read/write/execute rights asked for, on the file or (recursive) the whole tree. */
    public static void changePermissions(File file, boolean read, boolean write, boolean execute, boolean recursive) {
        if (file == null) return;
        file.setReadable(read, false);
        file.setWritable(write, false);
        file.setExecutable(execute, false);
        if (recursive && file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) for (File child : children) changePermissions(child, read, write, execute, true);
        }
    }
}
