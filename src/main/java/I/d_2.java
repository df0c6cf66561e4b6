package I;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/** One node of parsed SVG path data (androidx.core's PathParser.PathDataNode) under the obfuscated name the code uses. */
public final class d_2 {
    public final PathParser.PathDataNode node;

    public d_2(PathParser.PathDataNode node) {
        this.node = node;
    }

    /** The nodes of the path data, in order. */
    public static d_2[] of(String pathData) {
        PathParser.PathDataNode[] nodes = PathParser.createNodesFromPathData(pathData);
        d_2[] wrapped = new d_2[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            wrapped[i] = new d_2(nodes[i]);
        }
        return wrapped;
    }

    /** Draws the nodes into path (PathDataNode.nodesToPath). */
    public static void b(d_2[] nodes, Path path) {
        PathParser.PathDataNode[] real = new PathParser.PathDataNode[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            real[i] = nodes[i].node;
        }
        PathParser.PathDataNode.nodesToPath(real, path);
    }
}
