/*
 * Holds one node of a file tree in final fields: a file, folder, server or root, built from the
 * raw values the core reports. The private constructor stores most arguments as given and derives
 * the rest. It splits a colon-led path string into segments, picks a type from the low four
 * attribute bits, reads single bits of attributeFlags and accessFlags as booleans, and parses
 * checkout and share-link values out of the extraAttributes string map. The query methods
 * (isFolder, isFile, isServer, isHidden, the link-policy flags) read those same stored values.
 * Identity is by nodeId alone. The public three-argument constructor fills everything else with
 * zero, false or null, and EMPTY is such a node with id -1.
 */
package com.elrano.mobilecho.abl.extension;

import common.FlagUtils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AppUtils;

public class ABLDeviceNode
{
    /**
     * Built in the static block through the three-argument constructor: name "", id -1, path "".
     */
    public static final ABLDeviceNode EMPTY;
    public final long nodeId;
    public final long parentNodeId;
    public final String name;
    public final String host;
    public final double sizeValue;
    /**
     * Per-node permission bits: isReadOnly and isWritable read bit 2, and the can* fields below
     * read bits 16 to 16384.
     */
    public final int accessFlags;
    /**
     * The low four bits (0 to 15) choose the type; higher bits are read singly, for example 64 for
     * encrypted, 1024 by isShared and 8192 by isHidden.
     */
    public final int attributeFlags;
    /**
     * Null when pathInfo is null, empty, does not start with ':', or yields no segment after
     * splitting.
     */
    public final String[] pathSegments;
    public final String path;
    public final String owner;
    public final int level;
    public final boolean hasChildren;
    public final boolean isLocked;
    public final long modifiedTime;
    public final double ratio;
    public final boolean selected;
    public final boolean expanded;
    public final boolean hidden;
    public final String description;
    public final int permissions;
    public final int revision;
    public final boolean isFavorite;
    public final boolean isOffline;
    public final boolean isSynced;
    public final boolean isRoot;
    public final boolean canRead;
    public final boolean canWrite;
    public final boolean canDelete;
    public final boolean canRename;
    public final boolean canCreateFolder;
    public final boolean canUpload;
    public final boolean canDownload;
    public final boolean canShare;
    public final boolean canMove;
    public final boolean canCopy;
    public final boolean canComment;
    public final boolean canPreview;
    public final boolean canSync;
    public final long totalSize;
    public final boolean isHomeFolder;
    public final String folderPath;
    public final String label;
    public final boolean allowsOpenIn;
    public final boolean allowsPrint;
    public final boolean allowsCopyText;
    public final boolean allowsEmail;
    public final boolean allowsExport;
    public final boolean allowsEditing;
    public final boolean requiresPassword;
    /**
     * May be null; attribute() then returns null for every key, so the derived strings are null,
     * the numbers 0 and the flags false.
     */
    public final HashMap extraAttributes;
    public final int sortIndex;
    /**
     * The matching candidate from the constructor's type loop, or 0 when no candidate matched.
     */
    public final int type;
    public final boolean encrypted;
    /**
     * The node's sync state, from attribute bits the core sets: 128 changed here since its last
     * sync, 256 waiting to be synced, 512 being synced now.
     */
    public final boolean modified;
    public final boolean syncPending;
    public final boolean syncActive;
    /** isFolder() as a value. */
    public final boolean isFolder;
    public final boolean isDeleted;
    /**
     * What the server lets the user do with the node, from access bits the core sets: 16 bookmark
     * it, 32 check it out, 64 check it in, 128 discard a check-out, 512 invite others to sync it,
     * 1024 invite others to share it, 2048 share it alone as a link, 4096 share it through the
     * alternative link type, 8192 share it with other users, 16384 invite new users to enrol.
     */
    public final boolean canBookmark;
    public final boolean canCheckOut;
    public final boolean canCheckIn;
    public final boolean canDiscardCheckOut;
    public final boolean canInviteSync;
    public final boolean canInviteShare;
    public final boolean canShareSingle;
    public final boolean canShareAlternative;
    public final boolean canShareOther;
    public final boolean enrollable;
    /**
     * Values the core reports as extra attributes: "checkoutUser" (who has the node checked out),
     * "status" (its sync error status, 0 for none), "handle" (its open file handle, 0 for none), the
     * share-link policy ("expiryDays", "maxExpiryDays", "defaultMaxExpiryDays", "fixedExpiry",
     * "fixedExpiryEnforced", "linkRestriction": low, medium or high).
     */
    public final String checkoutUser;
    public final int status;
    public final long handle;
    public final int expiryDays;
    public final int maxExpiryDays;
    public final int defaultMaxExpiryDays;
    public final boolean fixedExpiry;
    public final boolean fixedExpiryEnforced;
    public final boolean lowRestriction;
    public final boolean mediumRestriction;
    public final boolean highRestriction;
    /** The folder a share link of the node is made for: the node's parent. */
    public final long folderNodeId;

