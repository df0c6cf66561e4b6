/*
 * Chooses how a device node is drawn. iconDataFor returns a NodeIconData holding an icon prefix, a
 * NodeIconType and the node's name. The prefix and the type are worked out separately. The prefix
 * comes from the node's path, or from the static extension table for plain files, and is set only
 * for nodes that are not writable. The type comes from a nested decision over the node's flags,
 * lock, host, sharing, server and folder state. The injected JavaFileHandler is consulted only to
 * tell whether a node is a sync root.
 */
package app.icon;

import kotlin.jvm.internal.Intrinsics;

import app.common.AppUtils;

import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import kotlin.text.StringsKt;

import java.util.HashMap;

public final class IconMapper {
    /**
     * Maps a lower-case extension, without its dot, to a prefix. Lookup is exact, so "MKV" or
     * "Ogg" find nothing and the path "file" is kept as the prefix.
     */
    public static final HashMap<String, String> extensionIconTypes;

    public final JavaFileHandler fileHandler;

    static {
        HashMap<String, String> hashMap = new HashMap<>();
        extensionIconTypes = hashMap;
        hashMap.put("3gp", "other_movie");
        hashMap.put("mkv", "other_movie");

        hashMap.put("aac", "other_music");
        hashMap.put("flac", "other_music");
        hashMap.put("ogg", "other_music");
    }

    public IconMapper(JavaFileHandler javaFileHandler) {
        Intrinsics.checkNotNullParameter(javaFileHandler, "javaFileHandler");
        this.fileHandler = javaFileHandler;
    }

    public final NodeIconData iconDataFor(ABLDeviceNode node) {
        Intrinsics.checkNotNullParameter(node, "node");

        boolean writable = node.isWritable();
        String name = node.name;
        String iconPrefix = "";
        NodeIconType nodeIconType = null;

        String utilIcon;
        if (writable) {
            utilIcon = null;
        }
        else {
            utilIcon = node.path;
            // Plain files with a known media extension take that extension's icon type
            if (Intrinsics.areEqual(utilIcon, "file")) {
                // A node whose path is "file" must have a name, or this throws before any lookup.
                Intrinsics.checkNotNull(name);
                // Takes the text after the last dot, but only if that dot is neither first nor
                // last. "clip.mkv" gives "mkv" and prefix "other_movie", while ".ogg" (dot at 0)
                // and "song." (nothing after it) keep "file".
                int dotIndex = StringsKt.lastIndexOf(name, '.', StringsKt.getLastIndex(name), false);
                if (dotIndex > 0 && dotIndex + 1 < name.length()) {
                    int start = dotIndex + 1;
                    int length = name.length();
                    String extension = name.substring(start, length);
                    Intrinsics.checkNotNullExpressionValue(extension, "substring(...)");

                    String iconType = extensionIconTypes.get(extension);

                    if (iconType != null)
                        utilIcon = iconType;
                }
            }
        }
        // A non-writable node with a null path ends up with the empty prefix.
        if (utilIcon != null)
            iconPrefix = utilIcon;

        if (node.isWritable()) {

            int attributeFlags = node.attributeFlags;
            boolean locked = node.isLocked;
            boolean remote = node.hasHost();
            // The 131072 attribute bit wins over every other check, but only for a node that has a
            // host or is locked.
            if (AppUtils.hasFlag(attributeFlags, 131072) && (remote || locked)) {
                nodeIconType = NodeIconType.CMIS;
            } else {
                // Shared nodes go to the SharePoint branch below when they are remote or locked,
                // or carry bit 2048 or 4096. A shared node with none of these is treated like an
                // unshared one.
                if (!node.isShared() || (!remote && !locked && !AppUtils.hasFlag(attributeFlags, 2048) && !AppUtils.hasFlag(attributeFlags, 4096))) {
                    if (node.isServer()) {
                        if (AppUtils.hasFlag(attributeFlags, 16) ||  AppUtils.hasFlag(attributeFlags, 32)) {
                            nodeIconType = NodeIconType.SERVER;
                        } else {
                            // This is checked before the access bits, so a hidden, locked server
                            // gets ACTIVE_ECHO_FOLDER even if bit 256 is set.
                            if (node.isHidden() && locked) {
                                nodeIconType = NodeIconType.ACTIVE_ECHO_FOLDER;
                            } else {
                                int accessFlags = node.accessFlags;
                                if (node.isHidden() && AppUtils.hasFlag(accessFlags, 256)) {
                                    if (AppUtils.hasFlag( accessFlags, 4)) {
                                        nodeIconType = NodeIconType.SHARED_FOLDER_WRITABLE;
                                    } else {
                                        nodeIconType = NodeIconType.SHARED_FOLDER_NON_WRITABLE;
                                    }
                                } else {
                                    nodeIconType =
                                            locked ? NodeIconType.NETWORK_FOLDER : NodeIconType.FOLDER;
                                }
                            }
                        }
                    } else {
                        // A folder with a host is tested before bit 2048 and sync state, so a
                        // remote folder on this path is always HOME_FOLDER.
                        if (node.isFolder() && remote) {
                            nodeIconType = NodeIconType.HOME_FOLDER;
                        } else if (AppUtils.hasFlag(attributeFlags, 2048)) {
                            nodeIconType = NodeIconType.SHAREPOINT_LIBRARY;
                        } else {
                            int syncMode = node.level;
                            // Level 0 skips the sync-root lookup. Otherwise level 1 gives
                            // FOLDER_ONE_WAY and any other non-zero level, such as 2, gives
                            // FOLDER_TWO_WAY.
                            if (syncMode != 0 && fileHandler.isSyncRoot(node.nodeId)) {
                                if (syncMode == 1) {
                                    nodeIconType = NodeIconType.FOLDER_ONE_WAY;
                                } else {
                                    nodeIconType = NodeIconType.FOLDER_TWO_WAY;
                                }
                            } else {
                                int accessFlags = node.accessFlags;
                                if (node.isHidden() && AppUtils.hasFlag(accessFlags, 256)) {
                                    if (AppUtils.hasFlag(accessFlags, 4)) {
                                        nodeIconType = NodeIconType.SHARED_FOLDER_WRITABLE;
                                    } else {
                                        nodeIconType = NodeIconType.SHARED_FOLDER_NON_WRITABLE;
                                    }
                                } else if (node.isHidden() && remote) {
                                    nodeIconType = NodeIconType.ACTIVE_ECHO_FOLDER;
                                } else {
                                    // NETWORK_FOLDER goes to any locked node, or to a remote node
                                    // whose type is 4. For example, an unlocked remote node of
                                    // type 3 stays FOLDER.
                                    if (!locked && (!remote || node.type != 4)) {
                                        nodeIconType = NodeIconType.FOLDER;
                                    } else {
                                        nodeIconType = NodeIconType.NETWORK_FOLDER;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Bit 4096 separates a library from a plain SharePoint icon, so a node with
                    // bit 2048 alone lands here as SHAREPOINT.
                    if (AppUtils.hasFlag(attributeFlags, 4096)) {
                        nodeIconType = NodeIconType.SHAREPOINT_LIBRARY;
                    } else {
                        nodeIconType = NodeIconType.SHAREPOINT;
                    }
                }
            }
        }
        else {
            nodeIconType = NodeIconType.UTIL_ICON;
        }
        // The name is checked only here, so a writable node with a null name runs the whole
        // decision before this throws.
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        return new NodeIconData(iconPrefix, nodeIconType, name);
    }
}
