/*
 * Forwards node, server, file-I/O, preview and transfer requests to the static methods of
 * ABLFileHandler, exposing them as instance methods of a JavaCoreService. Almost every method
 * holds this instance's monitor for the whole call, so calls made through one JavaFileHandler run
 * one at a time, while getMobilEchoLinkForNode takes no lock. Nodes are addressed by long ids, and
 * the root's children are listed under parent id 0. The only translation done here is between
 * AuthMethod constants and their int values; other arguments and results pass through unchanged.
 */
package com.elrano.mobilecho.abl.core;

import auth.AuthMethod;

import app.menu.NodeInfo;

import android.util.Pair;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

/**
 * A proxy for the {@link ABLFileHandler} class which just delegates.
 */
public final class JavaFileHandler implements JavaCoreService {

    /**
     * Parent id under which root-level nodes are listed; getChildNodes is called with it to
     * enumerate the top of the tree.
     */
    public static final long ROOT_NODE_PARENT_ID = 0L;

    /**
     * Single instance through which other code reads the tag via getTAG.
     */
    public static final Companion Companion = new Companion();

    /**
     * Simple class name, exposed only through Companion.getTAG.
     */
    private static final String TAG = JavaFileHandler.class.getSimpleName();

    public synchronized int getServerInfoForNode(long id) {
      return ABLFileHandler.getServerInfoForNode(id);
    }

    public synchronized String getServerInfoNameForNode(long id) {
        return ABLFileHandler.getServerInfoNameForNode(id);
    }

    public synchronized String getServerInfoAddressForNode(long id) {
        return ABLFileHandler.getServerInfoAddressForNode(id);
    }

    public synchronized String getServerInfoUsernameForNode(long id) {
        return ABLFileHandler.getServerInfoUsernameForNode(id);
    }

    public synchronized String getServerInfoServerVersionForNode(long id) {
        return ABLFileHandler.getServerInfoServerVersionForNode(id);
    }

    /**
     * Maps the stored int back to the AuthMethod whose value field matches, scanning values() in
     * declaration order so the first match wins. A stored value that matches no constant throws
     * AssertionError, so this method never returns null.
     */
    public synchronized AuthMethod getAuthenticationMethodForNode(long id) {
        int authMethodValue = ABLFileHandler.getAuthenticationMethodForNode(id);
        for (AuthMethod authMethod : AuthMethod.values()) {
            if (authMethod.value == authMethodValue) {
                return authMethod;
            }
        }
        throw new AssertionError("Unknown auth method value: " + authMethodValue);
    }

    public synchronized int getViewTypeForNodeID(long id) {
        return ABLFileHandler.getViewTypeForNodeID(id);
    }

    public synchronized boolean setViewTypeForNodeID(long nodeId, int viewType) {
        return ABLFileHandler.setViewTypeForNodeID(nodeId, viewType);
    }

    public synchronized int getSortOrderForNodeID(long id) {
        return ABLFileHandler.getSortOrderForNodeID(id);
    }

    public synchronized boolean setSortOrderForNodeID(long nodeId, int sortOrder) {
        return ABLFileHandler.setSortOrderForNodeID(nodeId, sortOrder);
    }

    public synchronized boolean getIgnoreServerCertificateWarningsForNodeID(long id) {
        return ABLFileHandler.getIgnoreServerCertificateWarningsForNodeID(id);
    }

    public synchronized void setIgnoreServerCertificateWarningsForNodeID(long id, boolean newValue) {
        ABLFileHandler.setIgnoreServerCertificateWarningsForNodeID(id, newValue);
    }

    /**
     * Stores the constant as its int value, the inverse of the lookup in
     * getAuthenticationMethodForNode; a null authMethod throws NullPointerException before
     * ABLFileHandler is reached.
     */
    public synchronized void updateAuthenticationMethodForNode(AuthMethod authMethod, long id) {
        ABLFileHandler.updateAuthenticationMethodForNode(authMethod.value, id);
    }

    public synchronized void setPasswordForNode(String pw, long id) {
        ABLFileHandler.setPasswordForNode(pw, id);
    }

    public synchronized void setUsernameForNode(String username, long id) {
        ABLFileHandler.setUsernameForNode(username, id);
    }