    private ABLDeviceNode(
            long nodeId, long parentNodeId, String name, String host, double sizeValue,
            int accessFlags, int attributeFlags, int childCount, int fileCount, String pathInfo,
            String path, String owner, String comment, int level, boolean hasChildren,
            boolean isLocked, long modifiedTime, double usedSpace, double ratio, boolean selected,
            boolean expanded, boolean hidden, String description, int permissions, int revision,
            boolean isFavorite, boolean isOffline, boolean isSynced, boolean isRoot, boolean canRead,
            boolean isShortcut, boolean canWrite, boolean canDelete, boolean isDeleted, boolean isVersioned,
            boolean hasThumbnail, boolean isLink, boolean isMounted, boolean canRename, boolean canCreateFolder,
            boolean canUpload, boolean canDownload, boolean canShare, boolean isExternal, boolean canMove,
            boolean isPinned, boolean isNew, boolean canCopy, boolean canComment, boolean canPreview,
            boolean isPublic, boolean canSync, long totalSize, boolean isHomeFolder, boolean isTemporary,
            boolean allowsOpenIn, String folderPath, String label, boolean allowsPrint, boolean allowsCopyText,
            boolean allowsEmail, boolean allowsExport, boolean allowsEditing, boolean requiresPassword,
            HashMap<String, String> extraAttributes, int sortIndex)
    {
        this.nodeId = nodeId;
        this.parentNodeId = parentNodeId;
        this.name = name;
        this.host = host;
        this.sizeValue = sizeValue;
        this.accessFlags = accessFlags;
        this.attributeFlags = attributeFlags;
        // Stays 0 if no candidate's code equals the low four bits.
        int nodeType = 0;
        // Segments follow a leading ':'; U+F02B inside a segment stands for a literal ':'
        String[] segments = null;
        if (pathInfo != null && pathInfo.length() != 0 && pathInfo.charAt(0) == ':')
        {
            String[] parts = pathInfo.split(":");
            // Guards the ":"-only case, whose split is empty, leaving segments null.
            if (parts.length > 1)
            {
                // Drops the empty string that precedes the leading ':'.
                segments = Arrays.copyOfRange(parts, 1, parts.length);
                for (int index = 0; index < segments.length; index++)
                {
                    segments[index] = segments[index].replace('\uf02b', ':');
                }
            }
        }
        this.pathSegments = segments;
        this.path = path;
        this.owner = owner;
        this.level = level;
        this.hasChildren = hasChildren;
        this.isLocked = isLocked;
        this.modifiedTime = modifiedTime;
        this.ratio = ratio;
        this.selected = selected;
        this.expanded = expanded;
        this.hidden = hidden;
        this.description = description;
        this.permissions = permissions;
        this.revision = revision;
        this.isFavorite = isFavorite;
        this.isOffline = isOffline;
        this.isSynced = isSynced;
        this.isRoot = isRoot;
        this.canRead = canRead;
        this.canWrite = canWrite;
        this.canDelete = canDelete;
        this.canRename = canRename;
        this.canCreateFolder = canCreateFolder;
        this.canUpload = canUpload;
        this.canDownload = canDownload;
        this.canShare = canShare;
        this.canMove = canMove;
        this.canCopy = canCopy;
        this.canComment = canComment;
        this.canPreview = canPreview;
        this.canSync = canSync;
        this.totalSize = totalSize;
        this.isHomeFolder = isHomeFolder;
        this.folderPath = folderPath;
        this.label = label;
        this.allowsOpenIn = allowsOpenIn;
        this.allowsPrint = allowsPrint;
        this.allowsCopyText = allowsCopyText;
        this.allowsEmail = allowsEmail;
        this.allowsExport = allowsExport;
        this.allowsEditing = allowsEditing;
        this.requiresPassword = requiresPassword;
        this.extraAttributes = extraAttributes;
        this.sortIndex = sortIndex;

        // The low four attribute bits select the node type
        for (int candidate : AppUtils.copyPrefix(17))
        {
            // Candidates 2 to 16 map to code candidate minus 2 (0 to 14), and both 1 and 17 map to
            // 15.
            int typeCode = 15;
            switch (candidate)
            {
                case 1:
                case 17:
                    break;
                case 2:
                    typeCode = 0;
                    break;
                case 3:
                    typeCode = 1;
                    break;
                case 4:
                    typeCode = 2;
                    break;
                case 5:
                    typeCode = 3;
                    break;
                case 6:
                    typeCode = 4;
                    break;
                case 7:
                    typeCode = 5;
                    break;
                case 8:
                    typeCode = 6;
                    break;
                case 9:
                    typeCode = 7;
                    break;
                case 10:
                    typeCode = 8;
                    break;
                case 11:
                    typeCode = 9;
                    break;
                case 12:
                    typeCode = 10;
                    break;
                case 13:
                    typeCode = 11;
                    break;
                case 14:
                    typeCode = 12;
                    break;
                case 15:
                    typeCode = 13;
                    break;
                case 16:
                    typeCode = 14;
                    break;
                default:
                    throw null;
            }
            // The first match in the order copyPrefix returns wins, which matters only for code
            // 15, shared by 1 and 17. Example: attributeFlags 0x45 gives low bits 5, which matches
            // candidate 7, so type is 7 and the encrypted bit 64 is also set.
            if (typeCode == (this.attributeFlags & 0xf))
            {
                nodeType = candidate;
                break;
            }
        }

        this.type = nodeType;
        // type and encrypted must be assigned before isFolder() runs below, because it reads both.
        this.encrypted = FlagUtils.hasFlag(this.attributeFlags, 64);
        this.modified = FlagUtils.hasFlag(this.attributeFlags, 128);
        this.syncPending = FlagUtils.hasFlag(this.attributeFlags, 256);
        this.syncActive = FlagUtils.hasFlag(this.attributeFlags, 512);
        // Must come after type, level, encrypted and attributeFlags are assigned, since isFolder()
        // reads all four; moved earlier, it would see 0 and false.
        this.isFolder = isFolder();
        this.isDeleted = isDeleted;
        this.canBookmark = FlagUtils.hasFlag(accessFlags, 16);
        this.canCheckOut = FlagUtils.hasFlag(accessFlags, 32);
        this.canCheckIn = FlagUtils.hasFlag(accessFlags, 64);
        this.canDiscardCheckOut = FlagUtils.hasFlag(accessFlags, 128);
        this.canInviteSync = FlagUtils.hasFlag(accessFlags, 512);
        this.canInviteShare = FlagUtils.hasFlag(accessFlags, 1024);
        this.canShareSingle = FlagUtils.hasFlag(accessFlags, 2048);
        this.canShareAlternative = FlagUtils.hasFlag(accessFlags, 4096);
        this.canShareOther = FlagUtils.hasFlag(accessFlags, 8192);
        this.enrollable = FlagUtils.hasFlag(accessFlags, 16384);
        // A missing key or null map gives null here, 0 for the numbers and false for the
        // "true"-compared flags.
        this.checkoutUser = attribute(extraAttributes, "checkoutUser");
        // The long is narrowed to int, so a value beyond int range wraps, e.g. "4294967297"
        // becomes 1.
        this.status = (int) number(extraAttributes, "status");
        this.handle = number(extraAttributes, "handle");
        this.expiryDays = (int) number(extraAttributes, "expiryDays");
        this.maxExpiryDays = (int) number(extraAttributes, "maxExpiryDays");
        this.defaultMaxExpiryDays = (int) number(extraAttributes, "defaultMaxExpiryDays");
        // Only the exact lowercase string "true" counts; "TRUE" or "1" give false.
        this.fixedExpiry = "true".equals(attribute(extraAttributes, "fixedExpiry"));
        this.fixedExpiryEnforced = "true".equals(attribute(extraAttributes, "fixedExpiryEnforced"));
        // At most one of the three restriction flags is true, and none is when the value is absent
        // or spelled otherwise.
        String restriction = attribute(extraAttributes, "linkRestriction");
        this.lowRestriction = "low".equals(restriction);
        this.mediumRestriction = "medium".equals(restriction);
        this.highRestriction = "high".equals(restriction);
        this.folderNodeId = parentNodeId;
    }

