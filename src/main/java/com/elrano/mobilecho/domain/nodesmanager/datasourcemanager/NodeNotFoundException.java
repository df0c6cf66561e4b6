package com.elrano.mobilecho.domain.nodesmanager.datasourcemanager;

/**
 * Thrown when a node with a given id cannot be found.
 */
public final class NodeNotFoundException extends RuntimeException {

    public NodeNotFoundException(long id) {
        super("Node with id: " + id + " not found!");
    }

    /**
     * The argument does not reach the message, which always shows id -1.
     */
    public NodeNotFoundException(int i) {
        this(-1L);
    }

    /**
     * Goes through the int constructor, so the message shows id -1.
     */
    public NodeNotFoundException() {
        this(-1);
    }
}