    /**
     * Searches under parent 0, the same id as ROOT_NODE_PARENT_ID, so only the root's direct
     * children are considered.
     */
    public synchronized ABLDeviceNode findChildNodeInRoot(long serverId) {
        return ABLFileHandler.findChildNodeInParent(serverId, 0);
    }

    /**
     * True when serverId resolves to a node among the root's children; the nested call re-enters
     * this instance's monitor, which Java's reentrant locks allow.
     */
    public synchronized boolean isSyncRoot(long serverId) {
        return findChildNodeInParent(serverId, 0) != null;
    }

    public synchronized void deleteServerFolderOrShortcutNode(long srcParentId, long srcId) {
        ABLFileHandler.deleteServerFolderOrShortcutNode(srcParentId, srcId);
    }

    /**
     * Yields the same ids as getRootNodesChildren, including null when getChildNodes returns null.
     */
    public synchronized long[] getRootNodesChildrenId() {
        return getChildIdForParent(ROOT_NODE_PARENT_ID);
    }

    public synchronized long[] getRootNodesChildren() {
        return ABLFileHandler.getChildNodes(ROOT_NODE_PARENT_ID);
    }

    public synchronized long[] getChildNodesForParentID(long parent) {
        return ABLFileHandler.getChildNodes(parent);
    }

    /**
     * Holds the lock only around the lookup; a null array from getChildNodes falls through to the
     * final return, so callers must handle null.
     */
    public long[] getChildIdForParent(long parent) {
        synchronized (this) {
            long[] children = ABLFileHandler.getChildNodes(parent);
            if (children != null) {
                return children;
            }
        }

        return null;
    }

    public synchronized int addUserDefinedServer(
            String serverName, String path, String username, String password, int port, int flags) {
        return ABLFileHandler.addUserDefinedServer(serverName, path, username,
                password, port, flags);
    }

    public synchronized int addSyncFolder(long id, String fileName, int flags) {
        return ABLFileHandler.addSyncFolder(id, fileName, flags);
    }

    public synchronized void addFolderInParent(String folderName, long subFolderId, long parentId) {
        ABLFileHandler.addFolderInParent(folderName, subFolderId, parentId);
    }

    public synchronized void addNetworkFolder(String folderName, String folderPath, long parentId) {
        ABLFileHandler.addNetworkFolder(folderName, folderPath, parentId);
    }

    public synchronized ABLDeviceNode findChildNodeInParent(long serverId, long parentId) {
        return ABLFileHandler.findChildNodeInParent(serverId, parentId);
    }

    public synchronized ABLDeviceNode findChildNodeWithNameInParent(String name, long parentId) {
        return ABLFileHandler.findChildNodeWithNameInParent(name, parentId);
    }

    public synchronized void discardCheckOut(String fileName, long deviceNodeId, long parentId) {
        ABLFileHandler.discardCheckOut(fileName, deviceNodeId, parentId);
    }

    /**
     * Overload that reads id and parentId from nodeInfo; a null nodeInfo throws
     * NullPointerException.
     */
    public synchronized ABLDeviceNode findChildNodeInParent(NodeInfo nodeInfo) {
        return findChildNodeInParent(nodeInfo.id, nodeInfo.parentId);
    }

    public synchronized void checkOut(String fileName, long deviceNodeId, long parentId) {
        ABLFileHandler.checkOut(fileName, deviceNodeId, parentId);
    }

    public synchronized void checkIn(String fileName, long deviceNodeId, long parentId) {
        ABLFileHandler.checkIn(fileName, deviceNodeId, parentId);
    }

    public synchronized void renameNode(long parentId, String fileName, String dstFileName, long serverId) {
        ABLFileHandler.renameNode(parentId, fileName, dstFileName, serverId);
    }

    public synchronized long getWorkingDirectoryId() {
        return ABLFileHandler.getWorkingDirectoryId();
    }

    public synchronized boolean cancelOperation(long op) {
        return ABLFileHandler.cancelOperation(op);
    }

    public synchronized void deletePreview(long operationId) {
        ABLFileHandler.deletePreview(operationId);
    }

    public synchronized void savePreview(long fileSize, long operationId, String srcFile, long srcDirId) {
        ABLFileHandler.savePreview(fileSize, operationId, srcFile, srcDirId);
    }