    /**
     * Returns the text after the last '.', e.g. "a.tar.gz" gives "gz", ".bashrc" gives "bashrc",
     * and "name." or "README" give "". A null name throws NullPointerException.
     */
    public final String getExtension()
    {
        String shortName = name;

        int i = shortName.lastIndexOf(".");

        if (i >= 0)
        {
            return shortName.substring(i + 1);
        }

        return "";
    }

    /**
     * Reads attribute bit 8192 and does not use the hidden field, which holds the constructor
     * argument instead.
     */
    public final boolean isHidden()
    {
        return FlagUtils.hasFlag(attributeFlags, 8192);
    }

    /**
     * False for a null or empty host and for the literal "self".
     */
    public final boolean hasHost()
    {
        return !TextUtils.isEmpty(host) && !"self".equals(host);
    }

    /**
     * isReadOnly and isWritable are exact opposites over access bit 2.
     */
    public final boolean isReadOnly()
    {
        return FlagUtils.hasFlag(accessFlags, 2);
    }

    public final boolean isWritable()
    {
        return !FlagUtils.hasFlag(accessFlags, 2);
    }

    /**
     * In effect true only when type is not 6 to 16, level is 0, the node is not encrypted and
     * FlagUtils.hasFlag(attributeFlags, 3) holds. Example: type 5 at level 0, unencrypted, gives
     * true if the flag check passes; type 7 always gives false.
     */
    public final boolean isFolder()
    {
        int type = this.type;
        if (type != 11 && type != 12 && type != 13 && type != 14 && type != 15 && type != 16)
        {
            int level = this.level;
            boolean encrypted = this.encrypted;
            // Types 2 and 5 already pass the second alternative, so the first adds no further
            // case.
            if (((type == 5 || type == 2) && !encrypted && level == 0
                    || !encrypted && level == 0 && type != 9 && type != 8 && type != 16 && type != 10 && type != 6 && type != 7)
                    && FlagUtils.hasFlag(attributeFlags, 3))
            {
                return true;
            }
        }
        return false;
    }


