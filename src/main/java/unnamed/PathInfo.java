/*
 * Serializable path record; normalizedPath replaces each "//" with "/" in one pass and turns a
 * bare "/" into an empty string.
 */
package unnamed;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class PathInfo implements Serializable {
    public String path = "";

    public String label = "";

    public String mimeType = "";

    public long createdTime = 0L;

    public long modifiedTime = 0L;

    public final String normalizedPath() {
        String result = path.replace("//", "/");
        if(result.equals("/")) return "";
        return result;
    }
}
