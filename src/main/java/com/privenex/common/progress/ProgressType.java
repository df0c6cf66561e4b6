package com.privenex.common.progress;

/**
 * The document's progress kinds. A progress is shown under tag() and looked up under
 * toString(); both are the constant's name.
 */
public enum ProgressType implements ProgressFactory.ProgressKey {
    OPEN,
    SAVE,
    AUTO_SAVE,
    PDF_EXPORT,
    SEARCH,
    SHEET;

    @Override
    public String tag() {
        return name();
    }
}