    /** A node that still stands on the server (not deleted there). */
    public final boolean isAvailable()
    {
        return !isDeleted;
    }

    /** A node that is opened rather than browsed: neither a folder, a server nor a root. */
    public final boolean isFile()
    {
        // Calls isFolder() rather than reading the field; both give the same answer because its
        // inputs are final.
        return !isFolder() && !isServer() && !isRoot;
    }

    /** A file whose content is read through an open handle (one stored encrypted). */
    public final boolean requiresHandle()
    {
        return encrypted && isFile();
    }

    /**
     * The share screen's link policy, from extra attributes the core reports ("true" when set):
     * which link types the server allows ("publicLinksAllowed", "loginLinkAllowed",
     * "onlyAdUsersAllowedToDownload", "sharedToLinksAllowed"), whether it enforces an expiry period
     * ("linkExpirationPeriodEnforced"), whether links expire at first use ("linkExpiredAtFirstUse")
     * or for all members ("linkExpiredForAll"), and whether folder members may invite others
     * ("folderInviteAllowed").
     */
    public final boolean isPublicLinksAllowed() { return flag("publicLinksAllowed"); }
    public final boolean isLoginLinkAllowed() { return flag("loginLinkAllowed"); }
    public final boolean isOnlyAdUsersAllowedToDownload() { return flag("onlyAdUsersAllowedToDownload"); }
    public final boolean isSharedToLinksAllowed() { return flag("sharedToLinksAllowed"); }
    public final boolean isLinkExpirationPeriodEnforced() { return flag("linkExpirationPeriodEnforced"); }
    public final boolean isLinkExpiredAtFirstUse() { return flag("linkExpiredAtFirstUse"); }
    public final boolean isLinkExpiredForAll() { return flag("linkExpiredForAll"); }
    public final boolean isFolderInviteAllowed() { return flag("folderInviteAllowed"); }

