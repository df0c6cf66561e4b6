/*
 * Mutable holder of one session's files: five File fields plus a ValueHolder for the report, each
 * null until assigned.
 */
package app.crash;

import data.ValueHolder;

import java.io.File;

public final class SessionFileSet {

    public File sessionFile;
    public File metadataFile;
    public File binaryImagesFile;
    public File userFile;
    public ValueHolder report;
    public File logFile;
}
