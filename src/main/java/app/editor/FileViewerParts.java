package app.editor;

import app.common.ValuePair;

/**
 * The file viewer's parts as the module component builds them (a ValuePair with a third value):
 * the file handler (first), the browser (second) and the app helpers (third). The file presenter's
 * viewer reads it as its source.
 */
public class FileViewerParts extends ValuePair {
    public Object third;

    public FileViewerParts(Object fileHandler, Object browser, Object helpers) {
        super(fileHandler, browser);
        this.third = helpers;
    }
}
