/*
 * Creates StoreConnections for a namespace and reports whether it is ready.
 */
package data.store;

public interface StoreProvider {
    StoreConnection connect(String namespace);

    boolean isReady();
}
