/*
 * Node reference that keeps its given name, so the inherited empty-name check tests it.
 */
package app.coroutine;

public final class IdNodeReference extends NodeReference {
    public IdNodeReference(long nodeId, String nodeName) {
        super(nodeId, nodeName);
    }
}