    public synchronized long getPreviewSize(long previewID) {
        return ABLFileHandler.getPreviewSize(previewID);
    }

    public synchronized void openFileForPreview(boolean save, long fileSize, long operationId, String srcFile, long srcDirId) {
        ABLFileHandler.openFileForPreview(save, fileSize, operationId, srcFile, srcDirId);
    }

    public synchronized void openWorkingFile(long srcDirId, String fileName, int accessMode, long op) {
        ABLFileHandler.openWorkingFile(srcDirId, fileName, accessMode, op);
    }

    /**
     * This method and the file methods below take an operation id and let ABLIOException from
     * ABLFileHandler propagate unchanged.
     */
    public synchronized long getCurrentOffset(long opID) throws ABLIOException {
        return ABLFileHandler.getCurrentOffset(opID);
    }

    public synchronized void seekInFile(long opID, long newOffset) throws ABLIOException {
        ABLFileHandler.seekInFile(opID, newOffset);
    }

    /**
     * The int result comes straight from ABLFileHandler.readFromFile; length is not checked
     * against bytes.length here.
     */
    public synchronized int readFromFile(long opID, byte[] bytes, int length) throws ABLIOException {
        return ABLFileHandler.readFromFile(opID, bytes, length);
    }

    public synchronized void closeFile(long opID) throws ABLIOException {
        ABLFileHandler.closeFile(opID);
    }

    public synchronized void flushFile(long opID) throws ABLIOException {
        ABLFileHandler.flushFile(opID);
    }

    public synchronized void truncate(long opID, long newLength) throws ABLIOException {
        ABLFileHandler.truncate(opID, newLength);
    }

    public synchronized int writeToFile(long opID, byte[] content, int length) throws ABLIOException {
        return ABLFileHandler.writeToFile(opID, content, length);
    }

    public synchronized int addBookmark(String path, long serverId, long parentId) {
        return ABLFileHandler.addBookmark(path, serverId, parentId);
    }

    public synchronized void moveNode(long srcId, String srcFileName, long destParentId, String name, boolean keepOriginal, boolean showAlert, long op) {
        ABLFileHandler.moveNode(srcId, srcFileName, destParentId, name, keepOriginal, showAlert, op);
    }

    public synchronized Pair<ABLDeviceNode, String> getRootNodeContainingLink(String path) {
        return ABLFileHandler.getRootNodeContainingLink(path);
    }

    /**
     * Unlike the other methods, takes no lock, so it can run at the same time as other calls on
     * this instance.
     */
    public String getMobilEchoLinkForNode(long serverId, String fileName) {
        return ABLFileHandler.getMobilEchoLinkForNode(serverId, fileName);
    }

    public synchronized void copyFileToUnencryptedPath(String path, long fileSize, String dstPath, long serverId) {
        ABLFileHandler.copyFileToUnencryptedPath(path, fileSize, dstPath, serverId);
    }

    public synchronized void deleteNodeNameInParent(String fileName, long accessMode, long parentId) {
        ABLFileHandler.deleteNodeNameInParent(fileName, accessMode, parentId);
    }

    public synchronized void deleteWorkingFileInFolder(String uniqueName, long parentId) {
        ABLFileHandler.deleteWorkingFileInFolder(uniqueName, parentId);
    }

    public synchronized void copyNode(long srcId, String srcFileName, long destParentId, String dstFileName, boolean recursive, boolean ignoreConflicts, long op) {
        ABLFileHandler.copyNode(srcId, srcFileName, destParentId, dstFileName, recursive, ignoreConflicts, op);
    }

    public synchronized int updateServerInfoForNode(long serverId, String friendlyName, String addr, String username, int port) {
        return ABLFileHandler.updateServerInfoForNode(serverId, friendlyName, addr, username, port);
    }

    public synchronized void copyUnencryptedFileToFolder(String srcPath, String uniqueName, long dirId, long parentId) {
        ABLFileHandler.copyUnencryptedFileToFolder(srcPath, uniqueName, dirId, parentId);
    }

    public synchronized void enumerateID(long serverId, boolean recursively, long parentId) {
        ABLFileHandler.enumerateID(serverId, recursively, parentId);
    }

    /**
     * Holds no state; getTAG returns the outer class's simple name.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return JavaFileHandler.TAG;
        }
    }
}
