package com.elrano.mobilecho.abl.core;

import android.util.Pair;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.List;

/**
 * A collection of ABL JNI bindings processed by the File Handler
 */
public final class ABLFileHandler {
    /** Used to represent "no value" for a node ID */
    public static final long NO_NODE_ID = -1;

    /** The node ID of the root node */
    public static final long ROOT_NODE_ID = 0;

    /**
     * Private constructor: static native methods only. Node IDs have two reserved values:
     * NO_NODE_ID (-1) means no node and ROOT_NODE_ID (0) is the root. Test for absence against -1,
     * not 0, or the root reads as missing. Session calls (read, write, seek, flush, truncate,
     * close, copyData) report failures as ABLIOException, whose status may be null for a code it
     * does not know.
     */
    private ABLFileHandler() {
    }

    /**
     * Add a new bookmark
     */
    public static native int addBookmark(final String serverPath, final long targetID, final long parentID);

    /**
     * Add a folder to an existing parent folder
     */
    public static native void addFolderInParent(final String name, final long parentID, final long cookie);

    /**
     * Add a new network folder entry
     */
    public static native void addNetworkFolder(final String name, final String nameUri, final long parentID);

    /**
     * Add a sync folder
     */
    public static native int addSyncFolder(final long nodeID, final String folderName, final int mode);

    /**
     * Add a user defined server
     */
    public static native int addUserDefinedServer(final String shortName, final String nameAddress,
                                                  final String accessName, final String password,
                                                  final int port, final int serverType);

    /**
     * Calculate the size of a folder
     */
    public static native void calculateFolderSize(final long nodeID, final long cookie);

    /**
     * Cancel an operation
     */
    public static native boolean cancelOperation(final long opID);

    /**
     * Check in a file
     */
    public static native void checkIn(final String fileName, final long nodeID,
                                      final long cookie);

    /**
     * Check out a file
     */
    public static native void checkOut(final String fileName, final long nodeID,
                                       final long cookie);

    /**
     * Close an opened file session
     */
    public static native void closeFile(final long sessionID) throws ABLIOException;

    /**
     * Confirm a pending operation
     */
    public static native void confirmOperation(final int response, final long cookie);

    /**
     * Copy data from one file session to another
     */
    public static native void copyData(final long destinationSID, final long upSourceSID)
            throws ABLIOException;

    /**
     * Copy a file to an unencrypted path
     */
    public static native void copyFileToUnencryptedPath(final String pName, final long cookie, final String newName,
                                                        final long nodeID);

    /**
     * Copy a node to another location in the tree
     */
    public static native void copyNode(final long nodeID, final String pName,
                                       final long nodeIDDestination, final String dstNodeName,
                                       final boolean xRename, final boolean xNoRename,
                                       final long cookie);

    /**
     * Copy nodes to another location in the tree
     */
    public static native void copyNodes(final long parentNodeID, List<String> pArraySubset,
                                        final long nodeIDDestination, final boolean xReName,
                                        final boolean xNoReName, final long cookie);

    /**
     * Copy an unencrypted file to a folder
     */
    public static native void copyUnencryptedFileToFolder(final String pName,
                                                          final String sourceFolderName,
                                                          final long targetFolderNodeID,
                                                          final long cookie);

    /**
     * Delete a node by name from its parent
     */
    public static native void deleteNodeNameInParent(final String name,
                                                     final long parentNodeID, final long cookie);

    /**
     * Delete the preview of a file
     */
    public static native void deletePreview(final long nodeID);

    /**
     * Delete a server folder or shortcut node
     */
    public static native void deleteServerFolderOrShortcutNode(final long nodeID,
                                                               final long cookieOut);

    /**
     * Delete a working file in a folder
     */
    public static native void deleteWorkingFileInFolder(final String fileName,
                                                        final long folderNodeID);

    /**
     * Discard a check out
     */
    public static native void discardCheckOut(final String fileName,
                                              final long nodeID, final long cookie);

    /**
     * Enumerate the contents of a node
     */
    public static native void enumerateID(final long nodeIDParentContainer, final boolean isDeleting,
                                          final long cookie);

    /**
     * Find a child node in a parent
     */
    public static native ABLDeviceNode findChildNodeInParent(final long localParentID, final long nodeID);

    /**
     * Find a child node with the given name in a parent
     */
    public static native ABLDeviceNode findChildNodeWithNameInParent(final String name,
                                                                     final long parentNodeID);

    /**
     * Return the node for a node ID
     */
    public static native ABLDeviceNode findNodeForParent(final long nodeID);

    /**
     * Flush a file session
     */
    public static native void flushFile(final long sessionID) throws ABLIOException;

    /**
     * Get the authentication method of a node
     */
    public static native int getAuthenticationMethodForNode(final long nodeID);

    /**
     * Get the node IDs of the children of a parent node
     */
    public static native long[] getChildNodes(final long nodeID);

    /**
     * Get the current offset in a file session
     */
    public static native long getCurrentOffset(final long sessionID) throws ABLIOException;

    /**
     * Get whether server certificate warnings are ignored for a node
     */
    public static native boolean getIgnoreServerCertificateWarningsForNodeID(final long nodeID);

