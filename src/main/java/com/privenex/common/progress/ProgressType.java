package com.privenex.common.progress;

/** The long office operations that show a progress dialog. */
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
