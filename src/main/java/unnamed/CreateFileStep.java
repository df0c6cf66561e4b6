/*
 * Supplies two file-browser steps: filling a browser adapter with the contents of a folder, and
 * making a new folder. populateFileList clears the adapter first and then rebuilds its item list.
 * It adds an optional ".." entry, then visible subfolders, then visible files, both groups in
 * sorted order, and finally notifies the adapter again. Each item's count field holds a drawable
 * id chosen from the item kind or file extension. createDirectory joins a parent path and a name
 * and creates the folder only when nothing exists at that path, showing a toast when something
 * does.
 */
package unnamed;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.privenex.common.toast.ToastManager;
import com.privenex.define.CMDefine;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.PLFile;
import com.privenex.util.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

public final class CreateFileStep {
    /**
     * Returns true only when at least one item ends up in the adapter. An unreadable or missing
     * folder shows a toast and returns false. A null listing returns false without a toast. In
     * both cases the adapter has already been cleared and notified, so the old list is gone either
     * way.
     */
    public static boolean populateFileList(FragmentActivity activity, String path, FileBrowserAdapter adapter, FilenameFilter filter) {
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        // PLFile is a File subtype, as the assignment to File below shows, so exists, canRead and
        // listFiles follow File's behaviour.
        PLFile directory = new PLFile(path);
        if (directory.exists() && directory.canRead()) {
            PLFile[] files;
            if (filter == null) {
                files = directory.listFiles();
            } else {
                files = directory.listFiles(filter);
            }
            if (files != null) {
                // Sorting uses File's natural ordering, which compares pathnames. Because both
                // loops walk this sorted array, folders and files each keep this order.
                Arrays.sort(files);
                String browserRootPath = CMDefine.OfficeDefaultPath.getBrowserRootPath();
                // true when the listed folder is the browser root, which gets no ".." entry
                boolean isRoot;
                if (TextUtils.isEmpty(browserRootPath)) {
                    isRoot = false;
                } else {
                    // Trailing slashes are stripped from both the root and the current path before
                    // comparing. For example, a root of "/sdcard/" and a path of "/sdcard/" both
                    // become "/sdcard", and replaceFirst leaves "", so isRoot is true. A path of
                    // "/sdcard/Docs" leaves "/Docs", so isRoot is false. The root string is used
                    // as a regular expression pattern by replaceFirst.
                    String rootPath = browserRootPath.endsWith("/")
                            ? browserRootPath.substring(0, browserRootPath.length() - 1) : browserRootPath;
                    isRoot = TextUtils.isEmpty((path.endsWith("/") ? path.substring(0, path.length() - 1) : path).replaceFirst(rootPath, ""));
                }
                if (!isRoot) {
                    // The ".." entry stores the current folder's path, not its parent, and is
                    // flagged as a folder with the up-folder icon. Code that handles clicks on it
                    // must work out the parent itself.
                    ItemInfo upperItem = new ItemInfo();
                    upperItem.path = path;
                    upperItem.name = "..";
                    upperItem.flag = true;
                    upperItem.count = ResourceIds.drawable.p7_fb_ico_file_folder_upper;
                    adapter.items.add(upperItem);
                }

                // Two passes over the same array put all folders before all files. Hidden entries
                // are skipped in both passes.
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isDirectory() && !file.isHidden()) {
                        ItemInfo folderItem = new ItemInfo();
                        folderItem.path = file.getAbsolutePath();
                        folderItem.name = file.getName();
                        folderItem.flag = true;
                        folderItem.count = ResourceIds.drawable.p7_fb_ico_file_folder_nosub;
                        adapter.items.add(folderItem);
                    }
                }

                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (!file.isDirectory() && !file.isHidden()) {
                        ItemInfo fileItem = new ItemInfo();
                        fileItem.path = file.getAbsolutePath();
                        String name = file.getName();
                        fileItem.name = name;
                        fileItem.flag = false;
                        // An extension is split off only when the last dot is neither the first
                        // nor the last character. "Report.PDF" becomes the name "Report" with
                        // extension "pdf" and gets the PDF icon. "notes." keeps its full name and
                        // leaves count unset, and a name with no dot also leaves count unset.
                        if (!name.isEmpty() && name.contains(".")) {
                            int lastIndexOf = name.lastIndexOf('.');
                            if (lastIndexOf > 0 && lastIndexOf != name.length() - 1) {
                                fileItem.name = name.substring(0, lastIndexOf);
                                // The extension is lower-cased, so the switch cases match
                                // regardless of the file's capitalisation.
                                String extension = name.substring(lastIndexOf + 1).toLowerCase();
                                int iconResId;
                                switch (extension) {
                                    case "asc":
                                    case "gul":
                                    case "txt":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_txt;
                                        break;
                                    case "bmp":
                                    case "dib":
                                    case "emf":
                                    case "gif":
                                    case "jpg":
                                    case "pcx":
                                    case "png":
                                    case "tif":
                                    case "wmf":
                                    case "jpeg":
                                    case "tiff":
                                    case "wbmp":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_image;
                                        break;
                                    case "csv":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_csv;
                                        break;
                                    case "doc":
                                    case "dot":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_doc;
                                        break;
                                    case "hwp":
                                    case "hwpx":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_hwp;
                                        break;
                                    case "odt":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_odt;
                                        break;
                                    case "pdf":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_pdf;
                                        break;
                                    case "pot":
                                    case "ppt":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_ppt;
                                        break;
                                    case "pps":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_pps;
                                        break;
                                    case "rtf":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_rtf;
                                        break;
                                    case "xls":
                                    case "xlt":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_xls;
                                        break;
                                    case "docm":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_docm;
                                        break;
                                    case "docx":
                                    case "dotx":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_docx;
                                        break;
                                    case "potx":
                                    case "pptx":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_pptx;
                                        break;
                                    case "ppsx":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_ppsx;
                                        break;
                                    case "pptm":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_pptm;
                                        break;
                                    case "xfdf":
                                        iconResId = ResourceIds.drawable.browser_ico_file_xfdf;
                                        break;
                                    case "xlsm":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_xlsm;
                                        break;
                                    case "xlsx":
                                    case "xltx":
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_xlsx;
                                        break;
                                    // Any extension not listed above gets the unknown-file icon.
                                    default:
                                        iconResId = ResourceIds.drawable.p7_fb_ico_file_unknown;
                                        break;
                                }
                                fileItem.count = iconResId;
                            }
                        }
                        adapter.items.add(fileItem);
                    }
                }