    /**
     * Build a link for a node
     */
    public static native String getMobilEchoLinkForNode(final long nodeID, final String columnSeperatedNames);

    /**
     * Return the size of a preview
     */
    public static native long getPreviewSize(final long nodeID);

    /**
     * Find the root node containing a link
     */
    public static native Pair<ABLDeviceNode, String> getRootNodeContainingLink(final String href);

    /**
     * Node-scoped counterpart of the management server getters in ABLControl. Each
     * getServerInfo*ForNode call takes the same node ID and reads one property of that node's
     * server.
     */
    public static native String getServerInfoAddressForNode(final long nodeID);

    /**
     * Returns an int, unlike its String siblings. Read the name, address, version and username
     * through their own getters.
     */
    public static native int getServerInfoForNode(final long nodeID);

    public static native String getServerInfoNameForNode(final long nodeID);

    public static native String getServerInfoServerVersionForNode(final long nodeID);

    public static native String getServerInfoUsernameForNode(final long nodeID);

    /**
     * Get the sort order of a node
     */
    public static native int getSortOrderForNodeID(final long nodeID);

    /**
     * Get the view type of a node
     */
    public static native int getViewTypeForNodeID(final long nodeID);

    /**
     * Returns the ID of the working directory
     */
    public static native long getWorkingDirectoryId();

    /**
     * Return true if the preview has been modified
     */
    public static native boolean isPreviewModified(final long nodeID);

    /**
     * Move a node to another location in the tree
     */
    public static native void moveNode(final long nodeID, final String pName,
                                       final long nodeIDDestination, final String dstNodeName,
                                       final boolean xRename, final boolean xNoRename,
                                       final long cookie);

    /**
     * Move nodes to another location in the tree
     */
    public static native void moveNodes(final long parentNodeID, List<String> pArraySubset,
                                        final long nodeIDDestination, final boolean xRename,
                                        final boolean xNoRename, final long cookie);

    /**
     * Open a file for preview
     */
    public static native void openFileForPreview(final boolean forWriting, final long previewNodeID,
                                                 final long cacheNodeID, final String ascii,
                                                 final long cookie);

    /**
     * Open the working version of a file
     */
    public static native void openWorkingFile(final long nodeID, final String newName,
                                              final int mode,final long cookie);

    /**
     * Read data from a file session
     */
    public static native int readFromFile(final long sessionID, final byte[] dstBuffer,
                                          final int bytesToRead) throws ABLIOException;

    /**
     * Rename a node
     */
    public static native void renameNode(final long nodeID, final String srcName, final String destName,final long cookie);

    /**
     * Save a preview
     */
    public static native void savePreview(final long previewNodeID, final long cacheNodeID,
                                          final String fileName, final long cookie);

    /**
     * Seek in a file session
     */
    public static native void seekInFile(final long sessionID, final long location) throws ABLIOException;

    /**
     * Send a download link
     */
    public static native void sendDownloadLink(final long nodeID, final String recipients,
                                               final String subtitle, final String message,
                                               final int daysUntilExpired,
                                               final boolean passwordProtected,
                                               final int randomKeyRequired,
                                               final String password, final long cookie);

    /**
     * Send an invitation
     */
    public static native void sendInvitation(final long nodeID, final String recipients,
                                             final String message, final boolean readable,
                                             final boolean writable, final boolean changeInvites,
                                             final boolean notify,
                                             final int daysUntilExpired, final String password,
                                             final long cookie);

    /**
     * Set whether server certificate warnings are ignored for a node
     */
    public static native void setIgnoreServerCertificateWarningsForNodeID(final long nodeID, final boolean isIgnore);

    /**
     * Set the password of a node
     */
    public static native void setPasswordForNode(final String dontCome, final long nodeID);

    /**
     * Pairs with isPreviewModified: a per-node flag keyed by the same node ID.
     */
    public static native void setPreviewModified(final long nodeID, final boolean isModified);

    /**
     * Set the sort order of a node
     */
    public static native boolean setSortOrderForNodeID(final long nodeID, final int sortOrder);

    /**
     * Set the username of a node
     */
    public static native void setUsernameForNode(final String fortunately, final long nodeID);

    /**
     * Set the view type of a node
     */
    public static native boolean setViewTypeForNodeID(final long nodeID, final int viewType);

    /**
     * Truncate a file session to the given length
     */
    public static native void truncate(final long sessionID, final long length) throws ABLIOException;

    /**
     * Update the authentication method of a node
     */
    public static native void updateAuthenticationMethodForNode(final int authenticationStyle, final long nodeID);

    /**
     * Update an existing network folder entry
     */
    public static native void updateNetworkFolder(final long nodeID, final String newName, final String nameUri,
                                                  final long parentID);

    /**
     * Update the server info of a node
     */
    public static native int updateServerInfoForNode(final long nodeID, final String address, final String username,
                                                     final String password, final int serverType);

    /**
     * Write data to a file session
     */
    public static native int writeToFile(final long sessionID, final byte[] buffer,
                                         final int bytesToWrite) throws ABLIOException;
}
