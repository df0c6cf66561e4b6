/*
 * Adapts a stored name into a java.io FileFilter, accepting a file exactly when
 * EvBaseViewerFragment.isOtherFile(file, name) returns true.
 */
package com.privenex.office.baseframe;

import java.io.File;
import java.io.FileFilter;

public final class FileNameFilter implements FileFilter {

    public final String name;

    public FileNameFilter(String name) { this.name = name; }

    @Override
    public final boolean accept(File file) {
        return EvBaseViewerFragment.isOtherFile(file, this.name);
    }
}
