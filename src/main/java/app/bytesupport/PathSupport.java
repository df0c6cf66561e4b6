package app.bytesupport;

import app.bytes.FilePath;

/** The root that relative resource paths resolve against (okio's "/"). */
public final class PathSupport {
    public static final FilePath ROOT = FilePath.of("/");

    private PathSupport() {
    }
}
