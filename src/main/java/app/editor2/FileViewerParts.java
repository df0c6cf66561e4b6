package app.editor2;

import com.google.firebase.crashlytics.internal.common.k_2;

/**
 * The file viewer's parts as the module component builds them (the holder k_2 with a third value):
 * the file handler (b0), the browser (c0) and the app helpers (d0). The file presenter's viewer
 * reads it as its source.
 */
public class FileViewerParts extends k_2 {
    public Object d0;

    public FileViewerParts(Object fileHandler, Object browser, Object helpers) {
        super(fileHandler, browser);
        this.d0 = helpers;
    }
}
