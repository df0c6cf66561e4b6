package app.bytes;

import java.nio.charset.StandardCharsets;

import okio.Path;

/** okio's Path under the name the code uses: the path's bytes, its volume letter, resolve. */
public final class FilePath {
    public final Path path;
    public final ByteBlock bytes;

    public FilePath(Path path) {
        this.path = path;
        this.bytes = new ByteBlock(path.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static FilePath of(String path) {
        return new FilePath(Path.get(path));
    }

    public Character getVolumeLetter() {
        return path.volumeLetter();
    }

    public FilePath resolve(String child) {
        return new FilePath(path.resolve(child));
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
