package transport;

/**
 * Datatransport's SynchronizationGuard: runCriticalSection runs the critical section (here the
 * app's merged callback, which does not implement the library's CriticalSection).
 */
public interface SynchronizationGuard {
    void runCriticalSection(Object criticalSection);
}