    /**
     * True only for the exact value "true"; a missing key or null map gives false.
     */
    private boolean flag(String key)
    {
        return "true".equals(attribute(extraAttributes, key));
    }

    /**
     * A null map yields null for any key instead of throwing.
     */
    private static String attribute(HashMap<String, String> attributes, String key)
    {
        return attributes != null ? attributes.get(key) : null;
    }

    /**
     * Example: "42" gives 42; null, "", "4.5" or "abc" give 0. Long.parseLong also accepts a
     * leading '-' or '+'.
     */
    private static long number(HashMap<String, String> attributes, String key)
    {
        String value = attribute(attributes, key);
        if (TextUtils.isEmpty(value))
        {
            return 0L;
        }
        try
        {
            return Long.parseLong(value);
        }
        catch (NumberFormatException e)
        {
            return 0L;
        }
    }

    public final boolean isServer()
    {
        // With attributeFlags 0, as in EMPTY, the low bits 0 match candidate 2 when it is among
        // the candidates, so such nodes report true here.
        return type == 2;
    }

    public final boolean isShared()
    {
        return FlagUtils.hasFlag(attributeFlags, 1024);
    }


    @Override
    public final int hashCode()
    {
        // Folds the two 32-bit halves together, the same as Long.hashCode; e.g. 0x100000001 gives
        // 0x100000000, which narrows to 0.
        long l = nodeId;

        return (int)(l ^ l >>> 32);
    }

    @Override
    public final boolean equals(Object that)
    {
        // Only nodeId is compared, so two snapshots of one node with different names or flags are
        // equal, which matches hashCode.
        return this == that || that instanceof ABLDeviceNode && ((ABLDeviceNode)that).nodeId == nodeId;
    }

    @Override
    public final String toString()
    {
        // Gives e.g. "Node 42 (report.pdf)"; Locale.ENGLISH keeps the digits ASCII whatever the
        // device locale.
        return String.format(Locale.ENGLISH, "Node %d (%s)", new Object[] { nodeId, name });
    }

    static
    {
        EMPTY = new ABLDeviceNode( "",  -1L, "");
    }
    /**
     * parentNodeId is 0, attributeFlags and accessFlags are 0, pathSegments and extraAttributes
     * are null, and every flag is false.
     */
    public ABLDeviceNode(String name, long nodeId, String path)
    {
        this(nodeId, 0L, name, null, 0.0D, 0, 0, 0, 0, null, path, null, null,
                0, false, false, 0L, 0.0D, 0.0D, false, false, false, null, 0, 0, false,
                false, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, 0L, false, false, false, null, null, false, false,
                 false, false, false, false, null, 0);
    }
}
