package app.bytesupport;

import okio.Path;

/** The root that relative resource paths resolve against (okio's "/"). */
public final class PathSupport {
    public static final Path ROOT = Path.get("/");

    private PathSupport() {
    }
}
