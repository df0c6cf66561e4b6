/*
 * Answers permission questions for a device node by combining the node's own flags with user
 * settings, and separately keeps a lock-guarded queue of dispatchers that is drained in order. The
 * three fields are shared between the two modes, so only the methods matching the constructor used
 * can be called: the permission checks cast subject and queue to the node and the settings, while
 * enqueue and drainQueue cast queue to an ArrayDeque.
 */
package app.executor;

import app.policy.NodePermissions;
import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayDeque;

/*
 * Either a permission check for a node (node and settings constructor) or a queue of
 * pending dispatchers guarded by subject (no-argument constructor).
 */
public final class NodeAccessPolicy implements NodePermissions {

    /**
     * The node in permission mode; otherwise a plain Object used only as the monitor for queue and
     * isRunning.
     */
    public final Object subject;
    public Object queue;
    /**
     * A copy of node.hidden in permission mode, where it blocks canModify; in queue mode it is
     * true while a drainQueue loop is active.
     */
    public boolean isRunning;

    public NodeAccessPolicy() {
        this.subject = new Object();
    }

    public NodeAccessPolicy(ABLDeviceNode node, JavaSettings settings) {
        Intrinsics.checkNotNullParameter(node, "node");
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.subject = node;
        this.queue = settings;
        this.isRunning = node.hidden;
    }

    @Override
    public final boolean canEditFiles() {
        if (((JavaSettings) queue).getCanEditOfficeFiles()) {
            ABLDeviceNode aBLDeviceNode = (ABLDeviceNode) this.subject;
            if (aBLDeviceNode.canWrite || aBLDeviceNode.allowsEditing) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean canAccessDirectUrls() {
        return ((JavaSettings) queue).getCanAccessDirectURLs();
    }

    @Override
    public final boolean canCreateServers() {
        return ((JavaSettings) queue).getUserCanCreateServers();
    }

    @Override
    public final boolean canModify() {
        // Example: an accessible, writable node that allows folder creation still yields false if
        // it was hidden when the policy was built.
        return isAccessible() && (canEditFiles() || canCreateFolders()) && !this.isRunning;
    }

    @Override
    public final boolean canCreateFolders() {
        return ((ABLDeviceNode) this.subject).canWrite && ((JavaSettings) queue).getCanCreateFolders();
    }

    @Override
    public final boolean isAccessible() {
        ABLDeviceNode aBLDeviceNode = (ABLDeviceNode) this.subject;
        if (!aBLDeviceNode.requiresHandle()) {
            return true;
        }
        if (aBLDeviceNode.handle != 0) {
            return true;
        }
        return false;
    }

    public void enqueue(Dispatcher dispatcher) {
        synchronized (subject) {
            ArrayDeque<Dispatcher> arrayDeque = (ArrayDeque<Dispatcher>) queue;
            if (arrayDeque == null) {
                arrayDeque = new ArrayDeque<>();
                queue = arrayDeque;
            }
            arrayDeque.add(dispatcher);
        }
    }

    public void drainQueue(Task task) {
        synchronized (subject) {
            ArrayDeque<Dispatcher> arrayDeque = (ArrayDeque<Dispatcher>) queue;
            // Only one caller drains at a time; a second call while isRunning is true, or before
            // anything was ever enqueued, returns at once.
            if (arrayDeque != null && !isRunning) {
                isRunning = true;
            } else {
                return;
            }
        }
        while (true) {
            Dispatcher dispatcher;
            synchronized (subject) {
                ArrayDeque<Dispatcher> arrayDeque2 = (ArrayDeque<Dispatcher>) queue;
                dispatcher = arrayDeque2.poll();
                // isRunning is cleared in the same locked block that finds the queue empty, so a
                // dispatcher enqueued after that point is taken by the next drainQueue call rather
                // than skipped.
                if (dispatcher == null) {
                    isRunning = false;
                    return;
                }
            }
            // Called outside the lock so other threads can enqueue while a dispatcher runs.
            dispatcher.onComplete(task);
        }
    }
}
