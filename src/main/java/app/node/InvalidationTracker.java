package app.node;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stands in for Room's invalidation tracker (InvalidationTracker, in the form of a later Room than
 * the one on the class path): observerMap maps each observer to its ObserverWrapper,
 * observerMapLock guards it.
 */
public class InvalidationTracker {
    public final Map observerMap = new LinkedHashMap();
    public final ReentrantLock observerMapLock = new ReentrantLock();
}
