/*
 * Static lookups for file handling: a map from type identifier strings to Integer values filled
 * once in the static block, a version-string pattern with three numeric groups, and a finder over
 * the file handler's root nodes. findSpecialFolderId fetches the file handler from the
 * application's services on each call and walks the root children in order, stopping at the first
 * match.
 */
package app.camera;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.JavaCoreServiceName;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import app.common.Maps;

import java.util.HashMap;
import java.util.regex.Pattern;

public abstract class FileTypeIcons {
    
    /**
     * Raw map keyed by identifier string with Integer values; several keys share one Integer, e.g.
     * com.microsoft.word.doc and org.openxmlformats.wordprocessing.document.
     */
    public static final HashMap UTI_ICON_MAP = new HashMap();
    public static final Pattern VERSION_PATTERN = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)(?:\\D.*)?");
    public static final int[] VERSION_PARTS = new int[]{7, 0, 3};

    static {
        // Each putTwo call gets two keys, each after its own Integer. The keys
        // com.apple.property-list and com.microsoft.windows-executable are each passed twice in
        // this block; if they are stored with HashMap.put, the last value given for such a key is
        // the one that stays.
        Maps.putTwo(2131889256, UTI_ICON_MAP, "public.data", 2131889200, "com.adobe.illustrator.ai-image");
        Maps.putTwo(2131889201, UTI_ICON_MAP, "public.aifc-audio", 2131889202, "public.avi");
        Maps.putTwo(2131889203, UTI_ICON_MAP, "com.apple.garageband.project", 2131889204, "com.microsoft.bmp");
        Maps.putTwo(2131889205, UTI_ICON_MAP, "public.c-source", 2131889206, "public.c-plus-plus-source");
        Maps.putTwo(2131889207, UTI_ICON_MAP, "com.apple.dashcode.css", 2131889208,
                "public.comma-separated-values-text");
        Maps.putTwo(2131889209, UTI_ICON_MAP, "dyn.ah62d4rvv4ge81a45h", 2131889210, "com.apple.disk-image-udif");
        // Boxed once and put under two keys, so both keys map to the same Integer instance.
        Integer documentIcon = 2131889211;
        UTI_ICON_MAP.put("com.microsoft.word.doc", documentIcon);
        UTI_ICON_MAP.put("org.openxmlformats.wordprocessing.document", documentIcon);
        UTI_ICON_MAP.put("org.openxmlformats.wordprocessingml.template", 2131889212);
        UTI_ICON_MAP.put("com.apple.mail.email", 2131889213);
        Maps.putTwo(2131889214, UTI_ICON_MAP, "com.adobe.encapsulated-postscript", 2131889215,
                "com.microsoft.windows-executable");
        Maps.putTwo(2131889216, UTI_ICON_MAP, "com.compuserve.gif", 2131889217, "public.c-header");
        Maps.putTwo(2131889218, UTI_ICON_MAP, "public.html", 2131889219, "public.c-plus-plus-header");
        Maps.putTwo(2131889220, UTI_ICON_MAP, "com.microsoft.ico", 2131889221, "com.apple.property-list");
        Maps.putTwo(2131889224, UTI_ICON_MAP, "public.jpeg-2000", 2131889222, "com.sun.java-archive");
        Maps.putTwo(2131889223, UTI_ICON_MAP, "com.sun.java.source-code", 2131889226,
                "com.netscape.javascript-source");
        Maps.putTwo(2131889225, UTI_ICON_MAP, "public.jpeg", 2131889227, "com.apple.iwork.keynote.key");
        Maps.putTwo(2131889231, UTI_ICON_MAP, "public.midi-audio", 2131889232, "com.apple.quicktime-movie");
        Maps.putTwo(2131889228, UTI_ICON_MAP, "dyn.ah62d4rv4ge804q5z", 2131889229, "com.apple.m4a-audio");
        Maps.putTwo(2131889230, UTI_ICON_MAP, "com.apple.protected-mpeg-4-video", 2131889233, "public.mp3");
        Maps.putTwo(2131889234, UTI_ICON_MAP, "com.apple.m4v-video", 2131889235, "public.mpeg");
        Maps.putTwo(2131889236, UTI_ICON_MAP, "com.apple.iwork.numbers.numbers", 2131889237,
                "com.apple.iwork.pages.pages");
        Maps.putTwo(2131889238, UTI_ICON_MAP, "com.adobe.pdf", 2131889239, "com.apple.pict");
        Maps.putTwo(2131889240, UTI_ICON_MAP, "com.apple.property-list", 2131889241, "com.apple.plugin");
        UTI_ICON_MAP.put("public.png", 2131889242);
        Integer presentationIcon = 2131889243;
        UTI_ICON_MAP.put("com.microsoft.powerpoint.pps", presentationIcon);
        UTI_ICON_MAP.put("org.openxmlformats.presentationml.presentation", presentationIcon);
        UTI_ICON_MAP.put("com.adobe.postscript", 2131889244);
        Maps.putTwo(2131889245, UTI_ICON_MAP, "com.adobe.photoshop-image", 2131889246, "public.python-script");
        Maps.putTwo(2131889247, UTI_ICON_MAP, "public.com.real.realaudio", 2131889248, "public.rtf");
        Maps.putTwo(2131889250, UTI_ICON_MAP, "com.microsoft.windows-executable", 2131889249,
                "com.sgi.sgi-image");
        Maps.putTwo(2131889251, UTI_ICON_MAP, "public.tar-archive", 2131889253, "public.tiff");
        Maps.putTwo(2131889255, UTI_ICON_MAP, "public.plain-text", 2131889257, "public.vcard");
        Maps.putTwo(2131889258, UTI_ICON_MAP, "com.microsoft.waveform-audio", 2131889260,
                "com.microsoft.windows-media-wmv");
        Maps.putTwo(2131889259, UTI_ICON_MAP, "public.com.microsoft.windows-media-wma", 2131889261,
                "public.xhtml");
        Integer spreadsheetIcon = 2131889262;
        UTI_ICON_MAP.put("com.microsoft.excel.xls", spreadsheetIcon);
        UTI_ICON_MAP.put("org.openxmlformats.spreadsheetml.sheet", spreadsheetIcon);
        UTI_ICON_MAP.put("public.xml", 2131889263);
        UTI_ICON_MAP.put("dyn.ah62d4rv4ge81u65q", 2131889264);
        UTI_ICON_MAP.put("public.zip-archive", 2131889265);
    }

    /**
     * Returns the nodeId of the first probed child whose type is 9, or -1 when no root has such a
     * child or there are no roots.
     */
    public static long findSpecialFolderId() {
        JavaFileHandler fileHandler =
                (JavaFileHandler) BaseApplication.app.services.get(JavaCoreServiceName.FILE_HANDLER);
        long[] rootChildrenId = fileHandler.getRootNodesChildrenId();
        // done works as a stop flag: once it is set to 1 the loop condition ends the scan, so only
        // the earliest match counts.
        int done = 0;
        long i = -1;
        for (int rootChildrenIndex = 0; rootChildrenIndex < rootChildrenId.length && done == 0; ++rootChildrenIndex) {
            // Each root is probed only through findChildNodeInParent(root, 0). For example, roots
            // [10, 20] whose probed children have types 4 and 9, the second with nodeId 55, give
            // 55.
            ABLDeviceNode specialFolder = fileHandler.findChildNodeInParent(rootChildrenId[rootChildrenIndex], 0);
            if (specialFolder.type == 9) {
                i = specialFolder.nodeId;
                done = 1;
            }
        }
        return i;
    }
}