                // A second notify is needed because items were added after the first notify.
                adapter.notifyDataSetChanged();
                // An empty folder that is not the root still returns true, because its ".." entry
                // counts as an item. An empty root folder returns false.
                if (adapter.items.size() != 0) {
                    return true;
                }
            }
            return false;
        }
        ToastManager.INSTANCE.show(activity, ResourceIds.string.string_filemanager_web_upload_fail_invalid_path);
        return false;
    }


    /**
     * Builds the path with exactly one separator between parent and name. For example, "/a/" and
     * "b" give "/a/b", and "/a" and "b" also give "/a/b".
     */
    public static boolean createDirectory(FragmentActivity fragmentActivity, String newFileName, String parentPath) {
        String newFilePath;
        if (parentPath.endsWith("/")) {
            newFilePath = AppUtils.concatTwo(parentPath, newFileName);
        } else {
            newFilePath = AppUtils.concatThree(parentPath, "/", newFileName);
        }

        // Any existing entry at that path blocks creation, whether it is a file or a folder, and
        // the user is told by toast.
        if (FileUtils.isExist(newFilePath)) {
            ToastManager.INSTANCE.show(fragmentActivity, ResourceIds.string.filemanager_file_exist_error_msg);
            return false;
        } else {
            PLFile newFolder = new PLFile(newFilePath);
            // mkdirs also creates any missing parent folders, and its result is returned as is, so
            // false can mean either that nothing was made or that creation failed.
            return newFolder.mkdirs();
        }
    }

}
